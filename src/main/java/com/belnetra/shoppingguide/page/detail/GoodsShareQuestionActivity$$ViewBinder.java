/*
 * Binds GoodsShareQuestionActivity's top bar and web view by resource id, failing on a missing or
 * mistyped view, and clears both fields on unbind.
 */
package com.belnetra.shoppingguide.page.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app299437.R;

public class GoodsShareQuestionActivity$$ViewBinder<T extends GoodsShareQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    // The web view field is named webContent but is looked up under the ad_webview_qs id.
    view = finder.findRequiredView(source, R.id.ad_webview_qs, "field 'webContent'");
    target.webContent = finder.castView(view, R.id.ad_webview_qs, "field 'webContent'");
  }

  @Override
  public void unbind(T target) {
    target.topBar = null;
    target.webContent = null;
  }
}
