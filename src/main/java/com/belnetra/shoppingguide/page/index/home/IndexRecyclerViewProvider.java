package com.belnetra.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * A narrower view set than IndexListViewProvider. It has no page tag, empty layout, sort layout,
 * order-by view or retry button.
 */
public interface IndexRecyclerViewProvider {
    Activity getHostActivity();
    RecyclerView getRecyclerView();
    SwipeToLoadLayout getRefreshLayout();
    RelativeLayout getTopLayout();
    LinearLayout getFilterLayout();
    TextView getTitleView();
    TextView getSubtitleView();
    LinearLayout getOrderLayout();
    View getDividerView();
    GridLayoutManager getGridLayoutManager();
}
