package com.belnetra.shoppingguide.network;

import com.belnetra.shoppingguide.model.BaseResponse;
import com.belnetra.shoppingguide.model.ResponseGoodsList;
import com.belnetra.shoppingguide.model.db.Today_Classify;
import com.belnetra.shoppingguide.page.index.home.bean.HomePickGoods;
import com.belnetra.shoppingguide.page.index.nine.bean.ResponseNineNew;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The shop API: every call goes to "api" with the route and the signed parameters (ApiSigner).
 */
public interface ApiService {

    @GET("api")
    Observable<ResponseNineNew> getNineNewData(@QueryMap Map<String, Object> params);

    @GET("api")
    Observable<ResponseGoodsList> getGoodsList(@QueryMap Map<String, Object> params);

    @GET("api")
    Observable<BaseResponse<List<Today_Classify>>> getHomeCategories(@QueryMap Map<String, Object> params);

    @GET("api")
    Observable<BaseResponse<HomePickGoods>> getHomePicks(@QueryMap Map<String, Object> params);

    @GET("api")
    Observable<BaseResponse<Map<String, String>>> getStringMap(@QueryMap Map<String, Object> params);
}
