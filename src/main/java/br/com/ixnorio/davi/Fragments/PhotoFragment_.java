/*
 * Connects PhotoFragment to the AndroidAnnotations runtime. On creation it reads position and
 * fotoList from the argument Bundle. onCreateView inflates fragment_photo, and onViewCreated fires
 * onViewChanged, which looks up the views, attaches click listeners and calls init. onDestroyView
 * drops the view references, and FragmentBuilder_ creates instances whose arguments hold
 * serialized values under the two keys.
 */
package br.com.ixnorio.davi.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import br.com.ixnorio.davi.Models.ItemFoto;
import br.com.ixnorio.davi.R;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass that injects arguments and views and forwards clicks and background calls
 * to PhotoFragment.
 */
public final class PhotoFragment_
    extends PhotoFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_, so the two stay in
     * step.
     */
    public final static String FOTO_LIST_ARG = "fotoList";
    public final static String POSITION_ARG = "position";
    /**
     * Collects the listeners that register while init_ runs; onViewCreated notifies them.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; internalFindViewById returns null while it is null, before
     * creation or after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one, so the static registration in init_
        // lands here; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so position and fotoList are already in their fields.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:contentView_.<T> findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base Fragment returns null by default, so the fallback inflates the layout without
        // attaching it; the framework adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_photo, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The retained instance outlives its views, so the references are cleared to avoid holding
        // destroyed views.
        super.onDestroyView();
        contentView_ = null;
        pager = null;
        fabMenu = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PhotoFragment_.FragmentBuilder_ builder() {
        return new PhotoFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // pager and fabMenu are assigned unchecked, while each button gets a listener only if its
        // view is found.
        pager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        fabMenu = ((FloatingActionsMenu) hasViews.internalFindViewById(R.id.fab_menu));
        View view_share = hasViews.internalFindViewById(R.id.share);
        View view_save = hasViews.internalFindViewById(R.id.save);
        View view_close = hasViews.internalFindViewById(R.id.close);
        if (view_share!= null) {
            view_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareClicked();
                }
            });
        }
        if (view_save!= null) {
            view_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveClicked();
                }
            });
        }
        if (view_close!= null) {
            view_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeClicked();
                }
            });
        }
        // Called last because init uses pager, which is assigned above.
        init();
    }

    /**
     * A missing key leaves the field unchanged, which is null on a new instance.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(POSITION_ARG)) {
                position = ((Integer) args_.getSerializable(POSITION_ARG));
            }
            if (args_.containsKey(FOTO_LIST_ARG)) {
                fotoList = ((ArrayList<ItemFoto>) args_.getSerializable(FOTO_LIST_ARG));
            }
        }
    }

    @Override
    void removeTemporaryPhotos() {
        // The 3000 ms delay means the temporary files are removed three seconds after the viewer
        // is destroyed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 3000, "") {
            @Override
            public void execute() {
                try {
                    // Calling through super runs the original body instead of re-entering this
                    // override. The catch forwards any throwable to the default handler, as an
                    // uncaught error on the main thread would be.
                    PhotoFragment_.super.removeTemporaryPhotos();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * For example, builder().position(2).fotoList(list).build() yields a viewer that opens on the
     * third photo.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<PhotoFragment_.FragmentBuilder_, PhotoFragment>
    {


        @Override
        public PhotoFragment build() {
            PhotoFragment_ fragment_ = new PhotoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PhotoFragment_.FragmentBuilder_ position(Integer position) {
            args.putSerializable(POSITION_ARG, position);
            return this;
        }

        public PhotoFragment_.FragmentBuilder_ fotoList(ArrayList<ItemFoto> fotoList) {
            args.putSerializable(FOTO_LIST_ARG, fotoList);
            return this;
        }

    }

}
