/*
 * Loads the category page's data and turns it into a four-column navigation grid and a ViewPager
 * with one list fragment per category. loadPage prepares the views, sends a signed request on an
 * IO thread and handles the answer on the main thread. There, navigation entries go to
 * navigationAdapter and categories become tab items and fragments. Request type 70001 keeps the
 * current grid and shows no loading or error view. Any other type rebuilds the grid and falls back
 * to the error view with a retry button. refresh chooses between reloading the whole page and
 * reloading only the current tab.
 */
package com.belnetra.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.belnetra.shoppingguide.aapush.bean.IntentDataBean;
import com.belnetra.shoppingguide.network.ApiClient;
import com.belnetra.shoppingguide.network.ApiSigner;
import com.belnetra.shoppingguide.page.index.nine.NineNewListFragment;
import com.belnetra.shoppingguide.page.index.nine.NineNewPageView;
import com.belnetra.shoppingguide.page.index.nine.adapter.NineNewListFgAdapter;
import com.belnetra.shoppingguide.page.index.nine.adapter.RecNineNewNavigationAdapter;
import com.belnetra.shoppingguide.page.index.nine.bean.NineNewNavigationBean;
import com.belnetra.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.belnetra.shoppingguide.page.index.nine.bean.ResponseNineNew;
import com.belnetra.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnetra.shoppingguide.ui.widget.toast.ToastHelper;
import com.belnetra.shoppingguide.ui.widget.tablayout.TabItem;
import com.belnetra.shoppingguide.util.intent.jump.IntentJumper;
import com.belnetra.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NineNewPresenterImpl implements NineNewPresenter {
    private NineNewPageView view;
    private RecNineNewNavigationAdapter navigationAdapter;
    private NineNewListFgAdapter fragmentAdapter;

    /**
     * Taken once from the view in the constructor; used for the grid, the request signing and the
     * navigation jumps.
     */
    private Activity activity;

    /**
     * Both lists are replaced by the ones in each successful answer.
     */
    private List<NineNewTabBean> tabList;
    private List<NineNewNavigationBean> navigationList;

    private GridLayoutManager gridLayoutManager;

    public NineNewPresenterImpl(NineNewPageView view) {
        this.view = view;
        activity = this.view.getPageActivity();
    }

    private void showNavigation(List<NineNewNavigationBean> navigations) {
        navigationAdapter.setNavigationList(navigations);
    }

    /**
     * Each call builds a new adapter and a new set of fragments, which replace whatever the pager
     * showed before.
     */
    private void showTabs(List<NineNewTabBean> categories, List<TabItem> tabs) {
        fragmentAdapter = new NineNewListFgAdapter(view.getPageFragmentManager());
        final List<BaseFragment> fragments;
        fragments = createTabFragments(categories);
        fragmentAdapter.setTabs(categories, fragments);
        view.getViewPager().setAdapter(fragmentAdapter);
        // A limit equal to the tab count keeps every page alive: with 5 tabs the pager keeps up to
        // 5 pages on each side of the current one, so each list fragment stays created after its
        // first load.
        view.getViewPager().setOffscreenPageLimit(tabs.size());
        view.getTabFrame().setVisibility(View.VISIBLE);
        view.getTabLayout().setVisibility(View.VISIBLE);
        view.getTabLayout().setViewPager(view.getViewPager(), tabs);
        view.getTabLayout().setTabTextSize(14.0F, 14.0F);
    }

    private List<BaseFragment> createTabFragments(List<NineNewTabBean> tabs) {
        List<BaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            fragments.add(NineNewListFragment.newInstance(tabs.get(i)));
        }
        return fragments;
    }

    private void hideRefreshing() {
        if (view.getSwipeLayout() != null) {
            view.getSwipeLayout().setRefreshing(false);
        }
    }

    private void setupNavigation() {
        gridLayoutManager = new GridLayoutManager(activity, 4);
        view.getNavRecycler().setLayoutManager(gridLayoutManager);
        if (view.getNavRecycler().getItemDecorationCount() == 0) { // a reload keeps the one spacing
            view.getNavRecycler().addItemDecoration(
                    new SpaceItemDecoration(activity.getApplicationContext(), 10019, 1
                    ));
        }
        // The adapter starts on an empty list and gets its entries later through showNavigation.
        // Type 70001 skips this method, so it relies on an earlier load of another type having
        // created navigationAdapter.
        navigationList = new ArrayList<>();
        navigationAdapter = new RecNineNewNavigationAdapter(activity, navigationList);
        // With four columns, rows pack as 0 (two) + 1 + 2, then 3 (two) + 4 + 5; entries from
        // position 6 on fill four to a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // The first and fourth entries take two of the four columns.
            @Override
            public int getSpanSize (int position){
                switch (position) {
                    case 3:
                    case 0:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        view.getNavRecycler().setAdapter(navigationAdapter);
        // A tap copies the entry's title, jump type and jump value into an IntentDataBean and lets
        // IntentJumper open the target.
        navigationAdapter.setOnNavigationClickListener(new RecNineNewNavigationAdapter.OnNavigationClickListener() {
            @Override
            public void onNavigationClick(View view, int position) {
                NineNewNavigationBean bean = navigationAdapter.getNavigationItem(position);
                IntentDataBean dataBean = new IntentDataBean();
                dataBean.setTitle(bean.getTitle());
                dataBean.setType(bean.getJump_type());
                dataBean.setUrl(bean.getJump_value());
                IntentJumper.jump(dataBean, activity);

            }
        });
    }

    @Override
    public void refresh() {
        // Tab 0 reloads the whole page in place, and any other tab reloads only its own list. The
        // cast holds because createTabFragments fills the adapter only with NineNewListFragment
        // instances. fragmentAdapter is the one built by the last showTabs.
        int currentIndex = view.getViewPager().getCurrentItem();
        if (currentIndex == 0) {
            loadPage(70001);
        } else {
            NineNewListFragment fragment =
                    (NineNewListFragment) fragmentAdapter.getFragment(currentIndex);
            fragment.getView().requestLayout();
            fragment.reloadList();
        }
    }

    @Override
    public void loadPage(final int requestType) {
        // The error view is hidden on every call, retries included, before anything else is shown.
        view.getErrorView().setVisibility(View.GONE);
        // 70001 refreshes in place: no loading view, and a failure only shows a toast
        if (requestType != 70001) {
            setupNavigation();
            view.getLoadingView().setVisibility(View.VISIBLE);
        }
        Map<String, Object> params = new HashMap<>();
        // The endpoint path is encoded, and the parameter map is signed with the activity, before
        // the request goes out.
        params.put("", ApiSigner.encodeApi("home/nine-point-nine"));
        ApiClient.create("https://mapi.shop.example/").getNineNewData(ApiSigner.signParams(params, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseNineNew>() {
            @Override
            public void call(ResponseNineNew responseNineNew) {
                // The swipe spinner stops first, whatever the answer holds.
                hideRefreshing();
                if (responseNineNew != null) {
                    // Navigation and categories are read only for status 0. If that answer has no
                    // categories on a load of another type, the loading view stays up until the
                    // check below hides it.
                    if (responseNineNew.getStatus() == 0) {
                        navigationList = responseNineNew.getData().getNavigation();
                        tabList = responseNineNew.getData().getCategory();
                        // An empty list leaves the current grid or tabs as they are.
                        if (navigationList.size() > 0) {
                            showNavigation(navigationList);
                        }
                        if (tabList.size() > 0) {
                            List<TabItem> tabItems = new ArrayList<>();
                            for (int i = 0; i < tabList.size(); i++) {
                                NineNewTabBean s = tabList.get(i);
                                TabItem tabItem = new TabItem();
                                tabItem.setTitle(s.getTitle());
                                tabItem.setId(s.getId());
                                tabItems.add(tabItem);
                            }
                            view.getLoadingView().setVisibility(View.GONE);
                            showTabs(tabList, tabItems);
                        }
                    } else {
                        view.getLoadingView().setVisibility(View.GONE);
                    }
                }
                // No categories (an empty, failed or missing answer): the reload, as when the request fails
                if (requestType != 70001 && view.getViewPager().getAdapter() == null) {
                    view.getLoadingView().setVisibility(View.GONE);
                    showErrorView();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed request hides the loading view. Types other than 70001 show the error
                // view with retry, while 70001 keeps the current content and shows only a toast.
                throwable.printStackTrace();
                view.getLoadingView().setVisibility(View.GONE);
                if (requestType != 70001) {
                    showErrorView();
                } else {
                    ToastHelper.show("");
                }
                hideRefreshing();
            }
        }, new Action0() {
            @Override
            public void call() {
            }
        });
    }

    /**
     * The retry listener is set again on each call and replaces the previous one. A tap runs
     * loadPage(70002), which takes the full path that rebuilds the grid and shows the loading
     * view.
     */
    public void showErrorView() {
        if (view.getErrorView() != null) {
            view.getErrorView().setVisibility(View.VISIBLE);

            view.getRetryButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadPage(70002);
                }
            });
        }
    }
}
