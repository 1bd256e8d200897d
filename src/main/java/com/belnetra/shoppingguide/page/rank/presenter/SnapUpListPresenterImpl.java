/*
 * init builds the GoodsListLoader from the view, its reload button, the rank-list route and the
 * view's category. loadData passes each request type straight to that loader, so init must come
 * first. The float button is handed back only once a loader exists.
 */
package com.belnetra.shoppingguide.page.rank.presenter;

import com.belnetra.shoppingguide.page.rank.SnapUpListView;
import com.belnetra.shoppingguide.ui.list.GoodsListLoader;

/**
 * A ranking category's goods, highest sales first, through GoodsListLoader; the float button is
 * the ranking page's own, shared by its list pages.
 */
public class SnapUpListPresenterImpl implements SnapUpListPresenter {
    private final SnapUpListView view;
    private GoodsListLoader listLoader;

    public SnapUpListPresenterImpl(SnapUpListView view) {
        this.view = view;
    }

    /** The page is shown again: the shared float button takes this list's place. */
    @Override
    public void setCurrentPosition(int position) {
        // Before init there is no loader, and nothing happens.
        if (listLoader != null) {
            listLoader.showFloatButton(false);
        }
    }

    @Override
    public void init() {
        // Calling init again replaces the loader.
        listLoader = GoodsListLoader.forPage(view, view.getErrorReloadButton(), "goods/rank-list", view.getCategoryId());
    }

    @Override
    public void loadData(int requestType) {
        listLoader.load(requestType);
    }
}
