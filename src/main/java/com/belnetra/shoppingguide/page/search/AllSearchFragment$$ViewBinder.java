/*
 * Connects AllSearchFragment's six @Bind view fields to the views of its layout and clears them
 * again. bind looks up each id in the given source with findRequiredView, casts the view to the
 * field's declared type with castView, and assigns it. unbind sets every one of those fields back
 * to null. ButterKnife.bind and ButterKnife.unbind in the fragment route here, so the fragment's
 * views exist only between those two calls.
 */
package com.belnetra.shoppingguide.page.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app299437.R;
import com.belnetra.shoppingguide.ui.widget.CleanableEditText;

public class AllSearchFragment$$ViewBinder<T extends com.belnetra.shoppingguide.page.search
        .AllSearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error raised when the id is missing from source
        // or its view has the wrong type. Binding stops at the first failure, so later fields stay
        // unset.
        view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
        target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field " +
                "'linear_left_back'");
        // The id says keyword_bac while the field is linearSearchEditBac, and the message follows
        // the field name.
        view = finder.findRequiredView(source, R.id.linear_search_keyword_bac,
                "field 'linearSearchEditBac'");
        target.linearSearchEditBac = finder.castView(view, R.id.linear_search_keyword_bac,
                "field 'linearSearchEditBac'");
        view = finder.findRequiredView(source, R.id.edt_search_keyword, "field " +
                "'edtSearchKeyword'");
        target.edtSearchKeyword = finder.castView(view, R.id.edt_search_keyword, "field " +
                "'edtSearchKeyword'");
        view = finder.findRequiredView(source, R.id.linear_search_keyword_tv_bac,
                "field 'linearSearchTvBac'");
        target.linearSearchTvBac = finder.castView(view, R.id.linear_search_keyword_tv_bac,
                "field 'linearSearchTvBac'");
        view = finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'");
        target.tvSearchKeyword = finder.castView(view, R.id.tv_search_keyword, "field " +
                "'tvSearchKeyword'");
        view = finder.findRequiredView(source, R.id.linear_right_icon_search_all,
                "field 'linearRightIconSearchAll'");
        target.linearRightIconSearchAll = finder.castView(view, R.id
                .linear_right_icon_search_all, "field 'linearRightIconSearchAll'");
    }

    @Override
    public void unbind(T target) {
        // Nulling these lets the fragment's null checks on edtSearchKeyword detect that its views
        // are gone.
        target.linear_left_back = null;
        target.linearSearchEditBac = null;
        target.edtSearchKeyword = null;
        target.linearSearchTvBac = null;
        target.tvSearchKeyword = null;
        target.linearRightIconSearchAll = null;
    }
}
