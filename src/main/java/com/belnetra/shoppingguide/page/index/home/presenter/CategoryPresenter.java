/*
 * Implemented by CategoryPresenterImpl, where initList must run before requestGoods or an order
 * change, since both use the list it builds.
 */
package com.belnetra.shoppingguide.page.index.home.presenter;

/**
 * A home category's goods list: initList builds it, initData joins the sort bar, requestGoods
 * loads the first page in the given way, updatePosition puts the shown position on the float
 * button.
 */
public interface CategoryPresenter {
    void updatePosition(int position);

    void initList();

    void initData();

    void requestGoods(int requestType);
}
