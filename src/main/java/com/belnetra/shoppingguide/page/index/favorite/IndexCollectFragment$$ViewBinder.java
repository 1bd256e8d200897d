/*
 * Connects IndexCollectFragment's view fields to the views in its layout, and later releases them.
 * bind finds each of 34 ids under source through the finder, casts each view to its field's
 * declared type and stores it on the target. unbind sets the same fields to null. The fragment
 * calls these through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so
 * the fields hold views only between those two calls. Every lookup is required, so a layout
 * without one of the ids makes bind throw instead of leaving that field null.
 */
package com.belnetra.shoppingguide.page.index.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app299437.R;

/**
 * It works for any subclass of IndexCollectFragment, so it also fills the inherited fields of a
 * subclass instance. It keeps no state of its own, and each call touches only the target passed
 * in.
 */
public class IndexCollectFragment$$ViewBinder<T extends IndexCollectFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Looks up the 34 views in the order written. source is the object given to ButterKnife.bind,
     * here the fragment's root view. If an id is missing or its view has the wrong type, the
     * exception stops the method at that line. Fields above that line are already set, and fields
     * below it keep their previous values.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // Each assignment follows one pattern. findRequiredView returns the view with that id or
        // throws. castView then casts it to the field's type, which is inferred from the left-hand
        // side, here TextView. The quoted field text only names the field in the failure message.
        // Both id arguments in a call must match each other and the @Bind annotation on the
        // fragment field.
        target.tvGoodsListTitle = finder
                .castView((View) finder.findRequiredView(source, R.id.tv_goods_list_title,
                        "field 'tvGoodsListTitle'"), R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
        target.linearLeftBack = finder
                .castView((View) finder.findRequiredView(source, R.id.linear_left_back,
                        "field 'linearLeftBack'"), R.id.linear_left_back, "field 'linearLeftBack'");
        target.linear_collect_manage = finder
                .castView((View) finder.findRequiredView(source, R.id.linear_collect_manage,
                        "field 'linear_collect_manage'"), R.id.linear_collect_manage, "field 'linear_collect_manage'");
        target.tv_collect_manage = finder
                .castView((View) finder.findRequiredView(source, R.id.tv_collect_manage,
                        "field 'tv_collect_manage'"), R.id.tv_collect_manage, "field 'tv_collect_manage'");
        target.linear_invalid_base = finder
                .castView((View) finder.findRequiredView(source, R.id.linear_invalid_base,
                        "field 'linear_invalid_base'"), R.id.linear_invalid_base, "field 'linear_invalid_base'");
        target.linear_invalid_cbx = finder
                .castView((View) finder.findRequiredView(source, R.id.linear_invalid_cbx,
                        "field 'linear_invalid_cbx'"), R.id.linear_invalid_cbx, "field 'linear_invalid_cbx'");
        // The field is a CheckBox, so the view with this id must be a CheckBox or a subclass of
        // it. Any other view type makes castView fail instead of binding.
        target.checkbox_collect_invalid = finder
                .castView((View) finder.findRequiredView(source, R.id.checkbox_collect_invalid,
                        "field 'checkbox_collect_invalid'"), R.id.checkbox_collect_invalid, "field 'checkbox_collect_invalid'");
        target.tv_collect_invalid_remind = finder
                .castView((View) finder.findRequiredView(source, R.id.tv_collect_invalid_remind,
                        "field 'tv_collect_invalid_remind'"), R.id.tv_collect_invalid_remind, "field 'tv_collect_invalid_remind'");
        target.tv_collect_invalid_bracket1 = finder
                .castView((View) finder.findRequiredView(source, R.id.tv_collect_invalid_bracket1,
                        "field 'tv_collect_invalid_bracket1'"), R.id.tv_collect_invalid_bracket1, "field 'tv_collect_invalid_bracket1'");
        target.tv_collect_invalid_num = finder
                .castView((View) finder.findRequiredView(source, R.id.tv_collect_invalid_num,
                        "field 'tv_collect_invalid_num'"), R.id.tv_collect_invalid_num, "field 'tv_collect_invalid_num'");
        target.tv_collect_invalid_bracket2 = finder
                .castView((View) finder.findRequiredView(source, R.id.tv_collect_invalid_bracket2,
                        "field 'tv_collect_invalid_bracket2'"), R.id.tv_collect_invalid_bracket2, "field 'tv_collect_invalid_bracket2'");
        target.linear_all_base = finder
                .castView((View) finder.findRequiredView(source, R.id.linear_all_base,
                        "field 'linear_all_base'"), R.id.linear_all_base, "field 'linear_all_base'");
        target.linear_all_cbx = finder
                .castView((View) finder.findRequiredView(source, R.id.linear_all_cbx,
                        "field 'linear_all_cbx'"), R.id.linear_all_cbx, "field 'linear_all_cbx'");
        target.checkbox_collect_all = finder
                .castView((View) finder.findRequiredView(source, R.id.checkbox_collect_all,
                        "field 'checkbox_collect_all'"), R.id.checkbox_collect_all, "field 'checkbox_collect_all'");
        target.tv_collect_all_remind = finder
                .castView((View) finder.findRequiredView(source, R.id.tv_collect_all_remind,
                        "field 'tv_collect_all_remind'"), R.id.tv_collect_all_remind, "field 'tv_collect_all_remind'");
        target.tv_collect_all_bracket1 = finder
                .castView((View) finder.findRequiredView(source, R.id.tv_collect_all_bracket1,
                        "field 'tv_collect_all_bracket1'"), R.id.tv_collect_all_bracket1, "field 'tv_collect_all_bracket1'");
        target.tv_collect_all_num = finder
                .castView((View) finder.findRequiredView(source, R.id.tv_collect_all_num,
                        "field 'tv_collect_all_num'"), R.id.tv_collect_all_num, "field 'tv_collect_all_num'");
        target.tv_collect_all_bracket2 = finder
                .castView((View) finder.findRequiredView(source, R.id.tv_collect_all_bracket2,
                        "field 'tv_collect_all_bracket2'"), R.id.tv_collect_all_bracket2, "field 'tv_collect_all_bracket2'");
        target.linear_collect_delete = finder
                .castView((View) finder.findRequiredView(source, R.id.linear_collect_delete,
                        "field 'linear_collect_delete'"), R.id.linear_collect_delete, "field 'linear_collect_delete'");
        // The field name and the id differ here: the RecyclerView is found under swipe_target.
        // Renaming that id in the layout means editing both id arguments here and the @Bind
        // annotation on recyclerGoodsList.
        target.recyclerGoodsList = finder
                .castView((View) finder.findRequiredView(source, R.id.swipe_target,
                        "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = finder
                .castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout,
                        "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.relativeFloatBtn = finder
                .castView((View) finder.findRequiredView(source, R.id.relative_float_btn,
                        "field 'relativeFloatBtn'"), R.id.relative_float_btn, "field 'relativeFloatBtn'");
        target.linearFloatBtnNum = finder
                .castView((View) finder.findRequiredView(source, R.id.linear_float_btn_num,
                        "field 'linearFloatBtnNum'"), R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
        target.tvFloatBtnNumCurrent = finder
                .castView((View) finder.findRequiredView(source, R.id.tv_float_btn_num_current,
                        "field 'tvFloatBtnNumCurrent'"), R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
        target.tvFloatBtnNumTotal = finder
                .castView((View) finder.findRequiredView(source, R.id.tv_float_btn_num_total,
                        "field 'tvFloatBtnNumTotal'"), R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
        target.linearFloatBtnToTop = finder
                .castView((View) finder.findRequiredView(source, R.id.linear_float_btn_to_top,
                        "field 'linearFloatBtnToTop'"), R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
        // The next four lookups bind the error group. Of these, the fragment's getters hand
        // linearErrorReload and btnErrorReload to the presenter.
        target.imageErrorReminder = finder
                .castView((View) finder.findRequiredView(source, R.id.image_error_reminder,
                        "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder
                .castView((View) finder.findRequiredView(source, R.id.tv_error_reminder,
                        "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder
                .castView((View) finder.findRequiredView(source, R.id.btn_error_reload,
                        "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder
                .castView((View) finder.findRequiredView(source, R.id.linear_error_reload,
                        "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearLoading = finder
                .castView((View) finder.findRequiredView(source, R.id.linear_loading,
                        "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        // The loading message is looked up by custom_dialog_progress_message, not by an id named
        // after the field. The binder checks only that this id exists somewhere under source and
        // that its view is a TextView.
        target.tvLoadingMessage = finder
                .castView((View) finder.findRequiredView(source, R.id.custom_dialog_progress_message,
                        "field 'tvLoadingMessage'"), R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'");
        target.linear_not_login = finder
                .castView((View) finder.findRequiredView(source, R.id.linear_not_login,
                        "field 'linear_not_login'"), R.id.linear_not_login, "field 'linear_not_login'");
        // btn_to_login is declared as a TextView, so castView accepts a Button or any other
        // TextView subclass found under this id.
        target.btn_to_login = finder
                .castView((View) finder.findRequiredView(source, R.id.btn_to_login,
                        "field 'btn_to_login'"), R.id.btn_to_login, "field 'btn_to_login'");
    }

    /**
     * Clears the same 34 fields that bind sets, one for one, so the fragment keeps no view
     * references after onDestroyView. A field added to bind must also be added here, or it keeps
     * pointing at the destroyed view hierarchy.
     */
    @Override
    public void unbind(final T target) {
        // The fields are only assigned here, never read, so unbind still completes if bind stopped
        // partway and some fields were never set.
        target.tvGoodsListTitle = null;
        target.linearLeftBack = null;
        target.linear_collect_manage = null;
        target.tv_collect_manage = null;
        target.linear_invalid_base = null;
        target.linear_invalid_cbx = null;
        target.checkbox_collect_invalid = null;
        target.tv_collect_invalid_remind = null;
        target.tv_collect_invalid_bracket1 = null;
        target.tv_collect_invalid_num = null;
        target.tv_collect_invalid_bracket2 = null;
        target.linear_all_base = null;
        target.linear_all_cbx = null;
        target.checkbox_collect_all = null;
        target.tv_collect_all_remind = null;
        target.tv_collect_all_bracket1 = null;
        target.tv_collect_all_num = null;
        target.tv_collect_all_bracket2 = null;
        target.linear_collect_delete = null;
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.relativeFloatBtn = null;
        target.linearFloatBtnNum = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnToTop = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
        target.tvLoadingMessage = null;
        target.linear_not_login = null;
        target.btn_to_login = null;
    }
}
