package com.belnetra.shoppingguide.page.rank.presenter;

import com.belnetra.shoppingguide.model.ResponseGoodsList;
import com.belnetra.shoppingguide.network.ApiClient;
import com.belnetra.shoppingguide.network.ApiSigner;
import com.belnetra.shoppingguide.page.rank.SnapUpListView;
import com.belnetra.shoppingguide.ui.list.GoodsListLoader;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * A ranking category's goods, highest sales first, through GoodsListLoader; the float button is
 * the ranking page's own, shared by its list pages.
 */
public class SnapUpListPresenterImpl implements SnapUpListPresenter, GoodsListLoader.PageRequest {
    private final SnapUpListView view;
    private GoodsListLoader listLoader;

    public SnapUpListPresenterImpl(SnapUpListView view) {
        this.view = view;
    }

    /** The page is shown again: the shared float button takes this list's place. */
    @Override
    public void setCurrentPosition(int position) {
        if (listLoader != null) {
            listLoader.showFloatButton(false);
        }
    }

    @Override
    public void init() {
        listLoader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(), this)
                .setStatusViews(null, view.getLoadingLayout(), view.getErrorReloadLayout(),
                        view.getErrorReloadButton(), view.getEmptyBaseLayout())
                .setRefreshLayout(view.getSwipeToLoadLayout())
                .setFloatButton(view.getFloatButtonLayout(), view.getFloatNumLayout(), view.getToTopLayout());
    }

    @Override
    public void loadData(int requestType) {
        listLoader.load(requestType);
    }

    @Override
    public Observable<ResponseGoodsList> request(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiSigner.encodeApi("goods/rank-list"));
        params.put("cid", view.getCategoryId());
        params.put("page", page);
        params.put("page_size", GoodsListLoader.PAGE_SIZE);
        return ApiClient.create("https://mapi.shop.example/").getGoodsList(ApiSigner.signParams(params, view.getHostActivity()));
    }
}
