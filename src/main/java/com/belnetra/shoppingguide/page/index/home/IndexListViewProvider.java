/*
 * Lists the views a goods list page exposes: a recycler view with its grid layout manager and
 * pull-to-refresh layout, a floating counter and back-to-top controls, loading and error layouts,
 * a sort bar, a retry button, a divider and a page tag.
 */
package com.belnetra.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belnetra.shoppingguide.ui.widget.GoodsListOrderByView;
import com.belnetra.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexListViewProvider {
    Activity getHostActivity();
    BetterRecyclerView getRecyclerView();
    String getPageTag();
    SwipeToLoadLayout getRefreshLayout();
    GridLayoutManager getGridLayoutManager();
    RelativeLayout getFloatButtonLayout();
    LinearLayout getFloatNumLayout();
    /**
     * These getters match the names and types of IndexHomeFragment's static getters for the
     * current and total number views.
     */
    TextView getCurrentNumView();
    TextView getTotalNumView();
    LinearLayout getToTopLayout();
    LinearLayout getErrorReloadLayout();
    LinearLayout getLoadingLayout();
    GoodsListOrderByView getOrderByView();
    Button getRetryButton();
    View getDividerView();
}
