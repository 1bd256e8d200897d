/*
 * Declares what the list presenter can read from a rush-buy round page: its host activity, the
 * recycler and its layout manager, the round bean, the swipe layout, the empty, loading and error
 * views with the reload button, and the shared float buttons, coordinator and app bar.
 */
package com.belnetra.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belnetra.shoppingguide.model.RushBuyRoundBean;
import com.belnetra.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqNewListView {

    /**
     * The fragment implementation returns its mActivity field, which loadData checks for null
     * before the first fetch.
     */
    Activity getListActivity();

    BetterRecyclerView getRecyclerView() ;

    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager() ;

    RelativeLayout getEmptyBaseLayout();

    /**
     * The float button getters return layouts shared by all list pages, not per-round views.
     */
    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout() ;

    LinearLayout getLoadingLayout() ;

    Button getErrorReloadButton() ;
}
