/*
 * Binds the four @Bind fields of DiscountActivity by view id and nulls them again on unbind. For
 * each field, bind first fetches the view as required, then casts it to the field's type, and
 * passes a description naming the field for error messages.
 */
package com.belnetra.shoppingguide.page.discount;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app299437.R;

public class DiscountActivity$$ViewBinder<T extends DiscountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the source has no view with this id, so a layout without
    // linear_left_back fails here instead of leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
    target.linear_left_back = (LinearLayout) finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.img_title, "field 'img_title'");
    target.img_title = (ImageView) finder.castView(view, R.id.img_title, "field 'img_title'");
    view = (View) finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = (FrameLayout) finder.castView(view, R.id.tab, "field 'tab'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same four fields bind sets; the views DiscountActivity looks up itself are left as
    // they are.
    target.linear_left_back = null;
    target.tv_title = null;
    target.img_title = null;
    target.tab = null;
  }
}
