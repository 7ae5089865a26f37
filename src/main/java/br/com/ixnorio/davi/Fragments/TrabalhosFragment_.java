/*
 * Connects TrabalhosFragment to the AndroidAnnotations runtime. It inflates fragment_trabalhos,
 * injects the list and image views, forwards row clicks and calls init once the views are set. The
 * query starts on a background executor, and its result is posted back to the main thread.
 * onDestroyView clears the view fields, which populateAdapterWithList checks.
 */
package br.com.ixnorio.davi.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import br.com.ixnorio.davi.R;

import com.parse.ParseObject;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrabalhosFragment_
    extends TrabalhosFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registration made in init_ and is notified from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so registration in init_ targets it, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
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
        // The base class gives null when no layout is set, so the fallback inflates one without
        // attaching it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_trabalhos, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // A list result that arrives after this point finds listviewTrabalhos null and is only
        // stored.
        listviewTrabalhos = null;
        img = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TrabalhosFragment_.FragmentBuilder_ builder() {
        return new TrabalhosFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listviewTrabalhos = ((ListView) hasViews.internalFindViewById(R.id.listview_trabalhos));
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        // The click listener is attached only when the list view exists in the layout.
        if (listviewTrabalhos!= null) {
            listviewTrabalhos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    listviewTrabalhosItemClicked(position);
                }
            }
            );
        }
        // init runs after listviewTrabalhos is assigned, since it sets the divider and may set the
        // adapter.
        init();
    }

    @Override
    public void setTrabalhosListview(final List<ParseObject> listTrabalhos) {
        // Posted to the main thread with no delay; it may run after the view is destroyed, when
        // listviewTrabalhos is null and only the list is kept.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TrabalhosFragment_.super.setTrabalhosListview(listTrabalhos);
            }
        }
        , 0);
    }

    @Override
    public void getListTrabalhos() {
        // Zero delay: the query starts as soon as an executor thread is free. A throwable goes to
        // the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Calling through super runs the base body and avoids recursion into this
                    // override.
                    TrabalhosFragment_.super.getListTrabalhos();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * No argument setters, since the fragment declares no arguments; build only passes on the
     * empty Bundle.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<TrabalhosFragment_.FragmentBuilder_, TrabalhosFragment>
    {


        @Override
        public TrabalhosFragment build() {
            TrabalhosFragment_ fragment_ = new TrabalhosFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
