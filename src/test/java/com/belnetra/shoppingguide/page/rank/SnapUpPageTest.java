package com.belnetra.shoppingguide.page.rank;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belnetra.shoppingguide.AppTestBase;
import com.belnetra.shoppingguide.page.index.aindex.IndexActivity;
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
import static org.robolectric.Shadows.shadowOf;

public class SnapUpPageTest extends AppTestBase {
    private Intent jumpIntent;

    /** The 9.9 tab's "热销榜" navigation entry, then the page it starts, its first list loaded. */
    private SnapUpNewActivity open() throws Exception {
        final IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.tv_index_tab_nine).performClick();
        final RecyclerView navigation = (RecyclerView) index.findViewById(R.id.recycler_nine_new_top_navigation);
        idleUntil(() -> navigation.getChildCount() > 1);
        navigation.getChildAt(1).performClick();
        jumpIntent = shadowOf(index).getNextStartedActivity();
        SnapUpNewActivity activity = Robolectric.buildActivity(SnapUpNewActivity.class, jumpIntent).setup().get();
        loaded(activity, 0);
        return activity;
    }

    private static SnapUpListFragment page(SnapUpNewActivity activity, int position) {
        return (SnapUpListFragment) activity.getSupportFragmentManager().getFragments().get(position);
    }

    private static GoodsListAdapter loaded(SnapUpNewActivity activity, int position) throws Exception {
        idleUntil(() -> activity.getViewPager().getAdapter() != null
                && activity.getSupportFragmentManager().getFragments().size() > position
                && page(activity, position).getRecyclerView().getAdapter() != null
                && page(activity, position).getRecyclerView().getAdapter().getItemCount() > 0);
        return (GoodsListAdapter) page(activity, position).getRecyclerView().getAdapter();
    }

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
        assertEquals(SnapUpNewActivity.class.getName(), jumpIntent.getComponent().getClassName());
        assertEquals("热销榜", jumpIntent.getStringExtra("intent_title"));
        CustomTabLayout tabs = activity.getTabLayout();
        assertEquals(Arrays.asList("总榜", "居家日用", "美食", "美妆", "女装", "男装", "数码家电"), texts(tabs));
        assertTrue(tabs.getTabView(0).isSelected());
        GoodsListAdapter goods = loaded(activity, 0);
        assertEquals(Arrays.asList("棉签 双头 200支", "补水保湿面膜 10片装", "牙刷 软毛 家庭装 6支"), titles(goods, 3));
        assertTrue(texts(page(activity, 0).getRecyclerView()).contains("棉签 双头 200支"));
        assertFalse(((SwipeToLoadLayout) page(activity, 0).getView().findViewById(R.id.swipeToLoadLayout)).isRefreshEnabled());
    }

    @Test
    public void anotherCategoryShowsItsRanking() throws Exception {
        SnapUpNewActivity activity = open();
        activity.getTabLayout().getTabView(2).performClick();
        GoodsListAdapter goods = loaded(activity, 2);
        assertEquals(2, activity.getViewPager().getCurrentItem());
        assertTrue(page(activity, 2).getView().isShown());
        assertEquals(Arrays.asList("坚果混合装 每日一袋 7包", "手工红糖 500g 袋装", "香辣牛肉干休闲零食 100g",
                "酸辣粉 速食 3桶", "原味苏打饼干 1kg 整箱"), titles(goods, goods.getItemCount()));
    }

    @Test
    public void failingServerShowsErrorReloadRecoversAndBackCloses() throws Exception {
        final SnapUpNewActivity activity = open();
        serverDown();
        activity.getTabLayout().getTabView(3).performClick();
        idleUntil(() -> shown(page(activity, 3).getErrorReloadLayout()));
        assertFalse(shown(page(activity, 3).getLoadingLayout()));
        pointAtServer();
        page(activity, 3).getErrorReloadButton().performClick();
        assertEquals(5, loaded(activity, 3).getItemCount());
        assertFalse(shown(page(activity, 3).getErrorReloadLayout()));
        activity.findViewById(R.id.linear_snap_up_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rankingIsBySalesHighestFirstWithinTheCategoryOverAllPages() throws Exception {
        final SnapUpNewActivity activity = open();
        activity.getTabLayout().getTabView(1).performClick();
        for (final int position : new int[]{0, 1}) {
            final GoodsListAdapter goods = loaded(activity, position);
            activity.getViewPager().setCurrentItem(position, false);
            while (goods.getItemCount() < (position == 0 ? 43 : 22)) {
                final int shown = goods.getItemCount();
                page(activity, position).getRecyclerView().scrollToPosition(shown - 1);
                idleUntil(() -> goods.getItemCount() > shown);
            }
            assertEquals(position == 0 ? 43 : 22, goods.getItemCount());
            for (int i = 0; i < goods.getItemCount(); i++) {
                assertTrue(position == 0 || goods.getItem(i).getCid() == 5);
                assertTrue(i == 0 || goods.getItem(i - 1).getSales() >= goods.getItem(i).getSales());
            }
            assertTrue(shown(activity.findViewById(R.id.relative_float_btn)));
        }
    }
}
