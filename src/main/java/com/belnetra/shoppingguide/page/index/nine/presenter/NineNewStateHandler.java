/*
 * Presenter contract that adds a load-state setter to refresh and loadPage.
 */
package com.belnetra.shoppingguide.page.index.nine.presenter;

public interface NineNewStateHandler {

    void refresh();

    void loadPage(int requestType);

    void setLoadState(int firstLoad);
}
