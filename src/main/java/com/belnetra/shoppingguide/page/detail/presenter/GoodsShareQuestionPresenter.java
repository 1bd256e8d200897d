/*
 * Sends one signed request whose only parameter is the encoded route, then hands the returned text
 * to the view on the main thread.
 */
package com.belnetra.shoppingguide.page.detail.presenter;

import android.content.Context;

import com.belnetra.shoppingguide.network.ApiClient;
import com.belnetra.shoppingguide.network.ApiSigner;
import com.belnetra.shoppingguide.page.detail.contract.GoodsShareQuestionContract;
import com.belnetra.shoppingguide.util.log.LogUtil;
import com.dtk.lib_base.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the share help text.
 */
public class GoodsShareQuestionPresenter extends BasePresenter<GoodsShareQuestionContract.GoodsShareQuestionView> {

    public void loadQuestionContent(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiSigner.encodeApi("goods/share-help"));
        addDisposable(ApiClient.create("https://mapi.shop.example/").getShareHelp(ApiSigner.signParams(params, context))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-zero status shows nothing and calls no view method, so the page keeps
                    // what it had. Network and parsing errors are only logged, and the user sees
                    // no message.
                    if (response.getStatus() == 0) {
                        getView().showQuestionContent(response.getData());
                    }
                }, error -> LogUtil.error("share help failed: " + error)));
    }
}
