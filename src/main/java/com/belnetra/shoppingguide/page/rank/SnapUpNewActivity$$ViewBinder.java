/*
 * Connects SnapUpNewActivity's four @Bind fields (the back row, title text, title image and tab
 * frame) to views in source, and clears them in unbind. findRequiredView throws if an id is
 * missing from the layout, and castView casts each view to its field's type.
 */
package com.belnetra.shoppingguide.page.rank;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app299437.R;

public class SnapUpNewActivity$$ViewBinder<T extends SnapUpNewActivity> implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.linear_snap_up_back, "field 'linear_snap_up_back'");
      target.linear_snap_up_back = finder.castView(view, R.id.linear_snap_up_back, "field 'linear_snap_up_back'");
      view = finder.findRequiredView(source, R.id.tv_snap_up_new_title, "field 'tv_snap_up_new_title'");
      target.tv_snap_up_new_title = finder.castView(view, R.id.tv_snap_up_new_title, "field 'tv_snap_up_new_title'");
      view = finder.findRequiredView(source, R.id.img_snap_up_new_title, "field 'img_snap_up_new_title'");
      target.img_snap_up_new_title = finder.castView(view, R.id.img_snap_up_new_title, "field 'img_snap_up_new_title'");
      view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
      target.tab = finder.castView(view, R.id.tab, "field 'tab'");
   }

   /**
    * Only these four fields are cleared. viewPager and the float-button views found in onCreate
    * keep their references.
    */
   @Override
   public void unbind(T target) {
      target.linear_snap_up_back = null;
      target.tv_snap_up_new_title = null;
      target.img_snap_up_new_title = null;
      target.tab = null;
   }
}
