/*
 * The views a category goods list page hands to GoodsListLoader.forPage, which builds that page's
 * loader from them. The float number layout must hold the current and total TextViews that
 * showFloatButton looks up.
 */
package com.belnetra.shoppingguide.ui.list;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The views of a category's goods list page (ranking, discount) that GoodsListLoader.forPage joins.
 */
public interface GoodsListPage {
    Activity getHostActivity();

    RecyclerView getRecyclerView();

    LinearLayoutManager getLayoutManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    View getLoadingLayout();

    View getErrorReloadLayout();

    View getEmptyBaseLayout();

    View getFloatButtonLayout();

    View getFloatNumLayout();

    View getToTopLayout();
}
