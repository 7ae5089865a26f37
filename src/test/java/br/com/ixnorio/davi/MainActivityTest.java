/*
 * Starts the main activity and checks its tab bar. There must be six tabs in order, each a
 * TextView with a title and a top drawable, and taps on tabs 3 and 5 must move the pager and show
 * the matching fragment. tap sends a down and an up event at a tab's centre. shown finds the
 * pager's current fragment by the "android:switcher:" tag that FragmentPagerAdapter gives it.
 */
package br.com.ixnorio.davi;

import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.ixnorio.davi.Activities.MainActivity_;
import br.com.ixnorio.davi.Fragments.AgendaFragment_;
import br.com.ixnorio.davi.Fragments.TrabalhosFragment_;

import me.ixreria.nicetab.NiceTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsOneTabPerFlagAndATapShowsItsPage() throws Exception {
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        NiceTabLayout tabs = activity.findViewById(R.id.view_pager_tab);
        // tap reads each tab's position, so the tab bar must be laid out first.
        Wait.until("the tab bar's layout", () -> tabs.getWidth() > 0);
        ViewPager pager = activity.findViewById(R.id.pager);

        int[] titles = {R.string.tab_home, R.string.tab_perfil, R.string.tab_noticias,
                R.string.tab_agenda, R.string.tab_midia, R.string.tab_trabalhos};
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            assertEquals(activity.getString(titles[i]), tab.getText().toString());
            // Index 1 of getCompoundDrawables is the top drawable.
            assertNotNull(tab.getCompoundDrawables()[1]);
        }

        tap(tabs, 3);
        Wait.until("the Agenda page", () -> shown(activity, pager) instanceof AgendaFragment_);
        tap(tabs, 5);
        Wait.until("the Trabalhos page", () -> shown(activity, pager) instanceof TrabalhosFragment_);
        // The pager index and the tab's selected state both follow the last tap.
        assertEquals(5, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(5).isSelected());
    }

    private static void tap(NiceTabLayout tabs, int tab) {
        // Centre of the tab in the bar's coordinates; a tab spanning 200 to 300, for example,
        // gives an x of 250.
        float x = (tabs.getChildAt(tab).getLeft() + tabs.getChildAt(tab).getRight()) / 2f;
        tabs.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        tabs.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private static Fragment shown(MainActivity_ activity, ViewPager pager) {
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());
        // Returns null until the fragment is resumed and has a view, so the wait does not pass
        // while the fragment is still being created.
        return fragment != null && fragment.isResumed() && fragment.getView() != null ? fragment : null;
    }
}
