/*
 * Shows the full search page: a header with back, keyword box, title and search icon, a
 * related-word list, and hot, category and history tag sections with a clear-history control. All
 * of it is driven by a DtkSearchPresenter built from this fragment, which reaches every bound view
 * and the host activity's Intent through the DtkSearchFragmentView getters. initView wires the
 * back button and marks the fragment prepared. loadData then runs presenter.init and
 * presenter.loadData a single time, once the page is both visible and prepared, while every
 * onResume calls presenter.refresh. Visibility changes are reported to EventStatistics as page
 * start and end.
 */
package com.belnetra.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app299437.R;
import com.belnetra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.belnetra.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.belnetra.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.belnetra.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnetra.shoppingguide.ui.widget.CleanableEditText;
import com.belnetra.shoppingguide.util.system.KeyboardUtils;
import com.xckj.stat.sdk.core.EventStatistics;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        OnItemClickListener, DtkSearchFragmentView {
    private static String logTag = DtkSearchFragment.class.getSimpleName();
    private DtkSearchPresenter presenter;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    /**
     * Set after the first init and load so that later loadData calls do nothing. Nothing in this
     * class resets it, so a recreated view of the same instance is not loaded again here.
     */
    private boolean dataLoaded = false;


    /**
     * Creates the fragment with categoryType in its arguments under the key "category_tag".
     */
    public static DtkSearchFragment newInstance(String categoryType) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryType);
        DtkSearchFragment searchFragment = new DtkSearchFragment();
        searchFragment.setArguments(bundle);
        return searchFragment;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, independent of visibility and of dataLoaded, so the presenter must
        // already exist from initPresenter.
        presenter.refresh();
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the statistics page only when isPageStarted is set, pairing with onPageStart in
        // onVisible.
        if (isPageStarted) {
            EventStatistics.onPageEnd();
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    protected void loadData() {
        // Example: if initView runs while isVisible is false, it sets isPrepared but loads
        // nothing. The first call with both flags true initializes, loads and sets dataLoaded, and
        // every later call is skipped.
        if (isVisible && isPrepared && !dataLoaded) {
            presenter.init();
            presenter.loadData();
            dataLoaded = true;
        }
    }

    @Override
    protected void initView() {
        // Back hides the soft keyboard for the edit box, if it is still bound, before finishing
        // the host activity.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtSearchKeyword != null) {
                    KeyboardUtils.hideSoftInput(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });
        // loadData below does its one-time load only if isVisible is already true at this point.
        isPrepared = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }

    /**
     * Returns the edit box text trimmed, so "  shoes " gives "shoes", or "" once unbind has nulled
     * the view.
     */
    public String getKeyword() {
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword = keyword + edtSearchKeyword.getText().toString();
            keyword = keyword.trim();
        }
        return keyword;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    /**
     * Gives the presenter the host activity's launch Intent, so mActivity must be set when this is
     * called.
     */
    @Override
    public Intent getIntent() {
        return mActivity.getIntent();
    }

    @Override
    public CleanableEditText getEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getKeywordTextBar() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getTitleTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getSearchIconView() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotListView() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListView() {
        return linearCategoryList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through DtkSearchFragment$$ViewBinder. They are null before this
        // call and after the unbind in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onVisible() {
        super.onVisible();

        // Starts page statistics under logTag; unlike the all-search fragment, there is no
        // clipboard check on becoming visible.
        EventStatistics.onPageStart(logTag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // Inflates the search layout without attaching it to container and stores it in the base
        // class field rootView.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    /**
     * Ignores a null or empty keyword. Otherwise it fills the edit box and title, puts the cursor
     * after the last character, and passes an act-1 Goods_Search_Hot_New named and described by
     * the keyword to onKeywordApplied. The views are used unchecked, so call this only while they
     * are bound.
     */
    public void applyKeyword(String keyword) {
        if (keyword == null || keyword.equals("") || keyword.length() <= 0) {
            return;
        }
        Goods_Search_Hot_New keywordNew = new Goods_Search_Hot_New();
        keywordNew.setAct(1);
        keywordNew.setName(keyword);
        keywordNew.setDescribe(keyword);
        edtSearchKeyword.setText(keyword);
        tvSearchKeyword.setText(keyword);
        edtSearchKeyword.setSelection(keyword.length());
        presenter.onKeywordApplied(keywordNew);
    }

    /**
     * This getter and the ones after it hand the presenter the history, tag-layout, clear-history
     * and related-word views, and they return null after onDestroyView.
     */
    @Override
    public LinearLayout getHistoryListView() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryView() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound fields after the base teardown; getKeyword and the back listener check
        // for this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
