/*
 * Tests the photo viewer on photos fetched from the configured Graph endpoint: open loads the
 * photo page with FaceRestClient_, turns it into ItemFoto objects, starts DialogActivity_ at a
 * given position and waits until the pager holds more than one page. The first test checks the
 * starting page and that each caption-less page hides its gradient; the second shares twice, saves
 * and closes, then waits for the shared files to be deleted once the activity is destroyed.
 */
package br.com.ixnorio.davi;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import br.com.ixnorio.davi.Activities.DialogActivity_;
import br.com.ixnorio.davi.Models.DataFacebook;
import br.com.ixnorio.davi.Models.ItemFoto;
import br.com.ixnorio.davi.Utils.FaceRestClient_;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo viewer on the Graph stand-in's photos (stubs/servers.sh starts it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogActivityTest {

    /**
     * Kept in a field so the second test can drive the same activity through to destroy.
     */
    private ActivityController<DialogActivity_> controller;

    private DialogActivity_ open(int position) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FaceRestClient_ client = new FaceRestClient_(context);
        // Points the client at the URL named by the facebook_url string resource.
        client.setRootUrl(context.getString(R.string.facebook_url));
        DataFacebook page = client.getAllPhotos();
        ArrayList<ItemFoto> fotos = ItemFoto.parseFotosFromFacebook(context, page.getData());
        // Built with the app's own IntentBuilder_, so the extras arrive under the keys
        // injectExtras_ reads.
        Intent intent = DialogActivity_.intent(context).fotoList(fotos).position(position).get();
        controller = Robolectric.buildActivity(DialogActivity_.class, intent).setup();
        DialogActivity_ activity = controller.get();
        // More than one child means the pager has attached neighbouring pages, not only the
        // current one.
        Wait.until("the pages", () -> activity.findViewById(R.id.pager) != null
                && ((ViewPager) activity.findViewById(R.id.pager)).getChildCount() > 1);
        return activity;
    }

    @Test
    public void pagesFromTheTappedPhotoWithCaptionsAndNoGradientWithoutAName() throws Exception {
        ViewPager pager = open(1).findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        int gone = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            CharSequence caption = ((TextView) page.findViewById(R.id.photo_big_descricao)).getText();
            boolean hidden = page.findViewById(R.id.gradient_foto).getVisibility() == View.GONE;
            // A page hides its gradient exactly when its caption is empty, and shows it otherwise.
            assertEquals(caption.length() == 0, hidden);
            gone += hidden ? 1 : 0;
        }
        // Starting at 1 with ViewPager's default offscreen limit of one attaches pages 0, 1 and 2,
        // hence three children.
        assertEquals(3, pager.getChildCount());
        // Exactly one of those three pages has no caption.
        assertEquals(1, gone);
    }

    private File share(DialogActivity_ activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.share).performClick();
        Wait.until("the chooser", () -> shadow.peekNextStartedActivity() != null);
        // The chooser's EXTRA_INTENT holds the actual send Intent.
        Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        try (InputStream photo = activity.getContentResolver().openInputStream(stream)) {
            // Reading one byte proves the content Uri resolves to a readable photo.
            assertTrue(photo.read() != -1);
        }
        // Maps the Uri's last segment to a file at the top of external storage, so the caller can
        // check that the file exists and later that it is removed.
        return new File(Environment.getExternalStorageDirectory(), stream.getLastPathSegment());
    }

    @Test
    public void sharesSavesAndCloses() throws Exception {
        DialogActivity_ activity = open(0);
        // Each share keeps its own file until the viewer goes, as the app it went to may still read it.
        File first = share(activity);
        File second = share(activity);
        assertNotEquals(first, second);
        assertTrue(first.exists() && second.exists());

        activity.findViewById(R.id.save).performClick();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Saving must queue exactly one download, for the photo at position 0.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://localhost:8082/images/show.png",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
        // Finishing alone does not run onDestroy here, so the lifecycle is driven to destroy,
        // after which the shared files must disappear.
        controller.pause().stop().destroy();
        Wait.until("the shared photos to go", () -> !first.exists() && !second.exists());
    }
}
