/*
 * Every method is a GET to the same relative path "api". The route itself travels among the query
 * parameters, which the caller builds and passes through ApiSigner.signParams. The methods differ
 * only in their return types, which decide how Gson parses each reply and which RxJava version
 * delivers it.
 */
package com.belnetra.shoppingguide.network;

import com.belnetra.shoppingguide.model.BaseResponse;
import com.belnetra.shoppingguide.model.ResponseGoodsList;
import com.belnetra.shoppingguide.model.RushBuyRoundBean;
import com.belnetra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.belnetra.shoppingguide.model.db.Today_Classify;
import com.belnetra.shoppingguide.page.discount.bean.DiscountCategoryBean;
import com.belnetra.shoppingguide.page.index.home.bean.HomePickGoods;
import com.belnetra.shoppingguide.page.index.nine.bean.ResponseNineNew;
import com.belnetra.shoppingguide.page.personal.login.bean.ResponseLogin;
import com.belnetra.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The shop API: every call goes to "api" with the route and the signed parameters (ApiSigner).
 */
public interface ApiService {

    /**
     * Parsed into ResponseNineNew rather than into the generic envelope.
     */
    @GET("api")
    Observable<ResponseNineNew> getNineNewData(@QueryMap Map<String, Object> params);

    /**
     * Used for any route that answers with a page of goods, such as the favourites list and the
     * discount lists.
     */
    @GET("api")
    Observable<ResponseGoodsList> getGoodsList(@QueryMap Map<String, Object> params);

    /**
     * The snap-up categories arrive as TabItem entries, ready for a tab strip.
     */
    @GET("api")
    Observable<BaseResponse<List<TabItem>>> getSnapUpCategories(@QueryMap Map<String, Object> params);

    /**
     * The server's hot search words, each with its act and describe fields.
     */
    @GET("api")
    Observable<BaseResponse<List<Goods_Search_Hot_New>>> getSearchHotWords(@QueryMap Map<String, Object> params);

    /** A list of words: the search categories, or the suggestions for a keyword. */
    @GET("api")
    Observable<BaseResponse<List<String>>> getSearchWords(@QueryMap Map<String, Object> params);

    /** RxJava 2: data is the goods' share link. */
    @GET("api")
    io.reactivex.Observable<BaseResponse<String>> getShareLink(@QueryMap Map<String, Object> params);

    /** RxJava 2: data is the share help text, URL-encoded and HTML-escaped. */
    @GET("api")
    io.reactivex.Observable<BaseResponse<String>> getShareHelp(@QueryMap Map<String, Object> params);

    /**
     * Each category carries its banner URL besides its tab fields.
     */
    @GET("api")
    Observable<BaseResponse<List<DiscountCategoryBean>>> getDiscountCategories(@QueryMap Map<String, Object> params);

    /**
     * The rounds whose status fields the app sets afterwards from their start times.
     */
    @GET("api")
    Observable<BaseResponse<List<RushBuyRoundBean>>> getRushBuyRounds(@QueryMap Map<String, Object> params);

    /**
     * The login reply, parsed into its own response type.
     */
    @GET("api")
    Observable<ResponseLogin> userLogin(@QueryMap Map<String, Object> params);

    /**
     * data is read as a plain Object; the favourites page checks only status.
     */
    @GET("api")
    Observable<BaseResponse<Object>> deleteCollect(@QueryMap Map<String, Object> params);

    /**
     * The home tabs, with the picks entry first.
     */
    @GET("api")
    Observable<BaseResponse<List<Today_Classify>>> getHomeCategories(@QueryMap Map<String, Object> params);

    @GET("api")
    Observable<BaseResponse<HomePickGoods>> getHomePicks(@QueryMap Map<String, Object> params);

    /**
     * For routes whose data is a flat map from string to string.
     */
    @GET("api")
    Observable<BaseResponse<Map<String, String>>> getStringMap(@QueryMap Map<String, Object> params);
}
