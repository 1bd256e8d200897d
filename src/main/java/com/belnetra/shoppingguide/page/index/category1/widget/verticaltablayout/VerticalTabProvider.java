/*
 * Contract that answers the tab count and, for each position, its tab data, badge data, height and
 * offset.
 */
package com.belnetra.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface VerticalTabProvider {

    int getCount();

    VerticalTabData.TabData getTab(int position);

    VerticalTabData.BadgeData getBadge(int position);

    int getTabHeight(int position);

    int getTabOffset(int position);

}
