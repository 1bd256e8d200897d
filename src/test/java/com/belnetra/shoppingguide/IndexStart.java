/*
 * Opens the index page, switches to the 9.9 tab, waits until the goods_sales text for 8039 is on
 * screen, then prints every shown text in layout order.
 */
package com.belnetra.shoppingguide;

import android.view.View;

import com.belnetra.shoppingguide.page.index.aindex.IndexActivity;
import com.dataoke.shoppingguide.app299437.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start example (README): the stub server on a free loopback port, IndexActivity launched
 * against it, the 9.9 tab shown, and the texts the screen shows printed.
 */
public class IndexStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        final View content = activity.findViewById(android.R.id.content);
        // The wait makes sure that text is on screen when the printout is taken, not an earlier
        // screen without it.
        idleUntil(() -> texts(content).contains(activity.getString(R.string.goods_sales, 8039)));
        for (String text : texts(content)) {
            System.out.println(text);
        }
    }
}
