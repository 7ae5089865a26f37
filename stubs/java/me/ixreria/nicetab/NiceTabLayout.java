/*
 * Stand-in for the NiceTabLayout library, which no package registry serves: a tab strip for a
 * ViewPager with only the members this app calls. One tab per page, with the page's icon over its
 * title; a tap shows that page, and the tab of the page shown is opaque, the others faded. The strip
 * takes the taps itself, so a touch listener set on it sees every touch on the tabs.
 */
package me.ixreria.nicetab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class NiceTabLayout extends LinearLayout {

    /** A pager adapter that gives each page an icon. */
    public interface IconTabProvider {
        int getPageIconResId(int position);
    }

    private ViewPager pager;

    public NiceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextColor(Color.WHITE);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tab.setSingleLine();
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 12, 0, 12);
            if (adapter instanceof IconTabProvider) {
                tab.setCompoundDrawablesWithIntrinsicBounds(0, ((IconTabProvider) adapter).getPageIconResId(i), 0, 0);
            }
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < getChildCount(); i++) {
                if (event.getX() >= getChildAt(i).getLeft() && event.getX() < getChildAt(i).getRight()) {
                    pager.setCurrentItem(i);
                }
            }
        }
        return true;
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setAlpha(i == position ? 1f : 0.55f);
        }
    }
}
