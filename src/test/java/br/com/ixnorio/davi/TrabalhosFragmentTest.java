/*
 * Checks the works page, which is pager index 5, against records served over the network. The list
 * shows three works, and a tap on a row opens the detail activity with the work passed as a
 * serializable extra. That activity then shows the work's name, description and image. A second
 * test leaves the page during its load and checks that the list is restored on return.
 */
package br.com.ixnorio.davi;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import br.com.ixnorio.davi.Activities.DetalhesTrabalhoActivity_;
import br.com.ixnorio.davi.Activities.MainActivity_;
import br.com.ixnorio.davi.Fragments.TrabalhosFragment;
import br.com.ixnorio.davi.Models.ItemTrabalho;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Against the Parse Server that stubs/servers.sh starts and seeds. */
@RunWith(RobolectricTestRunner.class)
public class TrabalhosFragmentTest {

    @Test
    public void listsTheWorksAndATapOpensTheDetails() throws Exception {
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(5);
        // A one-element array lets the lambda store the list it finds.
        ListView[] list = new ListView[1];
        Wait.until("the works", () -> {
            list[0] = activity.findViewById(R.id.listview_trabalhos);
            // At least two child rows are required, because row 1 is read and tapped below.
            return list[0] != null && list[0].getAdapter() != null
                    && list[0].getAdapter().getCount() == 3 && list[0].getChildCount() > 1;
        });
        TextView nome = list[0].getChildAt(1).findViewById(R.id.nome);
        TextView resumo = list[0].getChildAt(1).findViewById(R.id.descricao);
        assertEquals("DVD Ao Vivo", nome.getText().toString());
        assertEquals("Gravado em Goiânia", resumo.getText().toString());

        // Position 1 and id 1, with the row as the clicked view.
        list[0].performItemClick(list[0].getChildAt(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetalhesTrabalhoActivity_.class.getName(), intent.getComponent().getClassName());
        // The work reaches the detail activity as a serializable extra under the key trabalho.
        ItemTrabalho trabalho = (ItemTrabalho) intent.getSerializableExtra("trabalho");
        assertEquals("DVD Ao Vivo", trabalho.getNome());

        DetalhesTrabalhoActivity_ detalhes = Robolectric.buildActivity(DetalhesTrabalhoActivity_.class, intent).setup().get();
        assertEquals("DVD Ao Vivo", ((TextView) detalhes.findViewById(R.id.nome)).getText().toString());
        assertEquals(trabalho.getDescricao(), ((TextView) detalhes.findViewById(R.id.descricao)).getText().toString());
        ImageView img = detalhes.findViewById(R.id.img);
        // The image arrives after the activity starts, so the test polls until a bitmap wider than
        // 16 pixels is shown.
        Wait.until("the work's image", () -> img.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth() > 16);
    }

    @Test
    public void worksThatArriveAfterThePageLeftShowOnReturn() throws Exception {
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Page 5 is left while loading, and after the return the list's three works must come from
        // the fragment's saved trabalhos_list.
        Wait.awayFromPage(activity, 5, TrabalhosFragment.class, "trabalhos_list");
        assertEquals(3, ((ListView) activity.findViewById(R.id.listview_trabalhos)).getAdapter().getCount());
    }
}
