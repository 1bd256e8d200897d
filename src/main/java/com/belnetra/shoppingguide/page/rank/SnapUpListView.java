/*
 * Lists what a ranking list presenter reads from its page on top of GoodsListPage. That covers the
 * recycler and its layout manager, the swipe container, the empty, loading and error-reload views,
 * the float-button views, the category id and the host activity.
 */
package com.belnetra.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belnetra.shoppingguide.ui.list.GoodsListPage;
import com.belnetra.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * The contract SnapUpListPresenterImpl is built on. In SnapUpListFragment the float-button getters
 * return the host SnapUpNewActivity's views.
 */
public interface SnapUpListView extends GoodsListPage {
    BetterRecyclerView getRecyclerView();

    /**
     * SnapUpListFragment returns -1 here until its arguments have been read.
     */
    int getCategoryId();

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getEmptyBaseLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getToTopLayout();

    RelativeLayout getFloatButtonLayout();

    TextView getCurrentNumView();

    TextView getTotalNumView();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    LinearLayoutManager getLayoutManager();
}
