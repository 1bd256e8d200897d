/*
 * Implemented by IndexDdqPresenterImpl; loadData can be called again, as the error view's reload
 * does.
 */
package com.belnetra.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {

    void loadData();
}
