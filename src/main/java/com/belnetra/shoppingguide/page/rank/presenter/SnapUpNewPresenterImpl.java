/*
 * init gives CategoryPagerLoader five things: the host activity, the rank-category route, the
 * service call that fetches categories, the pager and tab strip, and a factory that turns each tab
 * into its list page.
 */
package com.belnetra.shoppingguide.page.rank.presenter;

import com.belnetra.shoppingguide.network.ApiService;
import com.belnetra.shoppingguide.page.rank.SnapUpListFragment;
import com.belnetra.shoppingguide.page.rank.SnapUpPageHost;
import com.belnetra.shoppingguide.ui.list.CategoryPagerLoader;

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
        // Each page is built from its tab's id alone.
        CategoryPagerLoader.load(host.getBaseActivity(), "goods/rank-category", ApiService::getSnapUpCategories,
                host.getViewPager(), host.getTabLayout(), tab -> SnapUpListFragment.newInstance(tab.getId()));
    }
}
