/*
 * Launches the photo viewer and prepares it before init runs: onCreate copies the "fotoList" and
 * "position" extras into the inherited fields, calls super.onCreate, inflates the layout and then
 * calls init directly, since this screen binds no views. IntentBuilder_ writes both extras under
 * the keys injectExtras_ reads.
 */
package br.com.ixnorio.davi.Activities;

import android.content.Context;
import android.os.Bundle;

import br.com.ixnorio.davi.Models.ItemFoto;
import br.com.ixnorio.davi.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Subclass that injects the "fotoList" and "position" extras and then calls init.
 */
public final class DialogActivity_ extends DialogActivity {
    public static final String FOTO_LIST_EXTRA = "fotoList";
    public static final String POSITION_EXTRA = "position";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, so both fields are set by the time init adds the photo fragment.
        injectExtras_();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        // After setContentView, because init adds the fragment into the container from this
        // layout.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(FOTO_LIST_EXTRA)) {
                fotoList = (ArrayList<ItemFoto>) extras_.getSerializable(FOTO_LIST_EXTRA);
            }
            // An absent position leaves the field at 0, the first photo.
            if (extras_.containsKey(POSITION_EXTRA)) {
                position = extras_.getInt(POSITION_EXTRA);
            }
        }
    }

    public static DialogActivity_.IntentBuilder_ intent(Context context) {
        return new DialogActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<DialogActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, DialogActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Ignores requestCode and starts the screen plainly, so no result is returned to the
            // caller.
            context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }

        public DialogActivity_.IntentBuilder_ fotoList(ArrayList<ItemFoto> fotoList) {
            return super.extra(FOTO_LIST_EXTRA, fotoList);
        }

        public DialogActivity_.IntentBuilder_ position(int position) {
            return super.extra(POSITION_EXTRA, position);
        }
    }
}
