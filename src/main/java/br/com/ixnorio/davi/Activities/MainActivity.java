/*
 * Main screen: a toolbar over a ViewPager with one fragment per tab, where boolean resources
 * decide which tabs exist. initTab builds three parallel lists in a fixed order, and
 * MyPagerAdapter reads them by position, so the lists must keep the same length and order. A
 * TourGuide tooltip is configured and kept in a static field along with the tab layout, so the
 * static getters reach them without an activity reference. setFirsTime arms a one-time cleanup
 * that runs on the next touch of the tab bar.
 */
package br.com.ixnorio.davi.Activities;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.ixnorio.davi.Fragments.AgendaFragment_;
import br.com.ixnorio.davi.Fragments.GaleriaFragment_;
import br.com.ixnorio.davi.Fragments.HomeFragment_;
import br.com.ixnorio.davi.Fragments.NoticiasFragment_;
import br.com.ixnorio.davi.Fragments.PerfilFragment_;
import br.com.ixnorio.davi.Fragments.TrabalhosFragment_;
import br.com.ixnorio.davi.R;

import java.util.ArrayList;

import me.ixreria.nicetab.NiceTabLayout;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class MainActivity extends AppCompatActivity {

    private MyPagerAdapter adapter;

    static FrameLayout showcaseEspaco,showcaseFragment;

    Toolbar toolbar;

    static NiceTabLayout viewPagerTab;
    ViewPager pager;
    Button btnShowcase;
    ArrayList<String> tabTitles;
    ArrayList<Integer> tabIds;
    ArrayList<Integer> tabIcons;
    ImageView appBackgroundImg;

    /**
     * Static so that getTourGuide can return it without an activity reference; each
     * iniciarTourGuide call replaces it.
     */
    private static TourGuide tourGuide;

    /**
     * When true, the next touch on the tab bar cleans up the tour guide once and clears the flag.
     * init resets it to false, and only setFirsTime sets it to true.
     */
    private static boolean firsTime;

    /**
     * Order matters: initTab fills the lists before the adapter is created and set on the pager,
     * and the tab layout is linked only after the pager has its adapter, so it can read titles and
     * icons.
     */
    public void init(){
        initTab();
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        adapter = new MyPagerAdapter(getSupportFragmentManager());

        pager.setAdapter(adapter);

        viewPagerTab.setViewPager(pager);

        viewPagerTab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(firsTime) {
                    tourGuide.cleanUp();
                    firsTime = false;
                }
                // Returning false lets the touch carry on to the tabs, so the cleanup never blocks
                // tab switching.
                return false;
            }
        });

        firsTime = false;
        iniciarTourGuide();

    }

    /**
     * Each enabled tab adds its title, its title string id and its icon at the same index. For
     * example, with only tag_home and tag_agenda on, position 0 is home and position 1 is agenda.
     * The string id doubles as the tab's key in getItem.
     */
    void initTab(){
        tabTitles = new ArrayList<>();
        tabIds = new ArrayList<>();
        tabIcons = new ArrayList<>();
        if (getResources().getBoolean(R.bool.tag_home)) {
            tabTitles.add(getString(R.string.tab_home));
            tabIds.add(R.string.tab_home);
            tabIcons.add(R.drawable.tab_inicio);
        }
        if (getResources().getBoolean(R.bool.tag_perfil)) {
            tabTitles.add(getString(R.string.tab_perfil));
            tabIds.add(R.string.tab_perfil);
            tabIcons.add(R.drawable.tab_perfil);
        }
        if (getResources().getBoolean(R.bool.tag_noticias)) {
            tabTitles.add(getString(R.string.tab_noticias));
            tabIds.add(R.string.tab_noticias);
            tabIcons.add(R.drawable.tab_noticias);
        }
        if (getResources().getBoolean(R.bool.tag_agenda)) {
            tabTitles.add(getString(R.string.tab_agenda));
            tabIds.add(R.string.tab_agenda);
            tabIcons.add(R.drawable.tab_agenda);
        }

        if (getResources().getBoolean(R.bool.tag_midia)) {
            tabTitles.add(getString(R.string.tab_midia));
            tabIds.add(R.string.tab_midia);
            tabIcons.add(R.drawable.tab_midia);
        }

        if (getResources().getBoolean(R.bool.tag_trabalhos)) {
            tabTitles.add(getString(R.string.tab_trabalhos));
            tabIds.add(R.string.tab_trabalhos);
            tabIcons.add(R.drawable.tab_trabalhos);
        }
    }

    public void iniciarTourGuide() {

        // With the Click technique, the guide is dismissed by a click on the highlighted view; the
        // tooltip sits below that view over a rectangular overlay.
        tourGuide = TourGuide.init(this).with(TourGuide.Technique.Click);
        ToolTip toolTip = new ToolTip();
        toolTip.setGravity(Gravity.BOTTOM);
        toolTip.setBackgroundColor(getResources().getColor(R.color.basecolor_darker));
        toolTip.setDescription(getResources().getString(R.string.showcase_toolbar_text));
        toolTip.setTitle(getResources().getString(R.string.showcase_fale_title));

        final Overlay overlay = new Overlay();
        overlay.setStyle(Overlay.Style.Rectangle);

        // The fully configured guide replaces the static field and is what getTourGuide returns.
        tourGuide = tourGuide.setPointer(new Pointer()).setOverlay(overlay).setToolTip(toolTip);
    }

    public static TourGuide getTourGuide(){
        return tourGuide;
    }

    public static NiceTabLayout getViewPagerTab() {
        return viewPagerTab;
    }

    public static void setFirsTime(boolean firsTime) {
        MainActivity.firsTime = firsTime;
    }

    public class MyPagerAdapter extends FragmentPagerAdapter implements NiceTabLayout.IconTabProvider {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        /**
         * Maps the tab's string id back to a new fragment, and any id without a case falls back to
         * the home fragment. FragmentPagerAdapter calls this only when it has no fragment for that
         * position yet.
         */
        @Override
        public Fragment getItem(int position) {
            switch (tabIds.get(position)){
                case R.string.tab_home:
                    return HomeFragment_.builder().build();
                case R.string.tab_noticias:
                    return NoticiasFragment_.builder().build();
                case R.string.tab_agenda:
                    return AgendaFragment_.builder().build();
                case R.string.tab_midia:
                    return GaleriaFragment_.builder().build();
                case R.string.tab_trabalhos:
                    return TrabalhosFragment_.builder().build();
                case R.string.tab_perfil:
                    return PerfilFragment_.builder().build();
                default:
                    return HomeFragment_.builder().build();
            }
        }

        @Override
        public int getPageIconResId(int position) {
            return tabIcons.get(position);
        }
    }

}
