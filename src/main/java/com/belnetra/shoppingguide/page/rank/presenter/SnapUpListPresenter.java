/*
 * init must run before loadData. setCurrentPosition is the signal that this list's page is being
 * shown.
 */
package com.belnetra.shoppingguide.page.rank.presenter;

/**
 * One ranking category's goods list.
 */
public interface SnapUpListPresenter {
    void setCurrentPosition(int position);

    void init();

    void loadData(int requestType);
}
