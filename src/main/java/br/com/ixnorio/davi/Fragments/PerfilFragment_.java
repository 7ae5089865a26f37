/*
 * Connects PerfilFragment to fragment_perfil and its resources. onCreate loads the four
 * testimonial string arrays and registers for view changes, and onCreateView supplies the layout
 * when the parent returns none. onViewCreated triggers onViewChanged, which finds llPerfil and
 * backgroundImg and then calls init(). onDestroyView drops the view references, and builder()
 * creates instances.
 */
package br.com.ixnorio.davi.Fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.ixnorio.davi.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PerfilFragment_
    extends PerfilFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier lets init_ register it there; the earlier notifier
        // is restored once super.onCreate returns.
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
            contentView_ = inflater.inflate(R.layout.fragment_perfil, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        llPerfil = null;
        backgroundImg = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Resources come from the host activity, which is attached by the time onCreate runs.
        Resources resources_ = this.getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The arrays are loaded here, before the view exists, so getList can pair them by index
        // when init() runs.
        depoTitles = resources_.getStringArray(R.array.depo_titles);
        depoTexts = resources_.getStringArray(R.array.depo_texts);
        depoNames = resources_.getStringArray(R.array.depo_names);
        depoRefs = resources_.getStringArray(R.array.depo_refs);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PerfilFragment_.FragmentBuilder_ builder() {
        return new PerfilFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        llPerfil = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_perfil));
        backgroundImg = ((ImageView) hasViews.internalFindViewById(R.id.background_img));
        // init() follows the lookup because showAllDepos adds views to llPerfil.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PerfilFragment_.FragmentBuilder_, PerfilFragment>
    {


        @Override
        public PerfilFragment build() {
            PerfilFragment_ fragment_ = new PerfilFragment_();
            // Builder arguments become the fragment's arguments bundle.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
