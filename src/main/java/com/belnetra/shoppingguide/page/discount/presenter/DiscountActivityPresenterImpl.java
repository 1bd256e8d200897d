/*
 * Hands all the work to CategoryPagerLoader. It passes the route, the service method that fetches
 * the categories, the pager and tab layout from the host, and a factory that builds each
 * category's page.
 */
package com.belnetra.shoppingguide.page.discount.presenter;

import com.belnetra.shoppingguide.network.ApiService;
import com.belnetra.shoppingguide.page.discount.DiscountActivityHost;
import com.belnetra.shoppingguide.page.discount.DiscountListFragment;
import com.belnetra.shoppingguide.ui.list.CategoryPagerLoader;

/**
 * Asks the server for the discount categories and shows them as tabs, one DiscountListFragment a
 * category (with its banner) in the pager.
 */
public class DiscountActivityPresenterImpl implements DiscountActivityPresenter {
    private final DiscountActivityHost host;

    public DiscountActivityPresenterImpl(DiscountActivityHost host) {
        this.host = host;
    }

    @Override
    public void initPager() {
        // Each fragment gets its category's id and banner, so a list page needs no second lookup.
        CategoryPagerLoader.load(host.getBaseActivity(), "goods/discount-category", ApiService::getDiscountCategories,
                host.getViewPager(), host.getTabLayout(),
                category -> DiscountListFragment.newInstance(category.getId(), category.getBanner()));
    }
}
