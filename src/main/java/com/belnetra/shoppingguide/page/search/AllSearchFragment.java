/*
 * Shows a search header with a back button, a keyword edit box and a keyword title, and hands the
 * searching to an AllSearchPresenter built from this fragment. Inflation, view binding, presenter
 * creation and the visibility callbacks come through BaseFragment's lifecycle. initView marks the
 * fragment prepared, and loadData starts the presenter once it is both visible and prepared. While
 * the page is visible, onVisible and onResume compare the clipboard text with the last stored
 * keyword and offer any new keyword in a confirm dialog; confirming passes it to the presenter,
 * which reaches the bound views through the SearchFragmentView getters.
 */
package com.belnetra.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app299437.R;
import com.belnetra.shoppingguide.cache.keyword.LastKeywordStore;
import com.belnetra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.belnetra.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.belnetra.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.belnetra.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnetra.shoppingguide.ui.widget.CleanableEditText;
import com.belnetra.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.belnetra.shoppingguide.util.system.ClipboardUtils;
import com.belnetra.shoppingguide.util.system.KeyboardUtils;
import com.xckj.stat.sdk.core.EventStatistics;

public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        OnItemClickListener, SearchFragmentView {
    /**
     * Simple class name, passed as the page name to EventStatistics.onPageStart.
     */
    private static String logTag = AllSearchFragment.class.getSimpleName();
    private AllSearchPresenter presenter;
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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;
    /**
     * True between onVisible and onInvisible, so onResume checks the clipboard only while the page
     * is shown; resuming while hidden offers nothing.
     */
    private boolean needsKeywordCheck = false;

    // Offers a new non-empty keyword once, then remembers it so it is not offered again.
    private void checkPendingKeyword() {
        String lastKeyword = LastKeywordStore.getLastKeyword();
        String clipKeyword = ClipboardUtils.getClipText();
        // Example: stored keyword "bag" and clipboard "shoes" show the dialog and store "shoes",
        // so a later call with the same clipboard is skipped. The keyword is stored when the
        // dialog is shown, whether or not the user confirms.
        if (!lastKeyword.equals(clipKeyword) && clipKeyword != null && !clipKeyword.equals("")) {
            showKeywordDialog(clipKeyword);
            LastKeywordStore.saveLastKeyword(clipKeyword);
        }
    }

    /**
     * Creates the fragment with categoryType in its arguments under the key "category_tag".
     */
    public static AllSearchFragment newInstance(String categoryType) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryType);
        AllSearchFragment allSearchFragment = new AllSearchFragment();
        allSearchFragment.setArguments(bundle);
        return allSearchFragment;
    }

    /**
     * Does nothing without a host activity. The message carries the keyword. Confirming builds a
     * Goods_Search_Hot_New with act 1 and with name and description both set to keyword, then
     * passes it to onKeywordConfirmed; cancelling only closes the dialog.
     */
    private void showKeywordDialog(final String keyword) {
        if (mActivity != null) {
            String baseDialogContent = "" + keyword + "";
            SpannableString spannableString = new SpannableString(baseDialogContent);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, baseDialogContent.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder =
                    new ConfirmDialog.ConfirmDialogBuilder(mActivity);
            confirmDialogBuilder.setMessage(spannableString);
            confirmDialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Goods_Search_Hot_New keywordNew = new Goods_Search_Hot_New();
                    keywordNew.setAct(1);
                    keywordNew.setName(keyword);
                    keywordNew.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.onKeywordConfirmed(keywordNew);
                    }
                }
            });
            confirmDialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            confirmDialogBuilder.create().show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsKeywordCheck) {
            checkPendingKeyword();
        }
    }


    @Override
    protected void onInvisible() {
        // Ends the statistics page only when isPageStarted is set, pairing with onPageStart in
        // onVisible.
        super.onInvisible();
        if (isPageStarted) {
            EventStatistics.onPageEnd();
        }
        needsKeywordCheck = false;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    protected void loadData() {
        // There is no once-guard here: each call made while both flags hold runs presenter.init
        // again.
        if (isVisible && isPrepared) {
            presenter.init();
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
        // The flag is set only after the back listener is in place; loadData below starts the
        // presenter only if isVisible is already true at this point.
        isPrepared = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenterImpl(this);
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

    /**
     * These getters make up the SearchFragmentView the presenter was built with; the view getters
     * return null after onDestroyView.
     */
    @Override
    public Activity getHostActivity() {
        return mActivity;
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
    public LinearLayout getRightIconView() {
        return linearRightIconSearchAll;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through AllSearchFragment$$ViewBinder. They are null before this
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
        // Checks the clipboard before setting needsKeywordCheck, so becoming visible offers a new
        // keyword at once and later resumes repeat the check.
        checkPendingKeyword();
        needsKeywordCheck = true;
        EventStatistics.onPageStart(logTag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // Inflates without attaching to container and stores the result in the base class field
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    /**
     * Ignores a null or empty keyword. Otherwise it writes the keyword into both the edit box and
     * the title, puts the cursor after its last character (position 5 for "shoes"), and passes an
     * act-1 Goods_Search_Hot_New to onKeywordApplied. The views are used without null checks, so
     * call this only while they are bound.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the base teardown; getKeyword and the back listener rely on
        // this through their null checks.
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
