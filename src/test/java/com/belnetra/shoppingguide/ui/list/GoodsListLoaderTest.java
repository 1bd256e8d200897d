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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class GoodsListLoaderTest extends AppTestBase {
    private Activity activity;
    private RecyclerView list;
    private View statusBase, loading, error, empty;
    private Button reload;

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
        return new GoodsListLoader(activity, list, new LinearLayoutManager(activity),
                GoodsListLoader.categoryPages(activity, "goods/nine-list", 0))
                .setStatusViews(statusBase, loading, error, reload, empty);
    }

    @Test
    public void failuresShowTheErrorViewOrOnlyAToastOnRefresh() throws Exception {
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
