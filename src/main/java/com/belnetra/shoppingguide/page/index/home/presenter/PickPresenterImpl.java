/*
 * Shows the picks through GoodsListLoader, which asks request for its pages. The first loadData
 * builds the loader, with no status views set, and starts it; later calls reload. request fetches
 * the picks and asGoodsPage wraps them, so the loader sees them as an ordinary goods list.
 */
package com.belnetra.shoppingguide.page.index.home.presenter;

import com.belnetra.shoppingguide.model.BaseResponse;
import com.belnetra.shoppingguide.model.NormGoodsBean;
import com.belnetra.shoppingguide.model.ResponseGoodsList;
import com.belnetra.shoppingguide.network.ApiClient;
import com.belnetra.shoppingguide.network.ApiSigner;
import com.belnetra.shoppingguide.page.index.home.IndexRecyclerViewProvider;
import com.belnetra.shoppingguide.page.index.home.bean.HomePickGoods;
import com.belnetra.shoppingguide.ui.list.GoodsListLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The picks (HomePickGoods, one page) in the shared goods list handling: the first load, then
 * pull-to-refresh reloads (70001); the float button is the home tab's.
 */
public class PickPresenterImpl implements PickPresenter, GoodsListLoader.PageRequest {
    private final IndexRecyclerViewProvider view;
    private GoodsListLoader listLoader;

    public PickPresenterImpl(IndexRecyclerViewProvider view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        if (listLoader != null) {
            listLoader.showFloatButton(false);
        }
    }

    @Override
    public void loadData() {
        // Once built, the loader is reused, so a later call only reloads.
        if (listLoader != null) {
            listLoader.load(70001);
            return;
        }
        // Only the first call reaches here, so the refresh and float views are wired once.
        listLoader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), view.getGridLayoutManager(), this)
                .setRefreshLayout(view.getRefreshLayout())
                .setFloatButton(view.getFloatButtonLayout(), view.getFloatNumLayout(), view.getToTopLayout());
        listLoader.load(70004);
    }

    @Override
    public Observable<ResponseGoodsList> request(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiSigner.encodeApi("home/picks"));
        // The page number is not sent: every page asks for the same picks, signed like the other
        // requests.
        return ApiClient.create("https://mapi.shop.example/").getHomePicks(ApiSigner.signParams(params, view.getHostActivity()))
                .map(PickPresenterImpl::asGoodsPage);
    }

    /** The picks as the one page of a goods list. */
    private static ResponseGoodsList asGoodsPage(final BaseResponse<HomePickGoods> picks) {
        // The wrapper reads the picks when asked rather than when it is created, and passes the
        // status on as it came.
        return new ResponseGoodsList() {
            @Override
            public int getStatus() {
                return picks.getStatus();
            }

            @Override
            public Data getData() {
                final HomePickGoods goods = picks.getData();
                // Data is null when the response has no picks or no list, so such an answer looks
                // like a goods list without data.
                return goods == null || goods.getList() == null ? null : new Data() {
                    @Override
                    public int getTotal() {
                        // The total is the list's own size: 20 picks give a total of 20, since the
                        // one page is the whole list.
                        return goods.getList().size();
                    }

                    @Override
                    public List<NormGoodsBean> getList() {
                        return goods.getList();
                    }
                };
            }
        };
    }
}
