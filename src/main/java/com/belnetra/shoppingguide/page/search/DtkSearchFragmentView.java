/*
 * The getters hand the presenter the views it wires and fills, and getKeyword and applyKeyword
 * read and set the keyword. It offers more than SearchFragmentView: the host's Intent, a search
 * icon view where that one has a right icon, and the tag-flow and suggestion views.
 */
package com.belnetra.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnetra.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The in-app search page as its presenter sees it: the search bar's views, the hot-word,
 * category and history tag flows with their containers, and the suggestions list.
 */
public interface DtkSearchFragmentView {

    Activity getHostActivity();

    Intent getIntent();

    CleanableEditText getEditText();

    LinearLayout getKeywordTextBar();

    TextView getTitleTextView();

    LinearLayout getSearchIconView();

    LinearLayout getHotListView();

    LinearLayout getCategoryListView();

    LinearLayout getHistoryListView();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryView();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordList();

    String getKeyword();

    /**
     * Shows a keyword in the bar and hands it on to the presenter, the same as in
     * SearchFragmentView.
     */
    void applyKeyword(String keyword);
}
