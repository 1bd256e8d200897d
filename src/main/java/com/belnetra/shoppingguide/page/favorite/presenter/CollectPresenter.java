package com.belnetra.shoppingguide.page.favorite.presenter;

/**
 * The favourites page's presenter: init sets up the page's list and controls, requestData loads
 * the signed-in user's favourites in the given way (70002 first load, 70001 refresh).
 */
public interface CollectPresenter {

    void init();

    void requestData(int requestType);
}
