/*
 * Getters through which NineNewPresenterImpl drives the category page: host activity, loading and
 * error views with a retry button, tab frame and tab layout, the ViewPager of per-category lists,
 * the navigation grid, the swipe layout and the fragment manager.
 */
package com.belnetra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belnetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface NineNewPageView {
    Activity getPageActivity();

    LinearLayout getLoadingView();

    LinearLayout getErrorView();

    Button getRetryButton();

    FrameLayout getTabFrame();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    RecyclerView getNavRecycler();

    SwipeToLoadLayout getSwipeLayout();

    FragmentManager getPageFragmentManager();
}
