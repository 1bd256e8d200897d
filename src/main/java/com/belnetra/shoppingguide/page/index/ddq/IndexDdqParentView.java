package com.belnetra.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belnetra.shoppingguide.ui.widget.HackyViewPager;
import com.belnetra.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * Contract for the rush-buy parent screen. It gives access to its host, pager, indicator, tab bar,
 * loading and error views and reload button.
 */
public interface IndexDdqParentView {
    Activity getHostActivity() ;

    FragmentManager getPagerFragmentManager() ;

    HackyViewPager getViewPager() ;

    RecyclerIndicatorView getIndicator() ;

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout() ;

    RelativeLayout getTabBar();

    Button getReloadButton() ;
}
