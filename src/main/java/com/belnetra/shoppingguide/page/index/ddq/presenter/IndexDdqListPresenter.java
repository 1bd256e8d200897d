/*
 * Implemented by IndexDdqListPresenterImpl; init must come before fetchList, which uses its list.
 */
package com.belnetra.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {

    void setPosition(int position);

    void init();

    void fetchList(int requestType);
}
