/*
 * Adds threading and view wiring to NoticiasFragment. onCreate injects the error handler and
 * BlogRestClient_, and afterInject then connects them. onViewCreated triggers onViewChanged, which
 * finds the grid, background and empty-message views, binds item clicks and calls init(). getList
 * is moved to a worker thread, while setNoticiasGridViewPosts and setVisibilitySemNoticias are
 * posted to the UI thread. When the parent's getList calls them, the fetch therefore stays off the
 * UI thread and the view changes happen on it. onDestroyView drops the view references, and
 * builder() creates instances.
 */
package br.com.ixnorio.davi.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.ixnorio.davi.Models.ItemNoticia;
import br.com.ixnorio.davi.Models.PostBlog;
import br.com.ixnorio.davi.R;
import br.com.ixnorio.davi.Utils.BlogRestClient_;
import br.com.ixnorio.davi.Utils.ErrorHandler_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoticiasFragment_
    extends NoticiasFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this fragment's notifier is the current one so its registration
        // lands there; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback layout for when the parent's onCreateView returns null, inflated without
            // attaching to container.
            contentView_ = inflater.inflate(R.layout.fragment_noticias, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        gridviewNoticias = null;
        backgroundImg = null;
        textSemNoticias = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // afterInject runs only after both collaborators exist, since it hands errorHandler to
        // blogRestClient.
        errorHandler = ErrorHandler_.getInstance_(getActivity());
        blogRestClient = new BlogRestClient_(getActivity());
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NoticiasFragment_.FragmentBuilder_ builder() {
        return new NoticiasFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        gridviewNoticias = ((GridView) hasViews.internalFindViewById(R.id.gridview_noticias));
        backgroundImg = ((ImageView) hasViews.internalFindViewById(R.id.background_img));
        textSemNoticias = ((TextView) hasViews.internalFindViewById(R.id.text_sem_noticias));
        if (gridviewNoticias!= null) {
            gridviewNoticias.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The clicked ItemNoticia is read from the grid's adapter at position i and
                    // passed to the parent handler.
                    ItemNoticia item_ = ((ItemNoticia) adapterView.getAdapter().getItem(i));
                    NoticiasFragment_.this.gridviewNoticiasItemClicked(item_);
                }

            }
            );
        }
        // Runs after all lookups, because init() sets the adapter on gridviewNoticias.
        init();
    }

    @Override
    public void setNoticiasGridViewPosts(final List<PostBlog> postBlogList) {
        // Converting the posts and populating the adapter touch views, so the parent method runs
        // on the UI thread rather than on the worker that calls it from getList.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NoticiasFragment_.super.setNoticiasGridViewPosts(postBlogList);
            }

        }, 0);
    }

    @Override
    public void setVisibilitySemNoticias(final boolean temNoticia) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NoticiasFragment_.super.setVisibilitySemNoticias(temNoticia);
            }

        }, 0);
    }

    @Override
    public void getList() {
        // The blog request runs here off the UI thread, and this call returns before the posts
        // arrive.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    NoticiasFragment_.super.getList();
                } catch (Throwable e) {
                    // Failures go to the default uncaught-exception handler instead of vanishing
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<NoticiasFragment_.FragmentBuilder_, NoticiasFragment>
    {


        @Override
        public NoticiasFragment build() {
            NoticiasFragment_ fragment_ = new NoticiasFragment_();
            // Builder arguments become the fragment's arguments bundle.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
