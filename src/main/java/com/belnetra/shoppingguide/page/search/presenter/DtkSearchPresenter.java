/*
 * The calls the in-app search page makes on its presenter. A keyword reaches it as a
 * Goods_Search_Hot_New, the same type the whole-network presenter takes.
 */
package com.belnetra.shoppingguide.page.search.presenter;

import com.belnetra.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {

    /** Joins the search bar, the suggestions and the history's clear control. */
    void init();

    /** Loads the hot words and the categories. */
    void loadData();

    /** Redraws the history. */
    void refresh();

    /** Saves the keyword in the history and opens its results. */
    void onKeywordApplied(Goods_Search_Hot_New keyword);
}
