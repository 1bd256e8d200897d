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
 * A narrower view set than IndexListViewProvider. It has no page tag, loading and error views,
 * order-by view or retry button.
 */
public interface IndexRecyclerViewProvider {
    Activity getHostActivity();
    RecyclerView getRecyclerView();
    SwipeToLoadLayout getRefreshLayout();
    RelativeLayout getFloatButtonLayout();
    LinearLayout getFloatNumLayout();
    TextView getCurrentNumView();
    TextView getTotalNumView();
    LinearLayout getToTopLayout();
    View getDividerView();
    GridLayoutManager getGridLayoutManager();
}
