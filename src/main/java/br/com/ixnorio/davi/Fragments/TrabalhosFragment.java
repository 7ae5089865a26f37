/*
 * Lists the works stored in the Parse class "Trabalhos" and opens a detail screen when one is
 * tapped. On first creation init fetches the list; after recreation the list comes back from saved
 * state and no query runs. Data flows from getListTrabalhos on a background thread, through the
 * query callback, to setTrabalhosListview on the main thread, which converts the objects and
 * installs a new adapter. On Lollipop and later, a tap starts the detail activity with a
 * shared-element transition of the row's image and title.
 */
package br.com.ixnorio.davi.Fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import br.com.ixnorio.davi.Activities.DetalhesTrabalhoActivity_;
import br.com.ixnorio.davi.Models.ItemTrabalho;
import br.com.ixnorio.davi.R;

import com.bumptech.glide.Glide;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_trabalhos)
public class TrabalhosFragment extends Fragment {

    @ViewById
    ListView listviewTrabalhos;
    @ViewById
    ImageView img;

    /**
     * Key under which the list is kept across recreation.
     */
    private static final String list_key ="trabalhos_list";

    /**
     * Null means not yet loaded; init relies on this to decide whether to query.
     */
    ArrayList<ItemTrabalho> listTrabalhos = null;
    TrabalhosAdapter adapter;


    ///////Métodos do Ciclo de vida////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // caso a lista esteja salva.
        if(savedInstanceState!=null&&savedInstanceState.getSerializable(list_key)!=null){
            // Restoring here lets init show the saved list without another query.
            listTrabalhos= (ArrayList<ItemTrabalho>) savedInstanceState.getSerializable(list_key);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // If the list is still null, null is saved, and the check in onCreate then leaves the
        // field null so init fetches again.
        super.onSaveInstanceState(outState);
        // salva a listTrabalhos
        outState.putSerializable(list_key,listTrabalhos);
    }

    @AfterViews
    void init() {
        // A divider height of 0 leaves no gap between rows.
        listviewTrabalhos.setDividerHeight(0);

        // caso não tenha salvo a lista (primeira abertura do app)
        if(listTrabalhos==null)
            getListTrabalhos();
        else
            populateAdapterWithList();
    }

    //       Ações       //

    @ItemClick(R.id.listview_trabalhos)
    void listviewTrabalhosItemClicked(int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(getActivity(), DetalhesTrabalhoActivity_.class);
            intent.putExtra("trabalho", listTrabalhos.get(position));
            // getChildAt counts from the first visible row: tapping position 7 while row 5 is
            // first visible gives child 2.
            int initialPosition = listviewTrabalhos.getFirstVisiblePosition();
            View photoView = listviewTrabalhos.getChildAt(position - initialPosition);
            // The image and title are paired with transition names that the detail activity must
            // use for the same views.
            Pair<View, String> p1 = Pair.create(photoView.findViewById(R.id.img), getString(R.string.trabalhos_image_transition_name));
            Pair<View, String> p2 = Pair.create(photoView.findViewById(R.id.nome), getString(R.string.trabalhos_title_transition_name));

            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(getActivity(), p1, p2);
            getActivity().startActivity(intent, options.toBundle());
        } else {
            // Before Lollipop the detail screen opens without the transition.
            DetalhesTrabalhoActivity_.intent(this).trabalho(listTrabalhos.get(position)).start();
        }
    }

    @Background
    public void getListTrabalhos() {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Trabalhos");
        // With CACHE_THEN_NETWORK, done can run twice, first with cached results, then with
        // network results. A cache miss arrives as an error and is only logged.
        query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> parseObjects, ParseException e) {
                // On error the current list is kept, so a list already shown from cache stays
                // visible.
                if (e == null) {
                    Log.d("trabalho", "Achou " + parseObjects.size() + " trabalhos");
                    setTrabalhosListview(parseObjects);
                } else {
                    e.printStackTrace();
                    Log.d("trabalho", "Error: " + e.getMessage());
                }
            }
        });
    }

    @UiThread
    public void setTrabalhosListview(List<ParseObject> listTrabalhos){
        // Replaces the whole list; each call builds a new adapter.
        this.listTrabalhos = ItemTrabalho.parseTrabalhosFromParse(listTrabalhos);
        populateAdapterWithList();
    }

    /**
     * A new adapter each time instead of notifyDataSetChanged, which also resets the scroll
     * position. A result that arrives after the view is gone is kept for init to show.
     */
    private void populateAdapterWithList(){
        adapter = new TrabalhosAdapter();
        if (listviewTrabalhos != null)
            listviewTrabalhos.setAdapter(adapter);
    }

    ///ADAPTER///
    public class TrabalhosAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // listTrabalhos is non-null here because an adapter is created only after the list has
            // been set.
            return listTrabalhos.size();
        }

        @Override
        public Object getItem(int position) {
            return listTrabalhos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, and convertView is not reused.
            FrameLayout rootView = (FrameLayout) getActivity().getLayoutInflater().inflate(R.layout.item_trabalho, null);
            LinearLayout linearLayout = rootView.findViewById(R.id.layout);
            ItemTrabalho trabalho = listTrabalhos.get(position);
            TextView nome = linearLayout.findViewById(R.id.nome);
            TextView descricao = linearLayout.findViewById(R.id.descricao);
            ImageView img = linearLayout.findViewById(R.id.img);

            nome.setText(trabalho.getNome());
            descricao.setText(trabalho.getResumo());
            // The placeholder shows until the bitmap arrives.
            Glide.with(getActivity()).load(trabalho.getUrlImg()).asBitmap().placeholder(R.drawable.ph_midia).into(img);


            return rootView;
        }
    }

}
