/*
 * Subclass of MainActivity that finds its views, fills the inherited view fields and offers intent
 * builders that start it. During onCreate it makes its own notifier the current one, so init_
 * registers this activity as a view-change listener, and then puts the earlier notifier back.
 * Setting the activity_main content fires that notifier, and onViewChanged looks up each view by
 * id before calling init. IntentBuilder_ starts this activity from a Context or from a support
 * Fragment, optionally asking for a result.
 */
package br.com.ixnorio.davi.Activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.ixnorio.davi.R;

import me.ixreria.nicetab.NiceTabLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must enclose both init_ and super.onCreate, because the static register call
        // adds the listener to whichever notifier is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the earlier notifier is restored, but the override below notifies
        // through this instance's own notifier, so the view fields are filled and init runs here.
        setContentView(R.layout.activity_main);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives the listener view lookups through HasViews; the result is null when the id is not
        // in the current content.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies after the content is set, so the view fields are
        // looked up again and init runs again on every content change.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and a view of another type makes
        // the cast throw ClassCastException.
        viewPagerTab = ((NiceTabLayout) hasViews.internalFindViewById(R.id.view_pager_tab));
        pager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        appBackgroundImg = ((ImageView) hasViews.internalFindViewById(R.id.app_background_img));
        btnShowcase = ((Button) hasViews.internalFindViewById(R.id.btn_showcase));
        showcaseEspaco = ((FrameLayout) hasViews.internalFindViewById(R.id.showcase_espaco));
        showcaseFragment = ((FrameLayout) hasViews.internalFindViewById(R.id.showcase_fragment));
        // init runs only after all seven fields are assigned, so it may use any of them.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is whatever getActivity returns at construction, so the fragment should
            // be attached when the builder is created.
            super(fragment.getActivity(), MainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment source receives the result in its own onActivityResult, an Activity
            // context goes through ActivityCompat, and any other Context can only start the
            // activity, so requestCode is dropped and no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {

                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }

            }
            return new PostActivityStarter(context);
        }

    }

}
