/*
 * Wires a SearchFragmentView for whole-network search. The keyboard's search key and the right
 * icon both apply the typed keyword through the view. An applied keyword hides the keyboard and
 * opens SearchResultActivity with SCOPE_ALL.
 */
package com.belnetra.shoppingguide.page.search.presenter;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belnetra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.belnetra.shoppingguide.page.search.SearchFragmentView;
import com.belnetra.shoppingguide.page.search.SearchResultActivity;
import com.belnetra.shoppingguide.util.system.KeyboardUtils;

public class AllSearchPresenterImpl implements AllSearchPresenter {
    private final SearchFragmentView view;

    public AllSearchPresenterImpl(SearchFragmentView view) {
        this.view = view;
    }

    /** The keyboard's search action and the search icon apply the typed keyword. */
    static void joinSearchBar(TextView editText, View searchIcon, final Runnable applyTyped) {
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                applyTyped.run();
            }
            // The action is consumed only for the search key, so other editor actions keep their
            // default handling.
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
        searchIcon.setOnClickListener(v -> applyTyped.run());
    }

    @Override
    public void init() {
        joinSearchBar(view.getEditText(), view.getRightIconView(), () -> view.applyKeyword(view.getKeyword()));
    }

    @Override
    public void onKeywordApplied(Goods_Search_Hot_New keyword) {
        // The keyboard is hidden before the result page starts.
        KeyboardUtils.hideSoftInput(view.getEditText(), 0);
        view.getHostActivity().startActivity(SearchResultActivity.createIntent(view.getHostActivity(),
                keyword.getName(), SearchResultActivity.SCOPE_ALL));
    }

    @Override
    public void onKeywordConfirmed(Goods_Search_Hot_New keyword) {
        // A confirmed keyword goes back through the view, so it shows in the bar before it is
        // applied.
        view.applyKeyword(keyword.getName());
    }
}
