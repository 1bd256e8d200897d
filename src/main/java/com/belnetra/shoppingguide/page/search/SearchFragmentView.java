package com.belnetra.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnetra.shoppingguide.ui.widget.CleanableEditText;

/**
 * A search page as its presenter sees it: the host, the search bar's views, the typed keyword,
 * and applyKeyword, which shows a keyword in the bar and hands it to the presenter.
 */
public interface SearchFragmentView {

    Activity getHostActivity();

    CleanableEditText getEditText();

    LinearLayout getKeywordTextBar();

    TextView getTitleTextView();

    LinearLayout getRightIconView();

    String getKeyword();

    void applyKeyword(String keyword);
}
