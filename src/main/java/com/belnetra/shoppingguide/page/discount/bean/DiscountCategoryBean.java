/*
 * Adds the banner URL to TabItem's fields, so one reply drives both the tab strip and the header
 * of each page.
 */
package com.belnetra.shoppingguide.page.discount.bean;

import com.belnetra.shoppingguide.ui.widget.tablayout.TabItem;

/**
 * A discount category: its tab (id, title) and the banner picture over its goods.
 */
public class DiscountCategoryBean extends TabItem {
    private String banner;

    public String getBanner() {
        return banner;
    }
}
