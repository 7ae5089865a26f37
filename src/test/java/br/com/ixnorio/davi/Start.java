package br.com.ixnorio.davi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.ixnorio.davi.Activities.MainActivity_;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, not a test: starts the app as Android would (the manifest's Application, then
 * the launcher activity), lets it settle, prints the texts on the screen and saves the screen as
 * target/screen.png. Its name keeps it out of the test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // About 3 s of idling and real sleeps lets background loads post their results before the
        // capture.
        for (int i = 0; i < 30; i++) {
            shadowOf(activity.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // The decor view is laid out for w360dp-h640dp at xhdpi (2x), so the bitmap is 720x1280
        // px.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes draw produce real pixels.
        screen.draw(new Canvas(bitmap));
        // target/ must already exist; FileOutputStream does not create folders.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/screen.png");
    }

    private static void printTexts(View view) {
        // Views not on screen are skipped together with their children.
        if (!view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
