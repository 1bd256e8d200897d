/*
 * Exposes a host's activity, view pager and tab layout; SnapUpNewActivity implements it with
 * itself, viewPager and tabLayout.
 */
package com.belnetra.shoppingguide.page.rank;

import com.belnetra.shoppingguide.ui.activity.base.BaseActivity;
import com.belnetra.shoppingguide.ui.widget.HackyViewPager;
import com.belnetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface SnapUpPageHost {
    BaseActivity getBaseActivity();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();
}
