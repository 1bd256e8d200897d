package com.belnetra.shoppingguide.ui.list;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.belnetra.shoppingguide.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class GoodsListLoaderTest extends AppTestBase {
    private Activity activity;
    private RecyclerView list;
    private View statusBase, loading, error, empty;
    private Button reload;
    private final List<Integer> requestedPages = new ArrayList<>();
    private int cid;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        list = new RecyclerView(activity);
        statusBase = new FrameLayout(activity);
        loading = new View(activity);
        error = new View(activity);
        empty = new View(activity);
        reload = new Button(activity);
        root.addView(list, new FrameLayout.LayoutParams(300, 400));
        root.addView(statusBase);
        activity.setContentView(root);
    }

    private GoodsListLoader loader() {
        return new GoodsListLoader(activity, list, new LinearLayoutManager(activity), page -> {
            requestedPages.add(page);
            return GoodsListLoader.categoryPages(activity, "goods/nine-list", cid).request(page);
        }).setStatusViews(statusBase, loading, error, reload, empty);
    }

    @Test
    public void pagesUntilAllGoodsAreThereThenStops() throws Exception {
        cid = 0;
        GoodsListLoader loader = loader();
        loader.load(70004);
        assertTrue(loading.getVisibility() == View.VISIBLE);
        idleUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, statusBase.getVisibility());
        list.scrollToPosition(19);
        idleUntil(() -> list.getAdapter().getItemCount() == 31);
        assertFalse(loader.hasNextPage());
        list.scrollToPosition(30);
        idleUntil(() -> true);
        assertEquals("[1, 2]", requestedPages.toString());
    }

    @Test
    public void emptyFirstPageShowsTheEmptyView() throws Exception {
        cid = 2;
        loader().load(70004);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, statusBase.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void failuresShowTheErrorViewOrOnlyAToastOnRefresh() throws Exception {
        cid = 0;
        serverDown();
        GoodsListLoader loader = loader();
        loader.load(70004);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        pointAtServer();
        reload.performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        idleUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, error.getVisibility());
        serverDown();
        loader.load(70001);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(20, list.getAdapter().getItemCount());
    }
}
