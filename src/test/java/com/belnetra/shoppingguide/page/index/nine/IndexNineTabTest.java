/*
 * Drives IndexActivity under Robolectric to check the 9.9 tab end to end. start() opens the
 * activity, clicks the tab and waits until the first pager page's list has items. The static
 * helpers then walk from the IndexNineNewFragment in the fragment manager to its ViewPager, to the
 * NineNewListFgAdapter page at a position, and to that page's RecyclerView. Each helper returns
 * null at any step that is not ready yet, so the chain can be re-evaluated safely inside idleUntil
 * conditions while data arrives. The tests cover the first render, category switching with paging,
 * navigation links, error and reload, an empty answer, and pull to refresh.
 */
package com.belnetra.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belnetra.shoppingguide.AppTestBase;
import com.belnetra.shoppingguide.page.index.aindex.IndexActivity;
import com.belnetra.shoppingguide.page.index.nine.adapter.NineNewListFgAdapter;
import com.belnetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dataoke.shoppingguide.app299437.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.sun.net.httpserver.HttpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexNineTabTest extends AppTestBase {

    /**
     * Set only by start(), so it is null in the tests that build their own activity; a test that
     * needs to destroy the activity must go through start().
     */
    private ActivityController<IndexActivity> controller;

    private IndexActivity start() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab is clicked.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        final IndexActivity activity = controller.get();
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        // Each list(...) call walks the fragments again, and the && order stops at the first null
        // before the adapter or its count is touched.
        idleUntil(() -> list(activity, 0) != null && list(activity, 0).getAdapter() != null
                && list(activity, 0).getAdapter().getItemCount() > 0);
        return activity;
    }

    /** A view of the 9.9 tab (the home and rush-buy tabs before it have views of the same ids). */
    private static View find(IndexActivity activity, int id) {
        // Returns the match inside the first IndexNineNewFragment only; null while that tab's
        // fragment has not been added.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof IndexNineNewFragment) {
                return tab.getView().findViewById(id);
            }
        }
        return null;
    }

    private static ViewPager pager(IndexActivity activity) {
        return (ViewPager) find(activity, R.id.viewpager);
    }

    private static NineNewListFragment page(IndexActivity activity, int position) {
        PagerAdapter adapter = pager(activity).getAdapter();
        // Null until the pager has an adapter, for example before the category answer arrives; the
        // cast requires the pager's adapter to be a NineNewListFgAdapter.
        return adapter == null ? null : (NineNewListFragment) ((NineNewListFgAdapter) adapter).getFragment(position);
    }

    private static RecyclerView list(IndexActivity activity, int position) {
        NineNewListFragment page = page(activity, position);
        // A page whose view is not yet created gives null here, so getRecyclerView is never asked
        // before the page has laid out.
        return page == null || page.getView() == null ? null : page.getRecyclerView();
    }

    @Test
    public void startShowsNavigationTabsAndGoods() throws Exception {
        IndexActivity activity = start();
        RecyclerView navigation = (RecyclerView) find(activity, R.id.recycler_nine_new_top_navigation);
        assertEquals(5, navigation.getAdapter().getItemCount());
        // Only three of the five entries are checked by text, and in any order.
        assertTrue(texts(navigation).containsAll(Arrays.asList("新手帮助", "热销榜", "折扣专区")));
        CustomTabLayout tabs = (CustomTabLayout) find(activity, R.id.custom_smart_text_tab);
        assertEquals(6, tabs.getTabCount());
        assertEquals(Arrays.asList("精选", "女装", "美食", "美妆", "居家日用", "数码家电"), texts(tabs));
        assertTrue(tabs.getTabView(0).isSelected());
        assertFalse(shown(find(activity, R.id.linear_loading)));
        // closed, the index keeps none of the tab's views
        controller.destroy();
        assertNull(IndexNineNewFragment.getFloatBtnLayout());
        assertNull(IndexNineNewFragment.swipeToLoadLayout);
    }

    @Test
    public void categoryTabShowsItsGoodsAndTheEndLoadsTheNextPage() throws Exception {
        final IndexActivity activity = start();
        ((CustomTabLayout) find(activity, R.id.custom_smart_text_tab)).getTabView(4).performClick();
        idleUntil(() -> list(activity, 4) != null && list(activity, 4).getAdapter() != null
                && list(activity, 4).getAdapter().getItemCount() == 20);
        assertEquals(4, pager(activity).getCurrentItem());
        assertTrue(page(activity, 4).getView().isShown());
        final RecyclerView goods = list(activity, 4);
        assertTrue(texts(goods).contains("加厚抽纸家用实惠装 6包"));
        // Scrolling to the last of the 20 items loads the next page; the count of 21 shows that
        // page adds one item here.
        goods.scrollToPosition(19);
        idleUntil(() -> goods.getAdapter().getItemCount() == 21);
        View floatButton = find(activity, R.id.relative_float_btn);
        assertTrue(shown(floatButton));
        // The to-top button hides the float button again only once the main looper has run the
        // posted work.
        find(activity, R.id.linear_float_btn_to_top).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(shown(floatButton));
    }

    @Test
    public void navigationEntryOpensItsWebAddress() throws Exception {
        IndexActivity activity = start();
        RecyclerView navigation = (RecyclerView) find(activity, R.id.recycler_nine_new_top_navigation);
        // The first navigation entry must start an ACTION_VIEW for its help address; if nothing
        // were started, getNextStartedActivity would give null and the next line would throw.
        navigation.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://m.shop.example/help", intent.getDataString());
    }

    @Test
    public void serverDownShowsErrorAndReloadBringsThePage() throws Exception {
        // The server is made unreachable before the tab is opened, so the very first load fails
        // and the error view replaces the loading view.
        serverDown();
        final IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        idleUntil(() -> shown(find(activity, R.id.linear_error_reload)));
        assertFalse(shown(find(activity, R.id.linear_loading)));
        // Pointing back at the server before the reload click is what lets the retry fill the
        // first page with 20 goods and hide the error view.
        pointAtServer();
        find(activity, R.id.btn_error_reload).performClick();
        idleUntil(() -> list(activity, 0) != null && list(activity, 0).getAdapter() != null
                && list(activity, 0).getAdapter().getItemCount() == 20);
        assertFalse(shown(find(activity, R.id.linear_error_reload)));
    }

    @Test
    public void anAnswerWithNoCategoriesShowsTheErrorView() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base
        // address.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            // A successful status with empty navigation and category arrays must still be treated
            // as an error, not as an empty page.
            byte[] body = "{\"status\":0,\"data\":{\"navigation\":[],\"category\":[]}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        // The app takes its base address from this system property, so every request in this test
        // goes to the local server.
        System.setProperty("api.base.url", "http://127.0.0.1:" + empty.getAddress().getPort() + "/");
        final IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        idleUntil(() -> shown(find(activity, R.id.linear_error_reload)));
        assertFalse(shown(find(activity, R.id.linear_loading)));
        empty.stop(0);
    }

    @Test
    public void pullToRefreshReloadsTheShownPage() throws Exception {
        final IndexActivity activity = start();
        // The adapter is kept so the check below can compare by identity: a refresh of the first
        // tab must install a new pager adapter.
        final PagerAdapter before = pager(activity).getAdapter();
        final SwipeToLoadLayout swipe = (SwipeToLoadLayout) find(activity, R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        idleUntil(() -> pager(activity).getAdapter() != before && list(activity, 0) != null
                && list(activity, 0).getAdapter() != null && list(activity, 0).getAdapter().getItemCount() == 20);
        assertFalse(swipe.isRefreshing());
        // on another tab the pull reloads that tab's list: one paged past its first page comes back to it
        pager(activity).setCurrentItem(4, false);
        idleUntil(() -> list(activity, 4) != null && list(activity, 4).getAdapter() != null
                && list(activity, 4).getAdapter().getItemCount() == 20);
        final RecyclerView goods = list(activity, 4);
        goods.scrollToPosition(19);
        idleUntil(() -> goods.getAdapter().getItemCount() == 21);
        // Refreshing on tab 4 resets that list from 21 items back to its first page of 20.
        swipe.setRefreshing(true);
        idleUntil(() -> !swipe.isRefreshing() && goods.getAdapter().getItemCount() == 20);
        // a failed pull only shows a toast and keeps the goods
        serverDown();
        // With the server down, the pull ends and shows the "加载失败" toast, but the 20 goods stay
        // and the full-page error view is not shown.
        swipe.setRefreshing(true);
        idleUntil(() -> !swipe.isRefreshing());
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(20, goods.getAdapter().getItemCount());
        assertTrue(texts(goods).contains("加厚抽纸家用实惠装 6包"));
        assertFalse(shown(find(activity, R.id.linear_error_reload)));
    }

}
