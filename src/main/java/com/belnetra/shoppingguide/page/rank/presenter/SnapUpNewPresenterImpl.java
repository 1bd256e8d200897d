package com.belnetra.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.belnetra.shoppingguide.model.BaseResponse;
import com.belnetra.shoppingguide.network.ApiClient;
import com.belnetra.shoppingguide.network.ApiSigner;
import com.belnetra.shoppingguide.page.rank.SnapUpListFragment;
import com.belnetra.shoppingguide.page.rank.SnapUpPageHost;
import com.belnetra.shoppingguide.ui.widget.tablayout.TabItem;
import com.belnetra.shoppingguide.ui.widget.toast.ToastHelper;
import com.dataoke.shoppingguide.app299437.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Asks the server for the ranking categories and shows them as tabs, one SnapUpListFragment a
 * category in the pager.
 */
public class SnapUpNewPresenterImpl implements SnapUpNewPresenter {
    private final SnapUpPageHost host;

    public SnapUpNewPresenterImpl(SnapUpPageHost host) {
        this.host = host;
    }

    @Override
    public void init() {
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiSigner.encodeApi("goods/rank-category"));
        ApiClient.create("https://mapi.shop.example/")
                .getSnapUpCategories(ApiSigner.signParams(params, host.getBaseActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<TabItem>>>() {
                    @Override
                    public void call(BaseResponse<List<TabItem>> response) {
                        if (response.getStatus() == 0) {
                            showTabs(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastHelper.show(host.getBaseActivity().getString(R.string.load_failed));
                    }
                });
    }

    private void showTabs(List<TabItem> tabs) {
        final List<SnapUpListFragment> fragments = new ArrayList<>();
        for (TabItem tab : tabs) {
            fragments.add(SnapUpListFragment.newInstance(tab.getId()));
        }
        host.getViewPager().setAdapter(new FragmentPagerAdapter(host.getBaseActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        host.getViewPager().setOffscreenPageLimit(tabs.size());
        host.getTabLayout().setViewPager(host.getViewPager(), tabs);
    }
}
