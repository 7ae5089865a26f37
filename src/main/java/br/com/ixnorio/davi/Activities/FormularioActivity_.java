/*
 * Concrete subclass of FormularioActivity that ties it to the Android lifecycle through the
 * AndroidAnnotations runtime. onCreate loads the resource arrays and any saved pathPhoto before
 * super.onCreate. setContentView then triggers onViewChanged, which finds the views, attaches the
 * two button listeners and finally calls init. Activity results go to pickImgGaleria or tookPhoto
 * by request code. The email send runs on a background executor, and the dialog and toast methods
 * it calls are posted back to the UI thread.
 */
package br.com.ixnorio.davi.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import br.com.ixnorio.davi.R;
import br.com.ixnorio.davi.Utils.Constants;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FormularioActivity_ extends FormularioActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds the listeners registered in init_, so setContentView can notify them once the layout
     * exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is installed only around init_ and super.onCreate, so the
        // registerOnViewChangedListener call in init_ lands on it; the previous notifier is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last: the overridden setContentView notifies onViewChanged, so views are bound
        // and init runs only after the resource fields are set.
        setContentView(R.layout.activity_formulario);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        formularioActivityTitle = resources_.getString(R.string.formulario_activity_title);
        opcoesAssunto = resources_.getStringArray(R.array.opcoes_assunto);
        opcoesFoto = resources_.getStringArray(R.array.opcoes_foto);
        emailsContato = resources_.getStringArray(R.array.emails_contato);
        // Restoring before the views exist keeps a camera path from the previous instance for
        // tookPhoto.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle_) {
        super.onSaveInstanceState(bundle_);
        // The camera app may outlive this activity; tookPhoto then reads the path it was given.
        bundle_.putString("pathPhoto", pathPhoto);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // A fresh start has no bundle, so pathPhoto stays null until a photo action sets it.
        if (savedInstanceState == null) {
            return;
        }
        pathPhoto = savedInstanceState.getString("pathPhoto");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads notify after the content is set, so every way of
        // setting a layout binds the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder whose startForResult chooses how to start this screen from the caller's
     * kind.
     */
    public static FormularioActivity_.IntentBuilder_ intent(Context context) {
        return new FormularioActivity_.IntentBuilder_(context);
    }

    public static FormularioActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FormularioActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null for a missing id; only the two buttons are null-checked, while
        // init and later methods use the other fields directly.
        formNome = (EditText) hasViews.internalFindViewById(R.id.form_nome);
        formEmail = (EditText) hasViews.internalFindViewById(R.id.form_email);
        formEndereco = (EditText) hasViews.internalFindViewById(R.id.form_endereco);
        formTexto = (EditText) hasViews.internalFindViewById(R.id.form_texto);
        formTel = (EditText) hasViews.internalFindViewById(R.id.form_tel);
        spinnerAssunto = (Spinner) hasViews.internalFindViewById(R.id.spinner_assunto);
        llFotos = (LinearLayout) hasViews.internalFindViewById(R.id.ll_fotos);
        fotoModel = (ImageView) hasViews.internalFindViewById(R.id.foto_model);
        layoutTirarFoto = (LinearLayout) hasViews.internalFindViewById(R.id.layout_tirar_foto);
        View view_btn_foto = hasViews.internalFindViewById(R.id.btn_foto);
        View view_btn_enviar = hasViews.internalFindViewById(R.id.btn_enviar);
        if (view_btn_foto != null) {
            view_btn_foto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FormularioActivity_.this.btnFoto();
                }
            });
        }
        if (view_btn_enviar != null) {
            view_btn_enviar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FormularioActivity_.this.btnEnviarClicked();
                }
            });
        }
        // Called last because init reads spinnerAssunto and layoutTirarFoto, which are found
        // above.
        init();
    }

    /**
     * The request codes match btnAnexarFoto and btnTirarFoto.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constants.COD_FOTO_GALERIA:
                pickImgGaleria(resultCode, data);
                break;
            case Constants.COD_FOTO_CAMERA:
                tookPhoto(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    void showProgress() {
        // Posts to the main thread with no delay. enviarEmailBackground calls this from a worker
        // thread, and dialogs must be shown on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FormularioActivity_.super.showProgress();
            }
        }, 0);
    }

    @Override
    void doneProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FormularioActivity_.super.doneProgress();
            }
        }, 0);
    }

    @Override
    void showToast(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FormularioActivity_.super.showToast(msg);
            }
        }, 0);
    }

    @Override
    void showToast(final int res) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FormularioActivity_.super.showToast(res);
            }
        }, 0);
    }

    @Override
    void enviarEmailBackground() {
        // The send and its network I/O run on the executor's thread instead of the UI thread. The
        // empty serial and zero delay mean the task is not ordered behind other tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    FormularioActivity_.super.enviarEmailBackground();
                } catch (Throwable e) {
                    // A throwable from the send goes to the default uncaught handler, so it is
                    // reported as an uncaught error on this thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<FormularioActivity_.IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FormularioActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FormularioActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment caller gets the result in its own onActivityResult, and an Activity
            // context goes through ActivityCompat. Any other context cannot receive results, so it
            // just starts the activity and requestCode is not used.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
