/*
 * Shows a photo grid and an embedded Instagram page, plus buttons that open the configured social
 * links. init hides the media buttons turned off in resources, sets up the WebView, attaches the
 * grid adapter, and either reuses listFotos, restored from saved state, or fetches photos through
 * faceRestClient. Fetched photos become ItemFoto entries in the grid, and tapping a cell opens
 * DialogActivity_ with the whole list and the tapped index. faceRestClient must be configured by
 * afterInject before getList uses it.
 */
package br.com.ixnorio.davi.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.ixnorio.davi.Activities.DialogActivity_;
import br.com.ixnorio.davi.Models.DataFacebook;
import br.com.ixnorio.davi.Models.FotoFace;
import br.com.ixnorio.davi.Models.ItemFoto;
import br.com.ixnorio.davi.R;
import br.com.ixnorio.davi.Utils.ErrorHandler;
import br.com.ixnorio.davi.Utils.FaceRestClient;
import br.com.ixnorio.davi.Utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class GaleriaFragment extends Fragment {

    /**
     * Bundle key under which listFotos is saved and restored across recreation.
     */
    private static final String list_key = "fotos_list";

    ErrorHandler errorHandler;

    FaceRestClient faceRestClient;

    WebView webviewFotos;
    GridView gridviewFotos;
    TextView textSemFotos;
    ImageView backgroundImg;

    ImageButton facebook;
    ImageButton twitter;
    ImageButton instagram;
    ImageButton youtube;

    protected QuickAdapter adapterPhotos;

    /**
     * Null means no photos have been loaded yet; init uses this to choose between fetching and
     * reusing the list.
     */
    ArrayList<ItemFoto> listFotos = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restore the saved list, if any
        if (savedInstanceState != null) {
            if (savedInstanceState.getSerializable(list_key) != null) {
                listFotos = (ArrayList<ItemFoto>) savedInstanceState.getSerializable(list_key);
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Save the fragment's state here
        outState.putSerializable(list_key,listFotos);//save the list
    }

    /**
     * Requires the media buttons, webviewFotos and gridviewFotos to be bound before it runs.
     */
    public void init(){

        //Ativa midias nesse bagulho
        ativarMidias();

        // Runs on every init, so each new view sets up the clients again and reloads the Instagram
        // page.
        setUpWebview();

        if(adapterPhotos == null){
            setupAdapter();
        }
        // The adapter lives on the fragment, so a recreated grid gets the same adapter and rows.
        gridviewFotos.setAdapter(adapterPhotos);

        if(listFotos == null){
            getList();
        } else {
            populateAdapterWithList();
        }
    }

    private void setUpWebview(){

        webviewFotos.setWebChromeClient(new WebChromeClient());
        webviewFotos.getSettings().setJavaScriptEnabled(true);
        webviewFotos.getSettings().setDomStorageEnabled(true);
        webviewFotos.setWebViewClient(new WebViewClient(){
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                String TAG = "HtmlTextView";

                if (url.startsWith("intent://")) {
                    try {
                        Context context = view.getContext();
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

                        if (intent != null) {
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            view.stopLoading();

                            PackageManager packageManager = context.getPackageManager();
                            ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            if (info != null) {
                                context.startActivity(intent);
                            } else {
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                // The client is removed before the fallback loads, so later
                                // navigation is no longer checked against the Instagram URL.
                                view.setWebViewClient(null);
                                view.loadUrl(fallbackUrl);
                            }

                            return true;
                        }
                    } catch (URISyntaxException e) {
                        Log.e(TAG, "Can't resolve intent://", e);
                    }
                }

                // Keep the WebView on the Instagram page
                if(!url.replace("www.", "").equals(getString(R.string.url_instagram))){
                    Log.e("AQUI", "OLHA SO: " + url + " vs " + getString(R.string.url_instagram));
                    // The client is removed before reloading, so pages reached after this are not
                    // checked again.
                    view.setWebViewClient(null);
                    view.loadUrl(getString(R.string.url_instagram));
                    return true;
                }

                // Returning false lets the WebView load the matching URL itself.
                return false;
        }});

        webviewFotos.loadUrl(getString(R.string.url_instagram));

// Listen for the back button click on the WebView
        webviewFotos.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of BACK is handled: it steps back through WebView history
                // while there is any, and otherwise returns false so the activity handles back.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) v;

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack()) {
                                webView.goBack();
                                return true;
                            }
                            break;
                    }
                }

                return false;
            }
        });

    }


    public void setupAdapter(){
        //setting adapter
        adapterPhotos = new QuickAdapter<ItemFoto>(getActivity(), R.layout.item_foto) {
            @Override
            protected void convert(BaseAdapterHelper helper, ItemFoto item) {

                // Glide 3 has no overload for an androidx Fragment, so loading is tied to the
                // host activity's lifecycle.
                Glide.with(GaleriaFragment.this.getContext())
                        .load(item.getImagemUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ph_midia)
                        .centerCrop()
                        .into((ImageView) helper.getView(R.id.content_image));
            }
        };

    }
    void ativarMidias(){
        // Each button is hidden when its bool resource is false; nothing here makes a button
        // visible again, so visible buttons rely on the layout.
        if(!getResources().getBoolean(R.bool.midias_facebook)){
            facebook.setVisibility(View.GONE);
        }
        if(!getResources().getBoolean(R.bool.midias_twitter)){
            twitter.setVisibility(View.GONE);
        }
        if(!getResources().getBoolean(R.bool.midias_instagram)){
            instagram.setVisibility(View.GONE);
        }
        if(!getResources().getBoolean(R.bool.midias_youtube)){
            youtube.setVisibility(View.GONE);
        }

    }

    void afterInject() {
        // The error handler and root URL must be set before getList calls the client.
        faceRestClient.setRestErrorHandler(errorHandler);
        faceRestClient.setRootUrl(getString(R.string.facebook_url));
    }

    public void getList(){
        // The client returns its result directly, so this call waits for the request; null data or
        // an empty list shows the no-photos text.
        DataFacebook dataFb = faceRestClient.getAllPhotos();
        if(dataFb != null && dataFb.getData()!= null && !dataFb.getData().isEmpty()){
            // true means photos exist, which hides the no-photos text.
            setVisibilitySemFotos(true);
            Log.d("galeria", "Achou " + dataFb.getData().size() + " fotos");
            setFotosGridview(dataFb.getData());

        } else {
            setVisibilitySemFotos(false);
            Log.d("galeria", "Sem fotos para exibir...");
        }

    }

    public void btnTwitterClicked(){
        Utils.webIntent(getActivity(), getString(R.string.url_twitter));
    }
    public void btnFacebookClicked(){
        Utils.webIntent(getActivity(), getString(R.string.url_facebook));
    }
    public void btnInstagramClicked(){
        Utils.webIntent(getActivity(), getString(R.string.url_instagram));
    }
    public void btnYoutubeClicked(){
        Utils.webIntent(getActivity(), getString(R.string.url_youtube));
    }

    void setVisibilitySemFotos(boolean temFotos){
        // A result that arrives after the view is gone changes no text; init shows the kept list
        // or loads again.
        if(textSemFotos == null){
            return;
        }
        if(temFotos){
            // INVISIBLE hides the text but keeps its space in the layout, unlike GONE.
            textSemFotos.setVisibility(View.INVISIBLE);
        } else {
            textSemFotos.setVisibility(View.VISIBLE);
        }
    }

    public void gridviewFotosItemClicked(int index) {

        // The grid position is used as an index into listFotos; this works because
        // populateAdapterWithList adds the whole list in order.
        DialogActivity_
                .intent(getActivity())
                .fotoList(listFotos)
                .position(index).start();

    }

    public void setFotosGridview(List<FotoFace> dataFb){

        // A null or empty result leaves listFotos and the grid unchanged, so photos shown earlier
        // stay.
        if(dataFb != null && !dataFb.isEmpty()) {

            // The conversion receives the activity, so the fragment must be attached when results
            // arrive.
            listFotos = ItemFoto.parseFotosFromFacebook(getActivity(), dataFb);

            populateAdapterWithList();
        }
    }

    private void populateAdapterWithList(){
        // Clearing first makes a new delivery replace the cells instead of appending duplicates.
        adapterPhotos.clear();
        if(listFotos != null) {
            adapterPhotos.addAll(listFotos);
        }
    }

}
