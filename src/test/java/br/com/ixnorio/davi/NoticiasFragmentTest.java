/*
 * Checks the news page, which is pager index 2, against posts served over the network. The grid
 * shows three posts with the newest first, and a tap opens the post's detail activity with the
 * same title, date and text. An empty post store shows the no-posts text. The detail activity is
 * built from the intent the grid started, so both ends of that intent are checked.
 */
package br.com.ixnorio.davi;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import br.com.ixnorio.davi.Activities.DetalhesNoticiaActivity_;
import br.com.ixnorio.davi.Activities.MainActivity_;
import br.com.ixnorio.davi.Models.ItemNoticia;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Against the blog stand-in that stubs/servers.sh starts. */
@RunWith(RobolectricTestRunner.class)
public class NoticiasFragmentTest {

    /**
     * This only moves the pager, and callers wait for the page's views.
     */
    private MainActivity_ openNoticias() {
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        return activity;
    }

    @Test
    public void gridShowsThePostsAndATapOpensThePost() throws Exception {
        MainActivity_ activity = openNoticias();
        // A one-element array lets the lambda store the grid it finds.
        GridView[] grid = new GridView[1];
        Wait.until("the posts", () -> {
            grid[0] = activity.findViewById(R.id.gridview_noticias);
            return grid[0] != null && grid[0].getAdapter() != null && grid[0].getAdapter().getCount() == 3;
        });
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.text_sem_noticias).getVisibility());
        // getView with a null view builds a new row from the adapter rather than reading one of
        // the grid's children.
        View row = grid[0].getAdapter().getView(0, null, grid[0]);
        ItemNoticia newest = (ItemNoticia) grid[0].getAdapter().getItem(0);
        assertEquals("Agenda de dezembro", ((TextView) row.findViewById(R.id.content_title)).getText().toString());
        // Formatted with the default locale, as a full month name, a two-digit day and the year,
        // which is how the row must show it.
        String date = new SimpleDateFormat("MMMM dd, yyyy").format(newest.getData());
        assertEquals(date, ((TextView) row.findViewById(R.id.content_subtitle)).getText().toString());

        grid[0].performItemClick(row, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Building the activity from the captured intent hands it that intent's extras.
        DetalhesNoticiaActivity_ detalhes = Robolectric.buildActivity(DetalhesNoticiaActivity_.class, intent).setup().get();
        assertEquals("Agenda de dezembro", ((TextView) detalhes.findViewById(R.id.title)).getText().toString());
        assertEquals(date, ((TextView) detalhes.findViewById(R.id.data)).getText().toString());
        // trim allows for whitespace around the shown text.
        assertEquals("Confira os shows deste fim de ano e venha cantar com a gente.",
                ((TextView) detalhes.findViewById(R.id.texto)).getText().toString().trim());
    }

    @Test
    public void noPostsShowTheText() throws Exception {
        Store.whileEmpty("blog-posts.json", () -> {
            MainActivity_ activity = openNoticias();
            // The view is checked for null first, since on the early polls the page may not have
            // been created yet.
            Wait.until("the text", () -> activity.findViewById(R.id.text_sem_noticias) != null
                    && activity.findViewById(R.id.text_sem_noticias).getVisibility() == View.VISIBLE);
        });
    }
}
