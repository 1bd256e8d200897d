package com.belnetra.shoppingguide.network;

import com.belnetra.shoppingguide.model.BaseResponse;
import com.belnetra.shoppingguide.model.ResponseGoodsList;
import com.belnetra.shoppingguide.page.index.nine.bean.ResponseNineNew;
import com.belnetra.shoppingguide.page.personal.login.bean.ResponseLogin;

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
    Observable<ResponseLogin> userLogin(@QueryMap Map<String, Object> params);

    @GET("api")
    Observable<BaseResponse<Object>> deleteCollect(@QueryMap Map<String, Object> params);
}
