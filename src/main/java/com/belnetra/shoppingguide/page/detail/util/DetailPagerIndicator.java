/*
 * Resizes and restyles a row of indicator dots whenever the ViewPager selects a page. The dot
 * matching the selected page becomes a 15dp by 5dp bar with the selected background, and every
 * other dot becomes a 5dp square with the normal background.
 */
package com.belnetra.shoppingguide.page.detail.util;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app299437.R;
import com.belnetra.shoppingguide.util.display.DisplayUtil;

import java.util.List;

public class DetailPagerIndicator implements ViewPager.OnPageChangeListener {
    /**
     * Dots are indexed by page, so the list needs at least pageCount entries.
     */
    private List<View> dots;
    /**
     * With a count of zero, onPageSelected's loop never runs, so no dot changes and no modulo by
     * zero happens.
     */
    private int pageCount;

    public DetailPagerIndicator(List<View> dots, int pageCount) {
        this.dots = dots;
        this.pageCount = pageCount;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each dot receives fresh LayoutParams on each call, replacing what it had, with a 2.5dp
        // margin on both sides so the spacing is the same for both states.
        for (int j = 0; j < pageCount; j++) {
            // Taking position modulo pageCount maps looping positions onto dots, so for example
            // position 7 with three pages selects dot 1.
            if (position % pageCount == j) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layoutParams.leftMargin = DisplayUtil.dpToPx(2.5);
                layoutParams.rightMargin = DisplayUtil.dpToPx(2.5);
                layoutParams.height = DisplayUtil.dpToPx(5.0);
                layoutParams.width = DisplayUtil.dpToPx(15.0);
                dots.get(j).setLayoutParams(layoutParams);
                dots.get(j).setBackgroundResource(R.drawable.shape_view_pager_dot_selected);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layoutParams.leftMargin = DisplayUtil.dpToPx(2.5);
                layoutParams.rightMargin = DisplayUtil.dpToPx(2.5);
                layoutParams.height = DisplayUtil.dpToPx(5.0);
                layoutParams.width = DisplayUtil.dpToPx(5.0);
                dots.get(j).setLayoutParams(layoutParams);
                dots.get(j).setBackgroundResource(R.drawable.shape_view_pager_dot_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
