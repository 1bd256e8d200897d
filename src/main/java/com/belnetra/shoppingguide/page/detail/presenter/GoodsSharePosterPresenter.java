/*
 * Sends a signed share-link request on an IO thread and reports the answer to the view on the main
 * thread; the poster turns that link into a QR code. captureView is separate and synchronous: it
 * renders a view that has been laid out into a new bitmap.
 */
package com.belnetra.shoppingguide.page.detail.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import com.belnetra.shoppingguide.network.ApiClient;
import com.belnetra.shoppingguide.network.ApiSigner;
import com.belnetra.shoppingguide.page.detail.contract.GoodsSharePosterContract;
import com.dtk.lib_base.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for a goods' share link (for the poster's QR code) and draws the poster into a
 * bitmap.
 */
public class GoodsSharePosterPresenter extends BasePresenter<GoodsSharePosterContract.GoodsSharePosterView> {

    /** pics: the poster's picture URLs joined by ","; hasCoupon: "1" or "0". */
    public void requestQrCode(Context context, String id, String goodsId, String pics, String hasCoupon, String origin) {
        Map<String, Object> params = new HashMap<>();
        // The encoded route goes in with the other parameters, so it is signed along with them.
        params.put("", ApiSigner.encodeApi("goods/share-link"));
        params.put("id", id);
        params.put("goods_id", goodsId);
        params.put("pics", pics);
        params.put("has_coupon", hasCoupon);
        params.put("origin", origin);
        addDisposable(ApiClient.create("https://mapi.shop.example/").getShareLink(ApiSigner.signParams(params, context))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only status 0 with a non-empty link counts as success. Any other answer, and
                    // any network error, ends in onGetQrCodeFailed.
                    if (response.getStatus() == 0 && !TextUtils.isEmpty(response.getData())) {
                        getView().onGetQrCodeSuccess(response.getData());
                    } else {
                        getView().onGetQrCodeFailed();
                    }
                }, error -> getView().onGetQrCodeFailed()));
    }

    /** The view as it is drawn, in a bitmap of its size. */
    public Bitmap captureView(View view) {
        // The view must already be laid out, because a width or height of 0 makes createBitmap
        // throw. At 4 bytes a pixel, a 1080 by 1920 poster takes about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view as it is now, its children included, into the bitmap through the canvas.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
