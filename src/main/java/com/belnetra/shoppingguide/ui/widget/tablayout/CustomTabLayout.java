/*
 * Fills a horizontal scroll view with one text tab per TabItem and keeps it in step with a
 * ViewPager, in both directions. A tap on a tab sets the pager's page without animation. The
 * pager's page-selected callback then restyles the tabs. The selected tab gets the selected size
 * and colour, and the strip scrolls so that tab starts scrollOffset pixels from the left edge.
 * setViewPager must run first, because it creates the tabs.
 */
package com.belnetra.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app299437.R;

import java.util.List;

/**
 * A scrolling strip of tab titles joined to a ViewPager: a tap moves the pager, a page change
 * marks its tab and scrolls it into view, scrollOffset pixels from the left edge.
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * The only child of the scroll view; it holds the tabs in pager order.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * Text sizes in sp, since TextView.setTextSize takes sp by default. They are used for the
     * selected tab and for the others.
     */
    private float selectedTextSize = 15f;
    private float textSize = 14f;
    /**
     * Pixels kept between the left edge and the selected tab after scrolling; it starts at 0.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager, List<? extends TabItem> tabs) {
        viewPager = pager;
        // Removing first makes a repeated call register this layout only once, so no tab update
        // runs twice.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        // 12dp in pixels, for example 24 at density 2. It is used as each tab's left and right
        // padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position, false);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Styles the tabs for the page the pager already shows, because no page-selected callback
        // comes for it.
        updateTabs(pager.getCurrentItem());
    }

    public void setTabTextSize(float selectedTextSize, float textSize) {
        this.selectedTextSize = selectedTextSize;
        this.textSize = textSize;
        // Before setViewPager there is no tab to restyle, so only the sizes are stored.
        if (viewPager != null) {
            updateTabs(viewPager.getCurrentItem());
        }
    }

    public void setScrollOffset(int scrollOffset) {
        // Takes effect at the next tab update; no scroll happens now.
        this.scrollOffset = scrollOffset;
    }

    public TextView getTabView(int position) {
        // Returns null for a position with no tab, as getChildAt does.
        return (TextView) tabsContainer.getChildAt(position);
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    private void updateTabs(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == selected);
            tab.setTextSize(i == selected ? selectedTextSize : textSize);
            tab.setTextColor(ContextCompat.getColor(getContext(), i == selected ? R.color.tab_selected : R.color.tab_normal));
        }
        // An index without a tab leaves the scroll where it is.
        View tab = tabsContainer.getChildAt(selected);
        if (tab != null) {
            // For example, a tab at left 500 with an offset of 100 scrolls to 400. A tab at left
            // 50 gives a negative value, which is clamped to 0.
            smoothScrollTo(Math.max(0, tab.getLeft() - scrollOffset), 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
