/*
 * Checks the ranking page SnapUpNewActivity, reached through the 9.9 tab's second navigation entry
 * by openFromNineNavigation. open() waits for the first category's goods before returning. page
 * and loaded map a position on the activity's view pager to its SnapUpListFragment and to that
 * page's loaded GoodsListAdapter, and titles reads the first titles of an adapter. The tests cover
 * the title and categories, another category's ranking, a second page open at once, and error,
 * reload and back.
 */
package com.belnetra.shoppingguide.page.rank;

import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belnetra.shoppingguide.AppTestBase;
import com.belnetra.shoppingguide.ui.adapter.GoodsListAdapter;
import com.belnetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dataoke.shoppingguide.app299437.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SnapUpPageTest extends AppTestBase {
    /** The 9.9 tab's "热销榜" navigation entry, then the page it starts, its first list loaded. */
    private SnapUpNewActivity open() throws Exception {
        // Entry 1 is the ranking entry; the intent it starts carries the title extra checked in
        // the first test.
        SnapUpNewActivity activity = openFromNineNavigation(1, SnapUpNewActivity.class);
        loaded(activity, 0);
        return activity;
    }

    private static SnapUpListFragment page(SnapUpNewActivity activity, int position) {
        return pagerPage(activity.getViewPager(), position);
    }

    private static GoodsListAdapter loaded(SnapUpNewActivity activity, int position) throws Exception {
        return loadedGoods(activity.getViewPager(), position);
    }

    /**
     * Reads only the first count items, so count must not exceed the adapter's item count.
     */
    private static List<String> titles(GoodsListAdapter adapter, int count) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            titles.add(adapter.getItem(i).getTitle());
        }
        return titles;
    }

    @Test
    public void navigationEntryOpensTheRankingWithItsCategoriesAndRankedGoods() throws Exception {
        SnapUpNewActivity activity = open();
        assertEquals(SnapUpNewActivity.class.getName(), activity.getIntent().getComponent().getClassName());
        assertEquals("热销榜", activity.getIntent().getStringExtra("intent_title"));
        assertEquals("热销榜", ((TextView) activity.findViewById(R.id.tv_snap_up_new_title)).getText().toString());
        CustomTabLayout tabs = activity.getTabLayout();
        assertEquals(Arrays.asList("总榜", "居家日用", "美食", "美妆", "女装", "男装", "数码家电"), texts(tabs));
        assertTrue(tabs.getTabView(0).isSelected());
        GoodsListAdapter goods = loaded(activity, 0);
        assertEquals(Arrays.asList("棉签 双头 200支", "补水保湿面膜 10片装", "牙刷 软毛 家庭装 6支"), titles(goods, 3));
        assertTrue(texts(page(activity, 0).getRecyclerView()).contains("棉签 双头 200支"));
        // The ranking list has pull to refresh turned off.
        assertFalse(((SwipeToLoadLayout) page(activity, 0).getView().findViewById(R.id.swipeToLoadLayout)).isRefreshEnabled());
    }

    @Test
    public void anotherCategoryShowsItsRanking() throws Exception {
        SnapUpNewActivity activity = open();
        activity.getTabLayout().getTabView(2).performClick();
        GoodsListAdapter goods = loaded(activity, 2);
        assertEquals(2, activity.getViewPager().getCurrentItem());
        assertTrue(page(activity, 2).getView().isShown());
        // Tab 2 holds exactly these five goods, in rank order.
        assertEquals(Arrays.asList("坚果混合装 每日一袋 7包", "手工红糖 500g 袋装", "香辣牛肉干休闲零食 100g",
                "酸辣粉 速食 3桶", "原味苏打饼干 1kg 整箱"), titles(goods, goods.getItemCount()));
    }

    @Test
    public void aSecondRankingPageLeavesTheFirstItsOwnFloatButton() throws Exception {
        SnapUpNewActivity first = open();
        // A second page is built from the same intent and kept alive; the first page must still
        // show its own float button after its list is scrolled to its last item.
        Robolectric.buildActivity(SnapUpNewActivity.class, first.getIntent()).setup();
        first.getTabLayout().getTabView(2).performClick();
        loaded(first, 2);
        page(first, 2).getRecyclerView().scrollToPosition(4);
        idleUntil(() -> shown(first.findViewById(R.id.relative_float_btn)));
    }

    @Test
    public void failingServerShowsErrorReloadRecoversAndBackCloses() throws Exception {
        final SnapUpNewActivity activity = open();
        // Switching to tab 3 is passed in as the action that first fails, followed by that page's
        // error reload button; after the reload the page holds five goods.
        failsThenReloads(() -> activity.getTabLayout().getTabView(3).performClick(), page(activity, 3),
                page(activity, 3).getErrorReloadButton());
        assertEquals(5, loaded(activity, 3).getItemCount());
        // The back row finishes the ranking page.
        activity.findViewById(R.id.linear_snap_up_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
