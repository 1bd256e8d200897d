package com.belnetra.shoppingguide.page.discount;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belnetra.shoppingguide.ui.list.GoodsListPage;
import com.belnetra.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 折扣列表页面
 */

public interface DiscountListView extends GoodsListPage {

    /**
     * DiscountListFragment implements this; its float button getters return the host
     * DiscountActivity's views, not views from the fragment layout, and the others may be null
     * outside binding.
     */
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getBanner();

    //获取传递过来的分类id
    int getCid();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    /**
     * 显示页码值
     */
    LinearLayout getFloatNumLayout();

    /**
     * 置顶按钮
     */
    LinearLayout getToTopLayout();

    /**
     * 悬浮按钮
     */
    RelativeLayout getFloatButtonLayout();


    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
