/*
 * A one-method interface, implemented by DiscountActivityPresenterImpl.
 */
package com.belnetra.shoppingguide.page.discount.presenter;

/**
 * The discount page: its categories become the tab strip and the pager's list pages.
 */
public interface DiscountActivityPresenter {
    void initPager();
}
