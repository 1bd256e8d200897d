/*
 * Robolectric tests for the home tab of the index activity: the category tabs and their goods
 * pages, the picks list and its cards, the floating ad, the pop-up grid of categories, push
 * intents that open a category, pull-to-refresh, the error view with its reload, and the search
 * and footprint entries. start() builds the activity and waits until page 0's goods list has rows.
 * The helpers reach IndexHomeFragment, find a page fragment by its pager tag, and get that page's
 * GoodsListAdapter. IndexHomePresenter.todayClassifyList, IndexHomeFragment.viewPager and
 * IndexActivity.isFromPush are static and shared by all tests.
 */
package com.belnetra.shoppingguide.page.index.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belnetra.shoppingguide.AppTestBase;
import com.belnetra.shoppingguide.aapush.bean.IntentDataBean;
import com.belnetra.shoppingguide.data.store.CategoryStore;
import com.belnetra.shoppingguide.model.db.Today_Classify;
import com.belnetra.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.belnetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.belnetra.shoppingguide.page.search.SearchActivity;
import com.belnetra.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.belnetra.shoppingguide.page.index.aindex.IndexActivity;
import com.belnetra.shoppingguide.ui.adapter.GoodsListAdapter;
import com.belnetra.shoppingguide.ui.widget.GoodsListOrderByView;
import com.belnetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dataoke.shoppingguide.app299437.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class IndexHomeTabTest extends AppTestBase {
    /**
     * An empty intent for a plain launch, shared by the tests and never changed.
     */
    private static final Intent START = new Intent();

    @Before
    public void freshProcess() {
        // The static category list would otherwise carry the last test's categories into this one.
        IndexHomePresenter.todayClassifyList = new ArrayList<>();
    }

    private IndexActivity start(Intent intent) throws Exception {
        final IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        // goods(activity, 0) is null until page 0's fragment and view exist, so it is checked
        // before reading the count.
        idleUntil(() -> goods(activity, 0) != null && goods(activity, 0).getItemCount() > 0);
        return activity;
    }

    private static IndexHomeFragment home(IndexActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexHomeFragment) {
                return (IndexHomeFragment) fragment;
            }
        }
        return null;
    }

    private static View page(IndexActivity activity, int position) {
        Fragment page = home(activity).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        return page == null ? null : page.getView();
    }

    private static GoodsListAdapter goods(IndexActivity activity, int position) {
        View page = page(activity, position);
        return page == null ? null : (GoodsListAdapter) ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter();
    }

    private static CustomTabLayout tabs(IndexActivity activity) {
        return (CustomTabLayout) home(activity).getView().findViewById(R.id.custom_smart_text_tab);
    }

    private static View homeView(IndexActivity activity, int id) {
        return home(activity).getView().findViewById(id);
    }

    @Test
    public void startShowsCategoryTabsPicksAndExtras() throws Exception {
        IndexActivity activity = start(START);
        // Waits for all seven tabs and the floating ad to show.
        idleUntil(() -> tabs(activity).getTabCount() == 7 && shown(homeView(activity, R.id.drag_float_view_index_ad)));
        assertEquals(Arrays.asList("精选", "女装", "男装", "美食", "美妆", "居家日用", "数码家电"), texts(tabs(activity)));
        assertEquals(10, goods(activity, 0).getItemCount());
        // The first pick's sales count from the stub data.
        assertEquals(47634, goods(activity, 0).getItem(0).getSales());
        // the picks' two columns hold cards with the picture over the texts
        ViewGroup card = (ViewGroup) ((RecyclerView) page(activity, 0).findViewById(R.id.swipe_target)).getChildAt(0);
        // The picture fills the card's width inside its padding.
        assertEquals(card.getWidth() - card.getPaddingLeft() - card.getPaddingRight(), card.getChildAt(0).getWidth());
        // The card's texts come in this order: title, coupon, two prices, then sales.
        assertEquals(Arrays.asList("补水保湿面膜 10片装", "10元券", "¥9.90", "¥19.90", "已售47634"), texts(card));
        assertEquals("粘贴宝贝标题，先领券再购物", ((TextView) homeView(activity, R.id.tv_search_keyword)).getText().toString());
        assertEquals("今日推荐", ((TextView) activity.findViewById(R.id.tv_index_tab_home)).getText().toString());
        homeView(activity, R.id.linear_float_close).performClick();
        // The close button hides the floating ad.
        assertFalse(shown(homeView(activity, R.id.drag_float_view_index_ad)));
    }

    @Test
    public void categoryTabShowsGoodsInTheChosenOrderAndLoadsTheNextPage() throws Exception {
        IndexActivity activity = start(START);
        idleUntil(() -> tabs(activity).getTabCount() == 7);
        tabs(activity).getTabView(5).performClick();
        // Page 5 is created on demand when its tab is tapped, and its first page has 20 goods.
        idleUntil(() -> goods(activity, 5) != null && goods(activity, 5).getItemCount() == 20);
        assertEquals("加厚抽纸家用实惠装 6包", goods(activity, 5).getItem(0).getTitle());
        GoodsListOrderByView order = (GoodsListOrderByView) page(activity, 5).findViewById(R.id.order_view_today_category);
        order.getChildAt(1).performClick();
        // The second child of the order view changes the order, and the test waits until the first
        // item's sales show it.
        idleUntil(() -> goods(activity, 5).getItem(0).getSales() == 48095);
        RecyclerView list = (RecyclerView) page(activity, 5).findViewById(R.id.swipe_target);
        list.scrollToPosition(19);
        // Scrolling to the last row loads the next page: 20 + 2 gives 22.
        idleUntil(() -> goods(activity, 5).getItemCount() == 22);
    }

    @Test
    public void popGridMovesToTheTappedCategoryAndBackClosesThePop() throws Exception {
        IndexActivity activity = start(START);
        idleUntil(() -> tabs(activity).getTabCount() == 7);
        homeView(activity, R.id.linear_today_deploy).performClick();
        GridView grid = (GridView) homeView(activity, R.id.grid_today_deploy_pop);
        assertTrue(shown(grid));
        assertEquals(7, grid.getAdapter().getCount());
        // Clicks grid position 3 with no view, which picks the fourth category; the pop-up then
        // closes and the pager moves to page 3.
        grid.performItemClick(null, 3, 3);
        idleUntil(() -> !shown(grid));
        assertEquals(3, IndexHomeFragment.viewPager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.color_big_title),
                ((TextView) homeView(activity, R.id.tv_tab_pick)).getCurrentTextColor());
        homeView(activity, R.id.linear_today_deploy).performClick();
        assertTrue(shown(grid));
        // Back is used up (true) and closes the pop-up, and the activity does not finish.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idleUntil(() -> !shown(grid));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pushedCategoryIntentOpensTheHomeTabOnThatCategory() throws Exception {
        IntentDataBean pushed = new IntentDataBean();
        pushed.setType(IndexActivity.PUSH_TYPE_CATEGORY);
        // The url carries "4", and the test expects page 4 to open with its 5 goods.
        pushed.setUrl("4");
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class,
                new Intent().putExtra("intentBean", pushed)).setup().get();
        idleUntil(() -> IndexHomeFragment.viewPager.getCurrentItem() == 4 && goods(activity, 4) != null
                && goods(activity, 4).getItemCount() == 5);
        assertTrue(tabs(activity).getTabView(4).isSelected());
        // The push flag is cleared once the push has been used.
        assertFalse(IndexActivity.isFromPush);
    }

    @Test
    public void pullToRefreshOnThePicksReloadsPicksHomeAndIndex() throws Exception {
        IndexActivity activity = start(START);
        idleUntil(() -> tabs(activity).getTabCount() == 7
                && "今日推荐".equals(((TextView) activity.findViewById(R.id.tv_index_tab_home)).getText().toString()));
        TextView homeTitle = (TextView) activity.findViewById(R.id.tv_index_tab_home);
        // Blanking the title means that waiting for it to come back proves the refresh reloaded it
        // too.
        homeTitle.setText("");
        // Keeps a tab view so the wait can check that the tabs were rebuilt as new views.
        View tabBefore = tabs(activity).getTabView(1);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page(activity, 0).findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        idleUntil(() -> !swipe.isRefreshing() && tabs(activity).getTabView(1) != tabBefore
                && "今日推荐".equals(homeTitle.getText().toString()));
        assertEquals(10, goods(activity, 0).getItemCount());
        // a failed pull only shows the toast: the picks and the tabs stay
        serverDown();
        swipe.setRefreshing(true);
        idleUntil(() -> !swipe.isRefreshing() && ShadowToast.getLatestToast() != null);
        // A real sleep followed by a looper idle gives any late results time to post and run
        // before the checks.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertFalse(shown(home(activity).linearErrorReload));
        assertEquals(7, tabs(activity).getTabCount());
        assertTrue(shown(page(activity, 0)) && goods(activity, 0).getItemCount() == 10);
    }

    @Test
    public void pushedCategoryMatchTakesTheLastMatchingIdAndOnlyOnce() throws Exception {
        IndexActivity activity = start(START);
        idleUntil(() -> tabs(activity).getTabCount() == 7);
        IndexHomePresenter.todayClassifyList = new Gson().fromJson(
                "[{cid:0},{cid:3},{cid:3},{cid:9}]", new TypeToken<List<Today_Classify>>() { }.getType());
        String[] cids = {"3", "77", "9"};
        // cid "3" matches pages 1 and 2, and the last match, 2, wins; "77" matches nothing and
        // gives 0. The third cid runs with isFromPush false and is expected to leave the pager on
        // 5.
        int[] expected = {2, 0};
        for (int i = 0; i < cids.length; i++) {
            // The pager is reset to 5 each time so that any move shows up.
            IndexHomeFragment.viewPager.setCurrentItem(5, false);
            CategoryStore.setCid(cids[i]);
            IndexActivity.isFromPush = i < 2;
            IndexHomeFragment.scrollToPushedCategory();
            assertEquals(i < 2 ? expected[i] : 5, IndexHomeFragment.viewPager.getCurrentItem());
            // The flag is false after every call, whether it started true or false.
            assertFalse(IndexActivity.isFromPush);
        }
    }

    @Test
    public void failedLoadShowsTheErrorViewAndReloadBringsTheTabs() throws Exception {
        serverDown();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The fragment's linearErrorReload and btnErrorReload are read as fields.
        idleUntil(() -> shown(home(activity).linearErrorReload));
        pointAtServer();
        home(activity).btnErrorReload.performClick();
        // The reload brings back the seven tabs and the 10 picks.
        idleUntil(() -> tabs(activity).getTabCount() == 7 && goods(activity, 0) != null && goods(activity, 0).getItemCount() == 10);
        assertFalse(shown(home(activity).linearErrorReload));
    }

    @Test
    public void searchBarOpensTheSearchPage() throws Exception {
        IndexActivity activity = start(START);
        homeView(activity, R.id.linear_title_search_bac).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void footprintEntryOpensTheSignedInUsersFootprints() throws Exception {
        IndexActivity activity = start(START);
        homeView(activity, R.id.linear_title_foot).performClick();
        Intent footprint = shadowOf(activity).getNextStartedActivity();
        BrowseGoodsActivity signedOut = Robolectric.buildActivity(BrowseGoodsActivity.class, footprint).setup().get();
        // Signed out, the footprint page shows its empty view.
        assertTrue(shown(signedOut.findViewById(R.id.relative_empty_base)));
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_login_phone)).setText("13800000001");
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(login::isFinishing);
        // The same intent, opened again after signing in, shows that user's 5 footprints.
        BrowseGoodsActivity page = Robolectric.buildActivity(BrowseGoodsActivity.class, footprint).setup().get();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_browse_goods);
        idleUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("润唇膏 滋润保湿 2支", ((GoodsListAdapter) list.getAdapter()).getItem(0).getTitle());
        page.findViewById(R.id.tv_browse_back).performClick();
        // The page's own back button finishes it.
        assertTrue(page.isFinishing());
    }
}
