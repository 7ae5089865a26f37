/*
 * Shows the home screen's background and the button that opens FormularioActivity_; on first run
 * it first plays a guided tour on that button. init() must run after btnFale is set, because the
 * tour targets it. The tour object and the firsTime flag are static, so they are shared by all
 * instances and survive recreation. A click during the tour hands off to the activity's tour
 * instead of opening the form.
 */
package br.com.ixnorio.davi.Fragments;

import android.util.Log;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import br.com.ixnorio.davi.Activities.FormularioActivity_;
import br.com.ixnorio.davi.Activities.MainActivity;
import br.com.ixnorio.davi.R;
import br.com.ixnorio.davi.Utils.Utils;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/**
 * Fragmento inicial com uma imagem de fundo e o botao que abre o formulario.
 * Na primeira execucao mostra o tour guiado sobre o botao.
 */
public class HomeFragment extends Fragment {
    ImageView backgroundImg;
    ImageButton btnFale;

    static TourGuide tourGuide;
    static boolean firsTime;

    public void init() {
        tourGuide = TourGuide.init(getActivity()).with(TourGuide.Technique.Click);

        if(Utils.isFirstTime(getActivity())) {
            iniciarTourGuide();
        }
    }

    public void btnFaleClicked() {
        // While the tour is active, the first click ends it and starts the activity's tour on the
        // view pager tab; only later clicks open the form.
        if(firsTime) {
            tourGuide.cleanUp();
            firsTime = false;
            MainActivity.setFirsTime(true);
            MainActivity.getTourGuide().playOn(MainActivity.getViewPagerTab());
        }
        else {
            FormularioActivity_.intent(getActivity()).start();
        }
    }

    public void iniciarTourGuide() {
        Log.d("APP_CAMPANHA", "Primeira vez");
        firsTime = true;
        Overlay overlay = new Overlay();

        ToolTip toolTip = new ToolTip();
        toolTip.setGravity(Gravity.TOP);
        toolTip.setBackgroundColor(getResources().getColor(R.color.basecolor_darker));
        toolTip.setDescription(getResources().getString(R.string.showcase_fale_text));
        toolTip.setTitle(getResources().getString(R.string.showcase_fale_title));

        tourGuide = tourGuide.setPointer(new Pointer())
                .setOverlay(overlay)
                .setToolTip(toolTip)
                .playOn(btnFale);
    }
}
