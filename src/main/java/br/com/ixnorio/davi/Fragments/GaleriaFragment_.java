/*
 * Extends GaleriaFragment with view wiring and threading. onCreate injects the error handler and
 * the face REST client, and onCreateView inflates fragment_galeria when the parent returns no
 * view. onViewCreated then fires a notifier whose onViewChanged looks up the widgets, attaches the
 * click handlers and calls init(). getList is moved onto a worker thread, while setFotosGridview
 * and setVisibilitySemFotos are posted to the UI thread, so they can be called from that worker.
 * onDestroyView drops the view fields it looked up, and instances are created through builder().
 */
package br.com.ixnorio.davi.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.ixnorio.davi.Models.FotoFace;
import br.com.ixnorio.davi.R;
import br.com.ixnorio.davi.Utils.ErrorHandler_;
import br.com.ixnorio.davi.Utils.FaceRestClient_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GaleriaFragment_
    extends GaleriaFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; it collects this fragment as a listener during onCreate and is fired
     * from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; it is null before that and after onDestroyView, which makes
     * internalFindViewById return null in those windows.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this fragment's own before init_, so
        // registerOnViewChangedListener lands here; the previous one is put back after
        // super.onCreate so the swap does not outlast this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before the view exists, or after it is destroyed, yield null instead of
        // throwing, and onViewChanged's null checks then skip the listeners.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins; only when it returns null is the default layout
        // inflated, unattached, for the container to add.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_galeria, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the fields lets the destroyed hierarchy be collected while the fragment
        // instance itself may live on, for example on the back stack.
        super.onDestroyView();
        contentView_ = null;
        gridviewFotos = null;
        backgroundImg = null;
        textSemFotos = null;
        facebook = null;
        twitter = null;
        instagram = null;
        youtube = null;
        webviewFotos = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both collaborators are injected before afterInject(), so that method can use
        // errorHandler and faceRestClient together.
        errorHandler = ErrorHandler_.getInstance_(getActivity());
        faceRestClient = new FaceRestClient_(getActivity());
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged now that contentView_ is set, so the lookups find real widgets.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GaleriaFragment_.FragmentBuilder_ builder() {
        return new GaleriaFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        gridviewFotos = ((GridView) hasViews.internalFindViewById(R.id.gridview_fotos));
        backgroundImg = ((ImageView) hasViews.internalFindViewById(R.id.background_img));
        textSemFotos = ((TextView) hasViews.internalFindViewById(R.id.text_sem_fotos));
        facebook = ((ImageButton) hasViews.internalFindViewById(R.id.facebook));
        twitter = ((ImageButton) hasViews.internalFindViewById(R.id.twitter));
        instagram = ((ImageButton) hasViews.internalFindViewById(R.id.instagram));
        youtube = ((ImageButton) hasViews.internalFindViewById(R.id.youtube));
        webviewFotos = ((WebView) hasViews.internalFindViewById(R.id.webview_fotos));
        // Each listener is attached only if its widget exists in the inflated layout; a missing id
        // leaves the field null and is skipped.
        if (twitter!= null) {
            twitter.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GaleriaFragment_.this.btnTwitterClicked();
                }

            }
            );
        }
        if (facebook!= null) {
            facebook.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GaleriaFragment_.this.btnFacebookClicked();
                }

            }
            );
        }
        if (instagram!= null) {
            instagram.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GaleriaFragment_.this.btnInstagramClicked();
                }

            }
            );
        }
        if (youtube!= null) {
            youtube.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GaleriaFragment_.this.btnYoutubeClicked();
                }

            }
            );
        }
        if (gridviewFotos!= null) {
            gridviewFotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Only the clicked position is passed on; resolving the photo is left to the
                    // parent handler.
                    GaleriaFragment_.this.gridviewFotosItemClicked(i);
                }

            }
            );
        }
        // init() runs last, after all widget fields and listeners are in place.
        init();
    }

    @Override
    void setVisibilitySemFotos(final boolean temFotos) {
        // Hands the parent's implementation to the UI thread so it can touch views even when
        // called from a worker thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GaleriaFragment_.super.setVisibilitySemFotos(temFotos);
            }

        }, 0);
    }

    @Override
    public void setFotosGridview(final List<FotoFace> fotosFaceList) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GaleriaFragment_.super.setFotosGridview(fotosFaceList);
            }

        }, 0);
    }

    @Override
    public void getList() {
        // Runs the parent's getList on a worker thread so blocking work there does not stall the
        // UI; this call returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GaleriaFragment_.super.getList();
                } catch (Throwable e) {
                    // Any failure is forwarded to the default uncaught-exception handler rather
                    // than being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<GaleriaFragment_.FragmentBuilder_, GaleriaFragment>
    {


        @Override
        public GaleriaFragment build() {
            // Builder arguments become the fragment's arguments bundle, which the framework keeps
            // across recreation.
            GaleriaFragment_ fragment_ = new GaleriaFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
