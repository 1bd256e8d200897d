/*
 * Implemented by PickPresenterImpl, where the first loadData builds the list, so an earlier
 * updatePosition does nothing.
 */
package com.belnetra.shoppingguide.page.index.home.presenter;

/**
 * The picks page's list: loadData loads it (the first time) or reloads it (a pull), and
 * updatePosition puts the shown position on the home tab's float button.
 */
public interface PickPresenter {
    void updatePosition(int position);

    void loadData();
}
