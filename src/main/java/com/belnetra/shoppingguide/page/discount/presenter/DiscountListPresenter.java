/*
 * The lifecycle of one list page: initList first, then loadData for each load, with visibility
 * changes reported as they happen.
 */
package com.belnetra.shoppingguide.page.discount.presenter;

/**
 * One discount category's goods under its banner.
 */
public interface DiscountListPresenter {
    void setPosition(int position);

    void initList();

    void loadData(int requestType);

    void onVisibleChanged(boolean visible);
}
