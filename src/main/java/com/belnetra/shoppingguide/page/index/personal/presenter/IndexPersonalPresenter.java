/*
 * The contract between the personal tab's view and its presenter: set-up, data loading, a hook for
 * when the page shows again, and one handler per kind of tap. The codes below tell menu and trade
 * entries apart.
 */
package com.belnetra.shoppingguide.page.index.personal.presenter;

/**
 * The personal tab: the user, the app's version and the menu.
 */
public interface IndexPersonalPresenter {

    void initView();

    void loadData();

    void onPageVisible();

    /** 20005 favourites, 20006 footprint, 20007 feedback, 20008 service, 20009 about, 20010 help. */
    void handleMenuClick(int menu);

    void handleShareClick();

    void handleUpdateOldClick();

    void handleUpdateProClick();

    /** 30001 cart, 30002 orders. */
    void handleTradeClick(int trade);
}
