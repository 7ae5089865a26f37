/*
 * Checks the home page's first-run tour and its Fale button. On a first start a tooltip appears
 * over the button, then one for the tab bar, and only after the tour ends does the button open the
 * form. A start after the first-run check has already run shows no tour and opens the form on the
 * first click. find walks the window's decor view to reach the tour's texts by their content.
 */
package br.com.ixnorio.davi;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.ixnorio.davi.Activities.FormularioActivity_;
import br.com.ixnorio.davi.Activities.MainActivity_;
import br.com.ixnorio.davi.Utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private MainActivity_ activity;

    /**
     * The height must be non-zero because the tooltip's position is compared with the laid-out
     * button.
     */
    private MainActivity_ start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        Wait.until("the Fale button", () -> activity.findViewById(R.id.btn_fale) != null
                && activity.findViewById(R.id.btn_fale).getHeight() > 0);
        return activity;
    }

    @Test
    public void firstStartTourGoesFromFaleToTheTabsThenTheButtonOpensTheForm() throws Exception {
        View fale = start().findViewById(R.id.btn_fale);
        // The tour text must be the second child of the title's parent.
        TextView title = find(activity.getString(R.string.showcase_fale_title));
        assertEquals(activity.getString(R.string.showcase_fale_text),
                ((TextView) ((ViewGroup) title.getParent()).getChildAt(1)).getText().toString());
        // The tooltip's bottom edge, in window coordinates, must meet the button's top edge
        // exactly.
        Wait.until("the tooltip over the button", () -> bottom((View) title.getParent()) == top(fale));

        // During the tour a click moves the tour on to the tab-bar step and starts no activity.
        fale.performClick();
        assertNull(find(activity.getString(R.string.showcase_fale_text)));
        assertTrue(find(activity.getString(R.string.showcase_toolbar_text)).isShown());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A touch on the tab bar ends the tour, and the point 5,5 lies near its top-left corner.
        activity.findViewById(R.id.view_pager_tab).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertNull(find(activity.getString(R.string.showcase_toolbar_text)));

        fale.performClick();
        assertEquals(FormularioActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartShowsNoTourAndTheButtonOpensTheForm() throws Exception {
        // Called before the activity starts, so the activity's own first-time check sees a later
        // start, as the test's assertion that no tour appears expects.
        Utils.isFirstTime(RuntimeEnvironment.getApplication());
        View fale = start().findViewById(R.id.btn_fale);
        assertNull(find(activity.getString(R.string.showcase_fale_title)));
        fale.performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(FormularioActivity_.class.getName(), form.getComponent().getClassName());
    }

    private TextView find(String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Searches depth-first with children in index order, testing the view's own text before its
     * children, and returns the first exact match or null.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * getLocationInWindow fills in x and then y, and only y is used.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static int bottom(View view) {
        return top(view) + view.getHeight();
    }
}
