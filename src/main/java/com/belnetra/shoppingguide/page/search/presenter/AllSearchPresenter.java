/*
 * The whole-network search presenter: init wires the bar, and each keyword, typed or confirmed, is
 * applied through the view.
 */
package com.belnetra.shoppingguide.page.search.presenter;

import com.belnetra.shoppingguide.model.db.Goods_Search_Hot_New;

public interface AllSearchPresenter {

    /** Joins the search bar. */
    void init();

    /** Opens the keyword's results in the whole network. */
    void onKeywordApplied(Goods_Search_Hot_New keyword);

    /** Applies a keyword the user confirmed in the dialog. */
    void onKeywordConfirmed(Goods_Search_Hot_New keyword);
}
