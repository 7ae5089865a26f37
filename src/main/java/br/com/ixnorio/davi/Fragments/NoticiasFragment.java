/*
 * Shows the blog's posts as a grid of news cards, each opening DetalhesNoticiaActivity_. init()
 * binds a lazily created adapter to the grid, then either fetches posts with getList or reuses
 * listNoticias, which lives in the fragment and in the saved-state Bundle. getList requests 10
 * posts, toggles the empty message and converts the posts into ItemNoticia objects. The subclass
 * runs getList in the background and posts the view updates to the UI thread.
 */
package br.com.ixnorio.davi.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.ixnorio.davi.Activities.DetalhesNoticiaActivity_;
import br.com.ixnorio.davi.Models.ItemNoticia;
import br.com.ixnorio.davi.Models.PostBlog;
import br.com.ixnorio.davi.R;
import br.com.ixnorio.davi.Utils.BlogRestClient;
import br.com.ixnorio.davi.Utils.ErrorHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragmento com a lista de noticias do blog.
 *
 * O Fragmento busca os posts do blog e os converte
 * em objetos de noticia exibidos no grid.
 */
public class NoticiasFragment extends Fragment{
    GridView gridviewNoticias;
    ImageView backgroundImg;
    TextView textSemNoticias;

    BlogRestClient blogRestClient;
    ErrorHandler errorHandler;

    protected QuickAdapter<ItemNoticia> adapterNoticia;
    /**
     * Bundle key under which listNoticias is saved and restored.
     */
    private static final String list_key = "noticias_list";

    @SuppressWarnings("unchecked")
    ArrayList<ItemNoticia> listNoticias = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restoring the list here lets init() repopulate the grid without calling the blog again.
        if(savedInstanceState != null && savedInstanceState.getSerializable(list_key) != null)
            listNoticias = (ArrayList<ItemNoticia>) savedInstanceState.getSerializable(list_key);
    }

    public void init() {
        // The adapter is created once per instance and reused when the view is rebuilt.
        if (adapterNoticia == null) {
            setAdapter();
        }
        gridviewNoticias.setAdapter(adapterNoticia);
        if (listNoticias == null) {
            getList();
        } else {
            populateAdapterWithList();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null list is saved as null, and onCreate then ignores it, so the next init() fetches
        // again.
        outState.putSerializable(list_key, listNoticias);
    }

    public void setAdapter() {
        adapterNoticia = new QuickAdapter<ItemNoticia>(getActivity(), R.layout.item_noticia) {
            @Override
            protected void convert(BaseAdapterHelper helper, ItemNoticia noticia) {
                // Full month name, two-digit day and four-digit year, formatted in the device's
                // default locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM dd, yyyy");

                helper.setText(R.id.content_title, noticia.getTitulo())
                      .setText(R.id.content_subtitle, simpleDateFormat.format(noticia.getData()));

                // Images are cached on disk, cropped to fill the view, and show a placeholder
                // until they load.
                Glide.with(NoticiasFragment.this.getContext())
                        .load(noticia.getImagemUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ph_noticia)
                        .centerCrop()
                        .into((ImageView) helper.getView(R.id.content_image));
            }
        };
    }

    public void gridviewNoticiasItemClicked(ItemNoticia clickedNoticia) {
        DetalhesNoticiaActivity_.intent(getActivity()).noticia(clickedNoticia).start();
    }

    void afterInject() {
        // Needs both fields injected first; the subclass calls this right after injecting them.
        blogRestClient.setRestErrorHandler(errorHandler);
    }

    public void getList() {
        List<PostBlog> postBlogList = blogRestClient.getPosts(10);

        // A null or empty response shows the no-news message, because passing false means there is
        // nothing to show; true hides the message but keeps its space.
        if (postBlogList == null || postBlogList.isEmpty()) {
            setVisibilitySemNoticias(false);
            Log.d("noticia", "Sem noticias para exibir...");
        } else {
            setVisibilitySemNoticias(true);
            Log.d("noticia", "Achou " + postBlogList.size() + " not\u00edcias");
            setNoticiasGridViewPosts(postBlogList);
        }
    }

    public void setNoticiasGridViewPosts(final List<PostBlog> postBlogList) {
        listNoticias = ItemNoticia.parseNoticiasFromBlog(getActivity(), postBlogList);

        populateAdapterWithList();
    }

    public void setVisibilitySemNoticias(boolean temNoticia) {
        if(temNoticia) {
            textSemNoticias.setVisibility(View.INVISIBLE);
        }
        else{
            textSemNoticias.setVisibility(View.VISIBLE);
        }
    }

    private void populateAdapterWithList() {
        // Clearing first keeps repeated init() calls from duplicating items.
        adapterNoticia.clear();

        if(listNoticias != null)
            adapterNoticia.addAll(listNoticias);
    }
}
