/*
 * A single init call loads the categories and fills both the tab strip and the pager.
 */
package com.belnetra.shoppingguide.page.rank.presenter;

/**
 * The ranking page: its categories become the tab strip and the pager's list pages.
 */
public interface SnapUpNewPresenter {
    void init();
}
