/*
 * Lists the views and hosts that the home screen offers to its presenter. IndexHomeFragment
 * implements it and passes itself to IndexHomePresenter, returning its bound fields, its static
 * views and itself. Several getters return null before the layout is bound or initView has run.
 */
package com.belnetra.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnetra.shoppingguide.ui.widget.DragFloatView;
import com.belnetra.shoppingguide.ui.widget.HackyViewPager;
import com.belnetra.shoppingguide.ui.widget.MyGridView;
import com.belnetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeViewProvider {
    MyGridView getGridView();
    TextView getSearchDescView();
    ImageView getFloatImage();
    DragFloatView getDragFloatView();
    View getCutLineIndicator();
    Activity getHostActivity();
    /**
     * The fragment implementation returns itself here.
     */
    Fragment getFragmentHost();
    HackyViewPager getViewPager();
    CustomTabLayout getTabLayout();
    LinearLayout getErrorReloadLayout();
    LinearLayout getFloatCloseLayout();
}
