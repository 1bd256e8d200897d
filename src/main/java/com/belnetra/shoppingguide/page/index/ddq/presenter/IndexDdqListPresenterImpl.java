/*
 * Loads one rush-buy round's goods through GoodsListLoader, which calls request for each page.
 * init must run before fetchList, since fetchList calls the loader that init builds.
 */
package com.belnetra.shoppingguide.page.index.ddq.presenter;

import com.belnetra.shoppingguide.model.ResponseGoodsList;
import com.belnetra.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.belnetra.shoppingguide.ui.list.GoodsListLoader;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * A round's goods: init builds the list (GoodsListLoader) with the page's status views, its
 * pull-to-refresh and the parent's shared float button; fetchList loads the first page in the
 * given way; setPosition, as the page is shown again, puts its place back on that float button.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter, GoodsListLoader.PageRequest {
    private final IndexDdqNewListView view;
    private GoodsListLoader listLoader;

    public IndexDdqListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        // setPosition can come before init, while there is no loader yet; it then does nothing.
        if (listLoader != null) {
            listLoader.showFloatButton(false);
        }
    }

    @Override
    public void init() {
        // The view supplies the activity, the list and all status and float views, while the
        // presenter itself serves as the loader's page source.
        listLoader = new GoodsListLoader(view.getListActivity(), view.getRecyclerView(), view.getLayoutManager(), this)
                .setStatusViews(null, view.getLoadingLayout(), view.getErrorReloadLayout(),
                        view.getErrorReloadButton(), view.getEmptyBaseLayout())
                .setRefreshLayout(view.getSwipeLayout())
                .setFloatButton(view.getFloatButtonLayout(), view.getFloatNumLayout(), view.getToTopLayout());
    }

    @Override
    public void fetchList(int requestType) {
        listLoader.load(requestType);
    }

    @Override
    public Observable<ResponseGoodsList> request(int page) {
        Map<String, Object> params = new HashMap<>();
        // The round id is read from the view at each page, so every page asks for the round this
        // page was made for.
        params.put("round", view.getRushBuyRound().getId());
        return GoodsListLoader.requestPage(view.getListActivity(), "ddq/round-goods", params, page);
    }
}
