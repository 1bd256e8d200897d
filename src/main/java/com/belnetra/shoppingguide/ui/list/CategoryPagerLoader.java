/*
 * Fetches the categories a route answers and turns them into a tab strip plus a pager with one
 * page per category. The caller passes the ApiService call, so one loader serves routes with
 * different response types, and newPage makes each category's fragment. The request runs on io and
 * delivers on the main thread.
 */
package com.belnetra.shoppingguide.ui.list;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.belnetra.shoppingguide.model.BaseResponse;
import com.belnetra.shoppingguide.network.ApiClient;
import com.belnetra.shoppingguide.network.ApiService;
import com.belnetra.shoppingguide.network.ApiSigner;
import com.belnetra.shoppingguide.ui.adapter.FragmentListAdapter;
import com.belnetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.belnetra.shoppingguide.ui.widget.tablayout.TabItem;
import com.belnetra.shoppingguide.ui.widget.toast.ToastHelper;
import com.dataoke.shoppingguide.app299437.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * One way for the category pages (ranking, discount) to build their pager: the categories the
 * route answers become the tab strip and one list page each in the pager; a failure shows a toast.
 */
public class CategoryPagerLoader {

    public static <T extends TabItem> void load(final FragmentActivity activity, String route,
                                                Func2<ApiService, Map<String, Object>, Observable<BaseResponse<List<T>>>> call,
                                                final ViewPager pager, final CustomTabLayout tabLayout,
                                                final Func1<T, Fragment> newPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiSigner.encodeApi(route));
        call.call(ApiClient.create("https://mapi.shop.example/"), ApiSigner.signParams(params, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<T>>>() {
                    @Override
                    public void call(BaseResponse<List<T>> response) {
                        // Only status 0 builds the tabs; any other status leaves the pager as it
                        // was and shows no message.
                        if (response.getStatus() == 0) {
                            showTabs(activity, response.getData(), pager, tabLayout, newPage);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastHelper.show(activity.getString(R.string.load_failed));
                    }
                });
    }

    private static <T extends TabItem> void showTabs(FragmentActivity activity, List<T> tabs, ViewPager pager,
                                                     CustomTabLayout tabLayout, Func1<T, Fragment> newPage) {
        final List<Fragment> fragments = new ArrayList<>();
        for (T tab : tabs) {
            // Pages are made in the order of the answer, so tab i and page i show the same
            // category.
            fragments.add(newPage.call(tab));
        }
        pager.setAdapter(new FragmentListAdapter(activity.getSupportFragmentManager(), fragments));
        // A limit equal to the tab count makes the pager keep every page; with 8 categories it
        // keeps all 8 fragments, not just the neighbours of the current one.
        pager.setOffscreenPageLimit(tabs.size());
        // The tab layout gets the same list, so the labels line up with the pages.
        tabLayout.setViewPager(pager, tabs);
    }
}
