/*
 * Connects the home fragment's layout views to its package-visible fields and lets them go again.
 * bind looks up each layout id in the source through the ButterKnife finder and stores the cast
 * view on the target, and unbind sets the same sixteen fields to null. Every lookup is required,
 * so ButterKnife's findRequiredView throws when an id is absent from the inflated layout. The
 * fragment calls bind from onCreateView and unbind from onDestroyView, so these fields hold views
 * only between those two calls.
 */
package com.belnetra.shoppingguide.page.index.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app299437.R;

public  class IndexHomeFragment$$ViewBinder<T extends IndexHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup. It holds the untyped result of findRequiredView
    // until castView narrows it to the field's declared type.
    View view;
    // The third argument is the text the exception uses if the id is missing or the cast fails. It
    // names the target field, which can differ from the id: tv_search_keyword feeds
    // tvTitleSearchDesc.
    view = finder.findRequiredView(source, R.id.linear_title_search_bac, "field 'linearTitleSearchBac'");
    target.linearTitleSearchBac = finder.castView(view, R.id.linear_title_search_bac, "field 'linearTitleSearchBac'"); 
    view = finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvTitleSearchDesc'");
    target.tvTitleSearchDesc = finder.castView(view, R.id.tv_search_keyword, "field 'tvTitleSearchDesc'"); 
    view = finder.findRequiredView(source, R.id.linear_title_foot, "field 'linearTitleFoot'");
    target.linearTitleFoot = finder.castView(view, R.id.linear_title_foot, "field 'linearTitleFoot'"); 
    view = finder.findRequiredView(source, R.id.linear_today_deploy, "field 'linearTodayDeploy'");
    target.linearTodayDeploy = finder.castView(view, R.id.linear_today_deploy, "field 'linearTodayDeploy'"); 
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'"); 
    view = finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
    target.linearTab = finder.castView(view, R.id.linear_tab, "field 'linearTab'"); 
    view = finder.findRequiredView(source, R.id.linear_tab_pick, "field 'linear_tab_pick'");
    target.linear_tab_pick = finder.castView(view, R.id.linear_tab_pick, "field 'linear_tab_pick'"); 
    view = finder.findRequiredView(source, R.id.tv_tab_pick, "field 'tv_tab_pick'");
    target.tv_tab_pick = finder.castView(view, R.id.tv_tab_pick, "field 'tv_tab_pick'"); 
    view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'"); 
    view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'"); 
    view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'"); 
    view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'"); 
    // The id drag_float_view_index_ad is cast to DragFloatView here, so the layout must use that
    // widget under this id or the cast fails.
    view = finder.findRequiredView(source, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
    target.dragFloatViewBase = finder.castView(view, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'"); 
    view = finder.findRequiredView(source, R.id.linear_float_close, "field 'linearFloatClose'");
    target.linearFloatClose = finder.castView(view, R.id.linear_float_close, "field 'linearFloatClose'"); 
    view = finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatContent'");
    target.imageFloatContent = finder.castView(view, R.id.image_float_index_ad, "field 'imageFloatContent'"); 
      // The divider skips castView because its field is declared as a plain View, so no narrowing
      // is needed.
      view = finder.findRequiredView(source, R.id.view_cut_line_indicator, "field 'viewCutLineIndicator'");
      target.viewCutLineIndicator = view;
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the fragment keeps no reference to views of a destroyed
    // layout. The fragment's static view fields are not touched here.
    target.linearTitleSearchBac = null;
    target.tvTitleSearchDesc = null;
    target.linearTitleFoot = null;
    target.linearTodayDeploy = null;
    target.tab = null;
    target.linearTab = null;
    target.linear_tab_pick = null;
    target.tv_tab_pick = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.dragFloatViewBase = null;
    target.linearFloatClose = null;
    target.imageFloatContent = null;
    target.viewCutLineIndicator = null;
  }
}
