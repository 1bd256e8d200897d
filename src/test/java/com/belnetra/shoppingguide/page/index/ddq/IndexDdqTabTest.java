/*
 * Robolectric tests for the rush-buy tab of the index activity: its row of rounds, one goods page
 * per round, pull-to-refresh, the error view and paging. start() builds the activity, taps the tab
 * and waits until the pager has an adapter and the current round's list has rows. The helpers then
 * reach views inside the IndexDdqNewFragment, reach round pages through the pager's
 * FragmentPagerAdapter, and count a page's rows. The controller and activity are set by start()
 * and read by every helper, so start() must run first in each test that uses them. The stub data
 * is expected to hold four rounds.
 */
package com.belnetra.shoppingguide.page.index.ddq;

import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belnetra.shoppingguide.AppTestBase;
import com.belnetra.shoppingguide.page.index.aindex.IndexActivity;
import com.belnetra.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.dataoke.shoppingguide.app299437.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexDdqTabTest extends AppTestBase {
    /** Each round's first goods in the stub data (rounds.json). */
    private static final Map<String, String> FIRST_GOODS = new HashMap<>();

    static {
        FIRST_GOODS.put("00:00", "加厚抽纸家用实惠装 6包");
        FIRST_GOODS.put("10:00", "原味苏打饼干 1kg 整箱");
        FIRST_GOODS.put("15:00", "免洗洗手液 便携 3瓶");
        FIRST_GOODS.put("20:00", "拖把替换头 2个");
    }

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    /** Starts the app and shows the rush-buy tab until the current round's goods show. */
    private void start() throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.tv_index_tab_ddq).performClick();
        // Both conditions are needed: the adapter is set only once the rounds have loaded, and
        // count() sees rows only after that page's view and list exist.
        idleUntil(() -> pager().getAdapter() != null && count(pager().getCurrentItem()) > 0);
    }

    private View find(int id) {
        // Returns the lookup in the first IndexDdqNewFragment found, or null if the tab's fragment
        // is not attached yet.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof IndexDdqNewFragment) {
                return tab.getView().findViewById(id);
            }
        }
        return null;
    }

    private ViewPager pager() {
        return (ViewPager) find(R.id.viewpager);
    }

    private RecyclerIndicatorView indicator() {
        return (RecyclerIndicatorView) find(R.id.recycler_indicator);
    }

    /** The indicator's round at this place: its time, its state. */
    private List<String> round(int position) {
        // findViewByPosition gives null for an indicator item that is not laid out, so this only
        // works for rounds the indicator has on screen.
        return texts(indicator().getLayoutManager().findViewByPosition(position));
    }

    private IndexDdqNewListFragment page(int position) {
        return (IndexDdqNewListFragment) ((FragmentPagerAdapter) pager().getAdapter()).getItem(position);
    }

    private int count(int position) {
        // A page whose view is not created yet, or whose list has no adapter, counts as 0 rows, so
        // idleUntil can poll before the page exists without failing.
        RecyclerView list = page(position).getView() == null ? null : page(position).getRecyclerView();
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void showsTheRoundsAndTheCurrentRoundsGoods() throws Exception {
        start();
        assertEquals(4, indicator().getAdapter().getItemCount());
        assertTrue(texts(indicator()).containsAll(Arrays.asList("00:00", "10:00", "15:00", "20:00")));
        int current = pager().getCurrentItem();
        assertTrue(indicator().getLayoutManager().findViewByPosition(current).isSelected());
        // Index 1 of an indicator item's texts is its state label, and the pager's current round
        // must carry the on-now label.
        assertEquals("抢购中", round(current).get(1));
        assertTrue(page(current).getView().isShown());
        assertTrue(texts(page(current).getRecyclerView()).contains(FIRST_GOODS.get(round(current).get(0))));
        assertFalse(shown(find(R.id.linear_loading)));
        // closed, the index keeps none of the tab's views
        controller.destroy();
        assertNull(IndexDdqNewFragment.getFloatBtn());
        assertNull(IndexDdqNewFragment.getAppBarLayout());
    }

    @Test
    public void choosingAnotherRoundShowsItsOwnGoods() throws Exception {
        start();
        final int current = pager().getCurrentItem();
        // Takes the next round and wraps after the last one: with current 3 this gives 0.
        final int other = (current + 1) % 4;
        indicator().getLayoutManager().findViewByPosition(other).performClick();
        idleUntil(() -> count(other) > 0);
        assertEquals(other, pager().getCurrentItem());
        assertTrue(indicator().getLayoutManager().findViewByPosition(other).isSelected());
        List<String> shown = texts(page(other).getRecyclerView());
        assertTrue(shown.contains(FIRST_GOODS.get(round(other).get(0))));
        // The old round's first goods must be gone, so each page keeps its own list and does not
        // reuse the one shown before.
        assertFalse(shown.contains(FIRST_GOODS.get(round(current).get(0))));
        // a page change moves the indicator
        pager().setCurrentItem(current, false);
        idleUntil(() -> indicator().getLayoutManager().findViewByPosition(current).isSelected());
        // Only one indicator item stays selected at a time.
        assertFalse(indicator().getLayoutManager().findViewByPosition(other).isSelected());
    }

    @Test
    public void roundsFarApartAndARoundThatCameBackShowTheirOwnGoods() throws Exception {
        start();
        // The order 0, 3, 1, 3, 0 jumps between pages that are not neighbours and returns to pages
        // left earlier, and each visit must still show that round's own goods.
        for (final int position : new int[]{0, 3, 1, 3, 0}) {
            indicator().getLayoutManager().findViewByPosition(position).performClick();
            idleUntil(() -> count(position) > 0);
            assertTrue(texts(page(position).getRecyclerView()).contains(FIRST_GOODS.get(round(position).get(0))));
        }
        final SwipeToLoadLayout swipe = page(0).getSwipeLayout();
        swipe.setRefreshing(true);
        idleUntil(() -> !swipe.isRefreshing());
        assertTrue(texts(page(0).getRecyclerView()).contains(FIRST_GOODS.get("00:00")));
        // After the revisits and a refresh, the list still has exactly one item decoration, so
        // rebuilding or reloading the page must not stack dividers.
        assertEquals(1, page(0).getRecyclerView().getItemDecorationCount());
    }

    @Test
    public void pullToRefreshReloadsTheRoundOnlyWhileTheBarIsExpanded() throws Exception {
        start();
        IndexDdqNewListFragment page = page(pager().getCurrentItem());
        final SwipeToLoadLayout swipe = page.getSwipeLayout();
        // A one-element array lets the anonymous observer set a flag that the lambdas below read.
        final boolean[] reloaded = {false};
        page.getRecyclerView().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        ((AppBarLayout) find(R.id.app_bar_layout)).setExpanded(false, false);
        // scrollOffset is a static field on IndexDdqNewFragment, and it goes below 0 once the app
        // bar collapses.
        idleUntil(() -> IndexDdqNewFragment.scrollOffset < 0);
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 200, 0));
        swipe.setRefreshing(true);
        // While the bar is collapsed the refresh is refused at once.
        assertFalse(swipe.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The test expects the offset to come back to 0 within two seconds of main-looper time,
        // without touching the bar itself.
        assertEquals(0, IndexDdqNewFragment.scrollOffset);
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 300, 0));
        swipe.setRefreshing(true);
        // With the bar expanded again, the same drag and refresh request is accepted.
        assertTrue(swipe.isRefreshing());
        // Waits both for the adapter's onChanged call and for the refresh to end, so the reload
        // has really replaced the data.
        idleUntil(() -> reloaded[0] && !swipe.isRefreshing());
        assertTrue(count(pager().getCurrentItem()) > 0);
    }

    @Test
    public void serverDownShowsTheErrorViewAndReloadBringsTheRounds() throws Exception {
        // The server goes down before the activity is built, so the very first rounds request
        // fails.
        serverDown();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_ddq).performClick();
        final View error = find(R.id.linear_error_reload);
        View loading = find(R.id.linear_loading);
        idleUntil(() -> shown(error));
        assertFalse(shown(loading));
        // No adapter is set on the pager while the rounds have failed to load.
        assertNull(pager().getAdapter());
        pointAtServer();
        find(R.id.btn_error_reload).performClick();
        // The loading view shows as soon as the reload button is clicked, before the looper runs.
        assertTrue(shown(loading));
        idleUntil(() -> pager().getAdapter() != null && count(pager().getCurrentItem()) > 0);
        assertFalse(shown(error));
        assertEquals(4, indicator().getAdapter().getItemCount());
    }

    @Test
    public void aRoundsGoodsComePageByPageToItsEnd() throws Exception {
        start();
        indicator().getLayoutManager().findViewByPosition(0).performClick();
        // The first page of a round holds 20 rows.
        idleUntil(() -> count(0) == 20);
        RecyclerView goods = page(0).getRecyclerView();
        goods.scrollToPosition(19);
        // Scrolling to the last row, index 19, loads the next page: 20 + 5 gives 25.
        idleUntil(() -> count(0) == 25);
        // The float button's total label shows the same 25.
        assertEquals("25", ((TextView) find(R.id.tv_float_btn_num_total)).getText().toString());
        goods.scrollToPosition(24);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Scrolling to the last row again adds nothing after 500 ms of looper time, so 25 is the
        // end of this round.
        assertEquals(25, count(0));
        assertTrue(texts(goods).contains("棉签 双头 200支"));
    }
}
