/*
 * Builds the testimonial list from four parallel resource arrays plus the avatar table. When the
 * temDepoimentos flag is true, it appends one view per testimonial to llPerfil. The arrays must be
 * filled before init() runs, and the list is built only once per instance.
 */
package br.com.ixnorio.davi.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import br.com.ixnorio.davi.Models.ItemDepoimento;
import br.com.ixnorio.davi.R;

import java.util.ArrayList;

/**
 * Fragmento com a lista de depoimentos.
 *
 * Cada depoimento é um objeto {@link ItemDepoimento} montado a partir
 * dos string-arrays de recursos (titulo, texto, nome e referencia) e de um avatar.
 */
public class PerfilFragment extends Fragment{

    LinearLayout llPerfil;
    ImageView backgroundImg;

    String[] depoTitles;
    String[] depoTexts;
    String[] depoNames;
    String[] depoRefs;
    /**
     * Indexed in step with the string arrays: getList reads entry i of each, so every array needs
     * at least as many entries as depoTitles. With four titles, indices 0 to 3 use these four
     * avatars.
     */
    int[] depoImgs = {
            R.drawable.avatar_joao_brito,
            R.drawable.avatar_reverendo_hernandes,
            R.drawable.avatar_marcus,
            R.drawable.avatar_romerito,
    };

    ArrayList<ItemDepoimento> listDepoimentos = null;

    public void init() {
        if(listDepoimentos == null)
            getList();

        if(getResources().getBoolean(R.bool.temDepoimentos))
            showAllDepos();
    }

    public void getList() {
        listDepoimentos = new ArrayList<>();

        for(int i = 0; i < depoTitles.length; i++){
            ItemDepoimento dp = new ItemDepoimento(depoTitles[i],
                    depoTexts[i],
                    depoNames[i],
                    depoRefs[i],
                    depoImgs[i]);
            listDepoimentos.add(dp);
        }
    }

    private void showAllDepos(){
        for(ItemDepoimento d : listDepoimentos){
            View view = d.toView(getActivity().getBaseContext());
            llPerfil.addView(view);
        }
    }
}
