/*
 * Checks the profile page, which is built from parallel string arrays. ll_perfil must have one
 * child per title, each with the title, text, name and reference from the same index, and the
 * avatar at that position in the fixed list. text reads one TextView of an entry by its id.
 */
package br.com.ixnorio.davi;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.ixnorio.davi.Activities.MainActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PerfilFragmentTest {

    @Test
    public void showsOneTestimonialPerEntryWithItsAvatar() throws Exception {
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // No page change is made, so the profile page must be created next to the first page.
        Wait.until("the Perfil page", () -> activity.findViewById(R.id.ll_perfil) != null);
        LinearLayout perfil = activity.findViewById(R.id.ll_perfil);
        Resources res = activity.getResources();
        String[] titles = res.getStringArray(R.array.depo_titles);
        String[] names = res.getStringArray(R.array.depo_names);
        // Four avatars in entry order, so an entry count above four would fail here with an index
        // error.
        int[] avatars = {R.drawable.avatar_joao_brito, R.drawable.avatar_reverendo_hernandes,
                R.drawable.avatar_marcus, R.drawable.avatar_romerito};

        assertEquals(titles.length, perfil.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            View depo = perfil.getChildAt(i);
            assertEquals(titles[i], text(depo, R.id.depo_title));
            assertEquals(res.getStringArray(R.array.depo_texts)[i], text(depo, R.id.depo_text));
            assertEquals(names[i], text(depo, R.id.depo_name));
            assertEquals(res.getStringArray(R.array.depo_refs)[i], text(depo, R.id.depo_ref));
            ImageView avatar = depo.findViewById(R.id.depo_img);
            // getCreatedFromResId gives the drawable resource the image was loaded from.
            assertEquals(avatars[i], shadowOf(avatar.getDrawable()).getCreatedFromResId());
        }
    }

    private static String text(View depo, int id) {
        return ((TextView) depo.findViewById(id)).getText().toString();
    }
}
