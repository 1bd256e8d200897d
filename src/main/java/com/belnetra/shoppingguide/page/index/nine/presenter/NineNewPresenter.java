/*
 * Contract for refreshing the page or loading by request type.
 */
package com.belnetra.shoppingguide.page.index.nine.presenter;

public interface NineNewPresenter {
    void refresh();

    void loadPage(int requestType);
}
