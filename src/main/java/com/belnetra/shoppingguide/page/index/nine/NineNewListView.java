/*
 * Getters a list presenter uses to drive one tab page: host activity, list, scroll container,
 * loading and error layouts, reload button, tab data, and the floating to-top, count and button
 * layouts.
 */
package com.belnetra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belnetra.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.belnetra.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface NineNewListView {
    Activity getHostActivity();

    LinearLayout getToTopLayout();

    LinearLayout getErrorLayout();

    BetterRecyclerView getRecyclerView();

    NineNewTabBean getTabBean();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    NestedScrollView getScrollView();

    Button getReloadButton();

    LinearLayout getLoadingLayout();
}
