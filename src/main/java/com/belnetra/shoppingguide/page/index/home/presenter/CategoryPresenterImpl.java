/*
 * Pages one home category's goods through GoodsListLoader, which calls request for each page.
 * initList builds the loader, initData takes the sort bar's order and reloads on each change, and
 * requestGoods starts a load. initList must come first, since the other two reach the loader it
 * builds.
 */
package com.belnetra.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.belnetra.shoppingguide.model.ResponseGoodsList;
import com.belnetra.shoppingguide.page.index.home.IndexListViewProvider;
import com.belnetra.shoppingguide.ui.list.GoodsListLoader;
import com.belnetra.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dataoke.shoppingguide.app299437.R;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * A home category's goods, paged, in the order the sort bar shows (GoodsListLoader); the float
 * button parts are the home tab's.
 */
public class CategoryPresenterImpl implements CategoryPresenter, GoodsListLoader.PageRequest {
    private final IndexListViewProvider view;
    private GoodsListLoader listLoader;
    /**
     * The sort sent with every page; it is null until initData reads it from the sort bar.
     */
    private String order;

    public CategoryPresenterImpl(IndexListViewProvider view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        if (listLoader != null) {
            listLoader.showFloatButton(false);
        }
    }

    @Override
    public void initList() {
        // The empty view is looked up by its id beside the error view, in that view's parent.
        View emptyView = ((View) view.getErrorReloadLayout().getParent()).findViewById(R.id.relative_empty_base);
        listLoader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), view.getGridLayoutManager(), this)
                .setStatusViews(null, view.getLoadingLayout(), view.getErrorReloadLayout(), view.getRetryButton(), emptyView)
                .setRefreshLayout(view.getRefreshLayout())
                .setFloatButton(view.getFloatButtonLayout(), view.getFloatNumLayout(), view.getToTopLayout());
    }

    @Override
    public void initData() {
        order = view.getOrderByView().getOrder();
        view.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String newOrder) {
                order = newOrder;
                requestGoods(70002);
            }
        });
    }

    @Override
    public void requestGoods(int requestType) {
        listLoader.load(requestType);
    }

    @Override
    public Observable<ResponseGoodsList> request(int page) {
        Map<String, Object> params = new HashMap<>();
        // The view's page tag is sent as the category id, and the order as the sort, on every
        // page.
        params.put("cid", view.getPageTag());
        params.put("sort", order);
        return GoodsListLoader.requestPage(view.getHostActivity(), "home/category-goods", params, page);
    }
}
