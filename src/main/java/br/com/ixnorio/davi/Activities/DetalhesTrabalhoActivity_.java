/*
 * Starts the work detail screen and prepares it in a fixed order: onCreate copies the "trabalho"
 * extra into the inherited field, registers the activity for view-change notices, and only then
 * inflates the layout. The overridden setContentView fires the notice, so onViewChanged finds the
 * image, name and description views and calls init with the work already in place. IntentBuilder_
 * launches the screen, and its trabalho method writes the work under the key that injectExtras_
 * reads.
 */
package br.com.ixnorio.davi.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import br.com.ixnorio.davi.Models.ItemTrabalho;
import br.com.ixnorio.davi.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects the "trabalho" extra, binds the views and then calls init.
 */
public final class DetalhesTrabalhoActivity_ extends DetalhesTrabalhoActivity implements HasViews, OnViewChangedListener {
    /**
     * Shared by the builder and injectExtras_; changing it on one side alone would leave the field
     * unset.
     */
    public static final String TRABALHO_EXTRA = "trabalho";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current while init_ registers the listener, then the
        // previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes last because it triggers onViewChanged and therefore init, which needs the
        // injected work.
        setContentView(R.layout.activity_detalhes_trabalho);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout set here rebinds the three views and runs init again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DetalhesTrabalhoActivity_.IntentBuilder_ intent(Context context) {
        return new DetalhesTrabalhoActivity_.IntentBuilder_(context);
    }

    public static DetalhesTrabalhoActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DetalhesTrabalhoActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        img = (ImageView) hasViews.internalFindViewById(R.id.img);
        nome = (TextView) hasViews.internalFindViewById(R.id.nome);
        descricao = (TextView) hasViews.internalFindViewById(R.id.descricao);
        // Called only after img, nome and descricao are all bound.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing extra leaves the field as it was, null on a fresh instance.
        if (extras_ != null && extras_.containsKey(TRABALHO_EXTRA)) {
            trabalho = (ItemTrabalho) extras_.getSerializable(TRABALHO_EXTRA);
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<DetalhesTrabalhoActivity_.IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DetalhesTrabalhoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as context, so the fragment must be attached
            // here.
            super(fragment.getActivity(), DetalhesTrabalhoActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result itself; an Activity context uses ActivityCompat; any
            // other context starts the screen plainly, without a request code or a result.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public DetalhesTrabalhoActivity_.IntentBuilder_ trabalho(ItemTrabalho trabalho) {
            // Read back with getSerializable, so the work is carried serialized.
            return super.extra(TRABALHO_EXTRA, trabalho);
        }
    }
}
