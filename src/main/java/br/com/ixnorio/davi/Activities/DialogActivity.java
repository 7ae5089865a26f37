package br.com.ixnorio.davi.Activities;

import androidx.appcompat.app.AppCompatActivity;

import br.com.ixnorio.davi.Fragments.PhotoFragment_;
import br.com.ixnorio.davi.Models.ItemFoto;
import br.com.ixnorio.davi.R;

import java.util.ArrayList;

/**
 * Full-screen host of the photo viewer: hands fotoList and position (the "fotoList" and
 * "position" extras) to a PhotoFragment_.
 */
public class DialogActivity extends AppCompatActivity {

    ArrayList<ItemFoto> fotoList;
    /**
     * Index in fotoList of the page the viewer opens on; 0 when the extra is absent.
     */
    int position;

    /**
     * Runs after setContentView, so R.id.container already exists.
     */
    void init() {
        // PhotoFragment is a framework fragment kept across recreation, so it is added only once.
        if (getFragmentManager().findFragmentById(R.id.container) == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.container, PhotoFragment_.builder().fotoList(fotoList).position(position).build())
                    .commit();
        }
    }
}
