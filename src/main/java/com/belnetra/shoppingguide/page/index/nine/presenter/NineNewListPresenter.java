/*
 * Each 9.9 category page owns one presenter and one loader. The usual order is refresh, then
 * loadPage, but loadPage also works alone because it builds the loader when none exists.
 * setLoadState can come at any time: before a loader exists it only records the state.
 */
package com.belnetra.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.belnetra.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.belnetra.shoppingguide.page.index.nine.NineNewListView;
import com.belnetra.shoppingguide.ui.list.GoodsListLoader;
import com.dataoke.shoppingguide.app299437.R;

/**
 * A 9.9 category's goods: refresh builds the list, loadPage loads its first page in the given
 * way (GoodsListLoader), and load state 1 (the page is shown) puts its position on the shared
 * float button.
 */
public class NineNewListPresenter implements NineNewStateHandler {
    private final NineNewListView view;
    private GoodsListLoader listLoader;
    private int loadState;

    public NineNewListPresenter(NineNewListView view) {
        this.view = view;
    }

    @Override
    public void refresh() {
        // Each refresh replaces the loader, and this presenter no longer keeps the earlier one.
        // The tab's id is passed to the nine-list route, so it picks which goods the pages
        // request.
        listLoader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(),
                new LinearLayoutManager(view.getHostActivity()),
                GoodsListLoader.categoryPages(view.getHostActivity(), "goods/nine-list", view.getTabBean().getId()))
                .setStatusViews(view.getScrollView(), view.getLoadingLayout(), view.getErrorLayout(),
                        view.getReloadButton(), view.getScrollView().findViewById(R.id.relative_empty_base))
                .setRefreshLayout(IndexNineNewFragment.swipeToLoadLayout)
                .setFloatButton(view.getFloatButtonLayout(), view.getFloatNumLayout(), view.getToTopLayout());
    }

    @Override
    public void loadPage(int requestType) {
        // Lets loadPage run before refresh has ever been called.
        if (listLoader == null) {
            refresh();
        }
        listLoader.load(requestType);
    }

    @Override
    public void setLoadState(int firstLoad) {
        loadState = firstLoad;
        // With no loader yet, the state is only stored and the float button is not touched.
        if (loadState == 1 && listLoader != null) {
            listLoader.showFloatButton(false);
        }
    }
}
