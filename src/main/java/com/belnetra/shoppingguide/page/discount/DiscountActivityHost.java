package com.belnetra.shoppingguide.page.discount;

import com.belnetra.shoppingguide.ui.activity.base.BaseActivity;
import com.belnetra.shoppingguide.ui.widget.HackyViewPager;
import com.belnetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 折上折
 */

public interface DiscountActivityHost {

    /**
     * DiscountActivity implements this, returning itself, its tab layout and its pager.
     */
    BaseActivity getBaseActivity();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

}
