/*
 * Drives the home tab: refresh asks for the categories, and on success loadData turns them into
 * pager pages and strip tabs, after which the home fragment may move to a pushed category. The
 * server's list is kept in the static todayClassifyList and copied into pages, which alone backs
 * the pager adapter, the tabs and the pop grid, so all three share one order. init must run first,
 * because loadData notifies the adapter that init makes. loadExtras is a separate request, and its
 * failure changes nothing.
 */
package com.belnetra.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.belnetra.shoppingguide.model.db.Today_Classify;
import com.belnetra.shoppingguide.network.ApiClient;
import com.belnetra.shoppingguide.network.ApiService;
import com.belnetra.shoppingguide.network.ApiSigner;
import com.belnetra.shoppingguide.page.index.home.HomeCategoryFragment;
import com.belnetra.shoppingguide.page.index.home.HomePickFragment;
import com.belnetra.shoppingguide.page.index.home.IndexHomeFragment;
import com.belnetra.shoppingguide.page.index.home.IndexHomeViewProvider;
import com.belnetra.shoppingguide.page.search.SearchActivity;
import com.belnetra.shoppingguide.ui.widget.tablayout.TabItem;
import com.dataoke.shoppingguide.app299437.R;
import com.dtk.lib_view.imageview.PicLoadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The home tab: the server's categories (picks first) are the pager's pages, the tab strip's tabs
 * and the pop grid's entries, in one order; the extras are the search hint and the float ad.
 */
public class IndexHomePresenter {
    /** The categories the server gave last, in page order. */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final IndexHomeViewProvider view;
    /**
     * The pager's own copy of the categories. Only loadData changes it, so a new server list shows
     * only once loadData runs.
     */
    private final List<Today_Classify> pages = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;

    public IndexHomePresenter(IndexHomeViewProvider view) {
        this.view = view;
    }

    private ApiService api() {
        return ApiClient.create("https://mapi.shop.example/");
    }

    /**
     * Puts the route, encoded by ApiSigner, in a new map and signs that map for the host activity;
     * both home requests pass through it.
     */
    private Map<String, Object> signed(String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiSigner.encodeApi(route));
        return ApiSigner.signParams(params, view.getHostActivity());
    }

    /** The pager's pages, the error view's reload and the float ad's close control. */
    public void init() {
        // A FragmentPagerAdapter reuses a fragment it has already made for a position, so getItem
        // runs only for positions not made before.
        pagerAdapter = new FragmentPagerAdapter(view.getFragmentHost().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is always the picks page, built from its title alone; every other
                // position is a category page given its title and cid.
                Today_Classify page = pages.get(position);
                return position == 0 ? HomePickFragment.newInstance(page.getTitle())
                        : HomeCategoryFragment.newInstance(page.getTitle(), page.getCid());
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        };
        view.getViewPager().setAdapter(pagerAdapter);
        // The reload button sits inside the error view and starts a full refresh.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(v -> refresh());
        view.getFloatCloseLayout().setOnClickListener(v -> view.getDragFloatView().setVisibility(View.GONE));
    }

    /** Asks the server for the categories; they are shown, and then a pushed category's page. */
    public void refresh() {
        api().getHomeCategories(signed("home/categories"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus() != 0 || response.getData() == null) {
                        showError();
                        return;
                    }
                    // The static list is replaced before loadData, which copies it into pages.
                    todayClassifyList = response.getData();
                    view.getErrorReloadLayout().setVisibility(View.GONE);
                    loadData();
                    // Called after loadData, so the pages and tabs exist for the move to a pushed
                    // category.
                    IndexHomeFragment.scrollToPushedCategory();
                }, throwable -> showError());
    }

    /** The error view is for a first load that failed: categories already shown stay. */
    private void showError() {
        // When pages are already shown, a failed refresh is silent and the old categories stay.
        if (pages.isEmpty()) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    }

    /** Shows the categories held as the pages and the tabs. */
    public void loadData() {
        pages.clear();
        pages.addAll(todayClassifyList);
        pagerAdapter.notifyDataSetChanged();
        // The limit equals the page count, so every page stays alive once made; max keeps the
        // limit at least 1 when there are no categories.
        view.getViewPager().setOffscreenPageLimit(Math.max(1, pages.size()));
        List<TabItem> tabs = new ArrayList<>();
        for (Today_Classify category : pages) {
            TabItem tab = new TabItem();
            tab.setTitle(category.getTitle());
            // Each tab carries its category's cid as its id, alongside the title the pages also
            // use.
            tab.setId(category.getCid());
            tabs.add(tab);
        }
        // The strip is bound after the adapter has the new pages, so tabs and pages match in count
        // and order.
        view.getTabLayout().setViewPager(view.getViewPager(), tabs);
    }

    /** The search hint and the float ad from the server; without an answer both stay as they are. */
    public void loadExtras() {
        api().getStringMap(signed("home/extras"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Map<String, String> extras = response.getData();
                    if (response.getStatus() != 0 || extras == null) {
                        return;
                    }
                    // Each extra is applied only when present and non-empty; a missing one keeps
                    // what the view already shows.
                    if (!TextUtils.isEmpty(extras.get("search_hint"))) {
                        view.getSearchDescView().setText(extras.get("search_hint"));
                    }
                    if (!TextUtils.isEmpty(extras.get("float_ad_pic"))) {
                        PicLoadUtil.loadRoundPic(extras.get("float_ad_pic"), view.getFloatImage(), 0);
                        // The float ad appears only with a picture, and the close control set in
                        // init hides it again.
                        view.getDragFloatView().setVisibility(View.VISIBLE);
                    }
                }, throwable -> { });
    }

    /** The pop grid lists the pages' titles, in page order. */
    public void setPopGridData() {
        List<String> titles = new ArrayList<>();
        // Reads pages rather than the static list, so the grid matches the pager; before the first
        // loadData the grid is empty.
        for (Today_Classify category : pages) {
            titles.add(category.getTitle());
        }
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_today_pop_grid, titles));
    }

    /** The search bar opens the search page. */
    public void toSearch() {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }
}
