/*
 * Tests the discount page reached from the 9.9 navigation: its category tabs, each tab's banner
 * and goods list, paging, pull refresh, the back-to-top button and the failure paths.
 */
package com.belnetra.shoppingguide.page.discount;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnetra.shoppingguide.AppTestBase;
import com.belnetra.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dataoke.shoppingguide.app299437.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DiscountPageTest extends AppTestBase {

    /** The page a 9.9 navigation entry ("折扣专区") opens, its first category's goods shown. */
    private static DiscountActivity open() throws Exception {
        // Position 2 of the 9.9 navigation is the entry that starts this page; waiting for the
        // first tab's goods means every test starts with a loaded list.
        DiscountActivity activity = openFromNineNavigation(2, DiscountActivity.class);
        loadedGoods(activity.getViewPager(), 0);
        return activity;
    }

    /** The URL of the banner a list page shows, once its picture has arrived. */
    private static String banner(ViewPager pager, int position) throws Exception {
        DiscountListFragment page = pagerPage(pager, position);
        ImageView banner = (ImageView) page.getView().findViewById(R.id.img_discount_banner);
        idleUntil(() -> banner.getDrawable() != null);
        assertTrue(banner.isShown());
        // The banner's tag holds the URL its picture came from; the wait for a drawable means that
        // load has finished.
        return (String) banner.getTag();
    }

    @Test
    public void navigationEntryOpensTheDiscountPageWithTabsBannerAndGoods() throws Exception {
        DiscountActivity activity = open();
        assertEquals(DiscountActivity.class.getName(), activity.getIntent().getComponent().getClassName());
        assertEquals("折扣专区", activity.getIntent().getStringExtra("intent_title"));
        assertEquals("折扣专区", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("全部", "居家日用", "美妆", "美食", "女装", "男装", "数码家电"), texts(activity.getTabLayout()));
        assertTrue(activity.getTabLayout().getTabView(0).isSelected());
        assertTrue(banner(activity.getViewPager(), 0).endsWith("/img/discount-all.png"));
        assertEquals("补水保湿面膜 10片装", loadedGoods(activity.getViewPager(), 0).getItem(0).getTitle());
        DiscountListFragment page = pagerPage(activity.getViewPager(), 0);
        assertTrue(texts(page.getRecyclerView()).contains("补水保湿面膜 10片装"));
    }

    @Test
    public void anotherCategoryHasItsBannerAndGoodsTheEndPagesAndPullRefreshes() throws Exception {
        DiscountActivity activity = open();
        ViewPager pager = activity.getViewPager();
        // a second page open leaves this one its own float button
        Robolectric.buildActivity(DiscountActivity.class, activity.getIntent()).setup();
        // Selecting tab 1 moves the pager to that page, which loads its own banner and goods.
        activity.getTabLayout().getTabView(1).performClick();
        GoodsListAdapter home = loadedGoods(pager, 1);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(banner(pager, 1).endsWith("/img/discount-home.png"));
        assertEquals(16, home.getItemCount());
        assertEquals("除螨喷雾 家用 200ml", home.getItem(0).getTitle());
        ((DiscountListFragment) pagerPage(pager, 1)).getRecyclerView().scrollToPosition(15);
        idleUntil(() -> shown(activity.findViewById(R.id.relative_float_btn)));
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        idleUntil(() -> !shown(activity.findViewById(R.id.relative_float_btn)));
        activity.getTabLayout().getTabView(0).performClick();
        GoodsListAdapter all = loadedGoods(pager, 0);
        DiscountListFragment page = pagerPage(pager, 0);
        // Reaching position 19, the last of the first 20 goods, loads the next page; 33 goods
        // means that page added 13.
        page.getRecyclerView().scrollToPosition(19);
        idleUntil(() -> all.getItemCount() == 33);
        assertTrue(shown(activity.findViewById(R.id.relative_float_btn)));
        // A pull refresh keeps the list on screen instead of showing the full loading view, and
        // afterwards the list holds only the first 20 goods again.
        page.getSwipeToLoadLayout().setRefreshing(true);
        assertFalse(shown(page.getLoadingLayout()));
        idleUntil(() -> all.getItemCount() == 20 && !page.getSwipeToLoadLayout().isRefreshing());
    }

    @Test
    public void failingServerShowsToastOrErrorReloadRecoversAndBackCloses() throws Exception {
        serverDown();
        // Built with no intent extras; the failed request shows the failure toast and leaves the
        // tab layout empty.
        DiscountActivity noTabs = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, noTabs.getTabLayout().getTabCount());
        pointAtServer();
        DiscountActivity activity = open();
        DiscountListFragment page = pagerPage(activity.getViewPager(), 3);
        // Tab 3's page is taken before its tab is clicked, so failsThenReloads sees its first load
        // fail and the reload button bring it back with four goods.
        failsThenReloads(() -> activity.getTabLayout().getTabView(3).performClick(), page, page.getReloadButton());
        assertEquals(4, page.getRecyclerView().getAdapter().getItemCount());
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
