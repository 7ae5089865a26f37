package br.com.ixnorio.davi;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.ixnorio.davi.Activities.MainActivity_;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lets the main looper run the app's posted work (network answers, background results, frames)
 * until a condition holds, for at most 20 seconds.
 */
public final class Wait {

    private Wait() {
    }

    public static void until(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time: 20 s, in rounds of about 100 ms.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Runs main-looper tasks due within the next 50 ms of looper time. The real sleep
            // below gives background threads time too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        // The message names what never happened.
        fail("timed out waiting for " + what);
    }

    /**
     * Opens a tab's page and at once moves to the first one, which destroys the page's view while
     * its load runs; waits until the page's fragment keeps the loaded list under key, then opens
     * the page again.
     */
    public static void awayFromPage(MainActivity_ activity, int page, Class<?> type, String key) throws Exception {
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(page);
        // Found while the page is current. The same fragment instance stays after its view is
        // destroyed.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get();
        // Page 0 is four or more pages from 4 or 5, beyond the pager's one-page reach, so the
        // page's view is destroyed.
        pager.setCurrentItem(0);
        Bundle state = new Bundle();
        until("the list", () -> {
            // Asks the fragment directly what it would save. The key appears only once the load
            // has stored the list.
            fragment.onSaveInstanceState(state);
            return state.getSerializable(key) != null;
        });
        pager.setCurrentItem(page);
    }
}
