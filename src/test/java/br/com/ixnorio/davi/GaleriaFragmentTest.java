/*
 * Checks the media page, which is pager index 4, against photos served over the network. Its four
 * link buttons and its web view open the configured addresses, and the grid opens a viewer
 * activity with the whole photo list. An empty photo store shows the no-photos text, and photos
 * that arrive after the page was left show when it returns. openMidia builds the activity and
 * moves the pager, and every check on loaded data first polls through Wait.until.
 */
package br.com.ixnorio.davi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import br.com.ixnorio.davi.Activities.DialogActivity_;
import br.com.ixnorio.davi.Activities.MainActivity_;
import br.com.ixnorio.davi.Fragments.GaleriaFragment;
import br.com.ixnorio.davi.Models.ItemFoto;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Against the Graph stand-in that stubs/servers.sh starts. */
@RunWith(RobolectricTestRunner.class)
public class GaleriaFragmentTest {

    private MainActivity_ activity;

    /**
     * The pager creates page 4 on the looper, so the grid exists only after the wait, and this
     * method also sets the activity field the tests use.
     */
    private GridView openMidia() throws Exception {
        activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(4);
        Wait.until("the Midia page", () -> activity.findViewById(R.id.gridview_fotos) != null);
        return activity.findViewById(R.id.gridview_fotos);
    }

    @Test
    public void buttonsWebViewAndGridOpenWhatTheyShow() throws Exception {
        GridView grid = openMidia();
        // Each pair holds a button id and the string resource whose address that button's view
        // intent must carry.
        int[][] buttons = {{R.id.facebook, R.string.url_facebook}, {R.id.twitter, R.string.url_twitter},
                {R.id.instagram, R.string.url_instagram}, {R.id.youtube, R.string.url_youtube}};
        for (int[] button : buttons) {
            activity.findViewById(button[0]).performClick();
            // getNextStartedActivity also removes the intent it returns, so each click is checked
            // against its own intent.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(activity.getString(button[1]), intent.getDataString());
        }

        String instagram = activity.getString(R.string.url_instagram);
        WebView web = activity.findViewById(R.id.webview_fotos);
        ShadowWebView shadowWeb = shadowOf(web);
        // When the web view is created it loads the photo page address.
        assertEquals(instagram, shadowWeb.getLastLoadedUrl());
        WebViewClient client = shadowWeb.getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, instagram.replace("https://", "https://www.")));
        // Any other address is overridden and not loaded, which is why the last loaded URL is
        // unchanged.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/elsewhere"));
        assertEquals(instagram, shadowWeb.getLastLoadedUrl());
        String fallback = "https://example.org/fallback";
        // An intent: URL is handled by decoding its S.browser_fallback_url and loading that
        // address in the web view.
        assertTrue(client.shouldOverrideUrlLoading(web,
                "intent://x#Intent;scheme=app;S.browser_fallback_url=" + Uri.encode(fallback) + ";end"));
        assertEquals(fallback, shadowWeb.getLastLoadedUrl());

        Wait.until("the photos", () -> grid.getAdapter().getCount() == 3);
        // When photos exist the text is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.text_sem_fotos).getVisibility());
        grid.performItemClick(null, 1, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialogActivity_.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets both the tapped position and the full list of three photos.
        assertEquals(1, viewer.getIntExtra("position", -1));
        ArrayList<ItemFoto> fotos = (ArrayList<ItemFoto>) viewer.getSerializableExtra("fotoList");
        assertEquals("Ensaio com a banda", fotos.get(1).getTitulo());
        assertEquals(3, fotos.size());
    }

    @Test
    public void noPhotosShowTheText() throws Exception {
        // The photo store is replaced by an empty JSON array only while the body runs, and is
        // restored afterwards even if the body fails.
        Store.whileEmpty("graph-photos.json", () -> {
            openMidia();
            Wait.until("the text", () -> activity.findViewById(R.id.text_sem_fotos).getVisibility() == View.VISIBLE);
        });
    }

    @Test
    public void photosThatArriveAfterThePageLeftShowOnReturn() throws Exception {
        activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Leaves page 4 while its load runs and returns once the fragment has saved the list under
        // fotos_list, so a count of three shows the list outlived the destroyed view.
        Wait.awayFromPage(activity, 4, GaleriaFragment.class, "fotos_list");
        assertEquals(3, ((GridView) activity.findViewById(R.id.gridview_fotos)).getAdapter().getCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.text_sem_fotos).getVisibility());
    }
}
