/*
 * Base class for the app's Robolectric tests. A stub shop server starts once per test class, and
 * the app reads its address from the api.base.url system property. A test can point that property
 * at a closed port to make requests fail, and every test ends by pointing it back. The helpers
 * open pages through the 9.9 navigation, run the main looper until background answers arrive, and
 * collect the texts shown on screen.
 */
package com.belnetra.shoppingguide;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.belnetra.shoppingguide.page.index.aindex.IndexActivity;
import com.belnetra.shoppingguide.ui.adapter.GoodsListAdapter;
import com.belnetra.shoppingguide.ui.list.GoodsListPage;
import com.dataoke.shoppingguide.app299437.R;

import stubserver.ShopApiServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stub server on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ShopApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port, so its base URL is only known after start.
        server = ShopApiServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    /**
     * Runs after every test and restores the address, so a test that called serverDown leaves no
     * failing setting for the next one.
     */
    @After
    public void pointAtServer() {
        System.setProperty("api.base.url", server.baseUrl());
    }

    /** Points the app at a closed port: every call fails. */
    protected static void serverDown() {
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
    }

    /** The page that the 9.9 tab's navigation entry at this position starts, started from that intent. */
    protected static <A extends Activity> A openFromNineNavigation(int position, Class<A> page) throws Exception {
        // Robolectric doesn't start the activity that a click launches; the started intent is read
        // from the index's shadow and page is built from that intent as given.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.tv_index_tab_nine).performClick();
        RecyclerView navigation = (RecyclerView) index.findViewById(R.id.recycler_nine_new_top_navigation);
        // Waits for more than position children, so getChildAt(position) is not null.
        idleUntil(() -> navigation.getChildCount() > position);
        navigation.getChildAt(position).performClick();
        return Robolectric.buildActivity(page, shadowOf(index).getNextStartedActivity()).setup().get();
    }

    /** The page at this position of a pager of fragments (FragmentPagerAdapter). */
    @SuppressWarnings("unchecked")
    protected static <F> F pagerPage(ViewPager pager, int position) {
        return (F) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** The goods of a pager's list page, once the pager has its pages and the list its first answer. */
    protected static GoodsListAdapter loadedGoods(ViewPager pager, int position) throws Exception {
        // The checks run left to right, so each one runs only after the earlier ones hold; this
        // avoids a null pointer while the pager or the list is still empty.
        idleUntil(() -> pager.getAdapter() != null && ((Fragment) pagerPage(pager, position)).getView() != null
                && ((GoodsListPage) pagerPage(pager, position)).getRecyclerView().getAdapter() != null
                && ((GoodsListPage) pagerPage(pager, position)).getRecyclerView().getAdapter().getItemCount() > 0);
        return (GoodsListAdapter) ((GoodsListPage) pagerPage(pager, position)).getRecyclerView().getAdapter();
    }

    /** A list page shown (show) with the server down shows the error view; reload, with it up, the goods. */
    protected void failsThenReloads(Runnable show, GoodsListPage page, View reloadButton) throws Exception {
        serverDown();
        show.run();
        idleUntil(() -> shown(page.getErrorReloadLayout()));
        assertFalse(shown(page.getLoadingLayout()));
        pointAtServer();
        reloadButton.performClick();
        idleUntil(() -> page.getRecyclerView().getAdapter().getItemCount() > 0);
        assertFalse(shown(page.getErrorReloadLayout()));
    }

    /** Idles the main looper until the condition holds (the answers come from other threads). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Up to 400 rounds with 10 ms sleeps, about four seconds, before the test fails; each
        // round first runs the main thread's pending work, so results posted from other threads
        // are seen.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    public static boolean shown(View view) {
        return view != null && view.isShown();
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view adds nothing and neither do its children; shown text views with empty text
        // are skipped as well.
        if (!view.isShown()) {
            return texts;
        }
        // A view's own text comes before its children's texts, and the children are walked in
        // child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
