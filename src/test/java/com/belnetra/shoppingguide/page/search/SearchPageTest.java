/*
 * Drives SearchActivity and the SearchResultActivity it starts. start() opens the page and waits
 * until both the hot-word and category flow layouts have children. page() finds a fragment's view
 * by its class. results() builds the result activity from a started intent and waits for either
 * goods or the empty view; opened() does the same for the next intent the search page queued. The
 * tests cover the first render and history, applying keywords, typed suggestions with clearing the
 * history, and the whole-network tab.
 */
package com.belnetra.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belnetra.shoppingguide.AppTestBase;
import com.belnetra.shoppingguide.cache.keyword.LastKeywordStore;
import com.belnetra.shoppingguide.ui.adapter.GoodsListAdapter;
import com.belnetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dataoke.shoppingguide.app299437.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchPageTest extends AppTestBase {
    /**
     * Kept so pause and resume can be driven, which is when the search page shows the updated
     * history.
     */
    private ActivityController<SearchActivity> controller;

    /** The search page from a plain intent, once the hot words and categories are shown. */
    private SearchActivity start() throws Exception {
        // A plain intent with no extras opens the default, in-site search tab.
        controller = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup();
        final View page = page(controller.get(), DtkSearchFragment.class);
        idleUntil(() -> ((ViewGroup) page.findViewById(R.id.flowlayout_search_hot)).getChildCount() > 0
                && ((ViewGroup) page.findViewById(R.id.flowlayout_search_category)).getChildCount() > 0);
        return controller.get();
    }

    private static View page(SearchActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The results list the activity opened last, once it has loaded. */
    private static SearchResultActivity results(Intent intent) throws Exception {
        // Started activities are not launched by Robolectric, so the result page is built here
        // from the intent.
        final SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // Waiting for either outcome lets a keyword with no goods end the wait through the empty
        // view.
        idleUntil(() -> titles(result).size() > 0 || shown(result.findViewById(R.id.relative_empty_base)));
        return result;
    }

    private static List<String> titles(SearchResultActivity result) {
        GoodsListAdapter adapter = (GoodsListAdapter) ((RecyclerView) result.findViewById(R.id.swipe_target)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            titles.add(adapter.getItem(i).getTitle());
        }
        return titles;
    }

    private static List<String> opened(Activity activity) throws Exception {
        // Consumes the next started intent, so each call opens the latest search.
        return titles(results(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void openShowsHotWordsCategoriesAndTheSavedHistory() throws Exception {
        // Saved before the page opens; the history shows the newest first, so these appear as 面膜
        // then 红糖.
        LastKeywordStore.addHistory("红糖");
        LastKeywordStore.addHistory("面膜");
        SearchActivity activity = start();
        assertEquals(Arrays.asList("站内搜索", "全网搜索"), texts(activity.findViewById(R.id.custom_search_tab)));
        View page = page(activity, DtkSearchFragment.class);
        assertEquals(Arrays.asList("抽纸", "面膜", "湿巾", "牛肉干", "保温杯", "蓝牙耳机"),
                texts(page.findViewById(R.id.flowlayout_search_hot)));
        assertEquals(Arrays.asList("女装", "男装", "美食", "美妆", "居家日用", "数码家电"),
                texts(page.findViewById(R.id.flowlayout_search_category)));
        assertEquals(Arrays.asList("面膜", "红糖"), texts(page.findViewById(R.id.flowlayout_search_history)));
    }

    @Test
    public void appliedKeywordGoesOnTopOfTheHistoryAndOpensItsGoods() throws Exception {
        SearchActivity activity = start();
        View page = page(activity, DtkSearchFragment.class);
        EditText edit = (EditText) page.findViewById(R.id.edt_search_keyword);
        // A keyword of only spaces starts no search.
        edit.setText("  ");
        page.findViewById(R.id.linear_right_icon_search).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        edit.setText("面膜");
        page.findViewById(R.id.linear_right_icon_search).performClick();
        SearchResultActivity result = results(shadowOf(activity).getNextStartedActivity());
        assertEquals("面膜", ((TextView) result.findViewById(R.id.tv_search_result_keyword)).getText().toString());
        assertEquals(Collections.singletonList("补水保湿面膜 10片装"), titles(result));
        ((ViewGroup) page.findViewById(R.id.flowlayout_search_hot)).getChildAt(0).performClick();
        assertEquals(Collections.singletonList("加厚抽纸家用实惠装 6包"), opened(activity));
        controller.pause().resume();
        assertEquals(Arrays.asList("抽纸", "面膜"), texts(page.findViewById(R.id.flowlayout_search_history)));
        ((ViewGroup) page.findViewById(R.id.flowlayout_search_hot)).getChildAt(1).performClick();
        // The started intent is read only to empty the queue.
        shadowOf(activity).getNextStartedActivity();
        controller.pause().resume();
        assertEquals(Arrays.asList("面膜", "抽纸"), texts(page.findViewById(R.id.flowlayout_search_history)));
        edit.setText("火箭");
        // The keyboard's search action applies the keyword like the icon; a keyword with no goods
        // shows the empty view.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        result = results(shadowOf(activity).getNextStartedActivity());
        assertTrue(shown(result.findViewById(R.id.relative_empty_base)));
    }

    @Test
    public void typingShowsSuggestionsAndClearingEmptiesTheHistory() throws Exception {
        SearchActivity activity = start();
        final View page = page(activity, DtkSearchFragment.class);
        EditText edit = (EditText) page.findViewById(R.id.edt_search_keyword);
        edit.setText("湿巾");
        idleUntil(() -> shown(page.findViewById(R.id.layout_search_word_relative)));
        ListView words = (ListView) page.findViewById(R.id.list_relative_search_word);
        assertEquals(2, words.getAdapter().getCount());
        assertEquals(Arrays.asList("厨房湿巾80抽", "卸妆湿巾25片"),
                Arrays.asList(words.getAdapter().getItem(0), words.getAdapter().getItem(1)));
        // Clicking position 1 opens the second suggestion's goods and hides the suggestion list.
        words.performItemClick(null, 1, 1);
        assertEquals(Collections.singletonList("卸妆湿巾 温和 25片"), opened(activity));
        assertFalse(shown(page.findViewById(R.id.layout_search_word_relative)));
        edit.setText("湿");
        idleUntil(() -> shown(page.findViewById(R.id.layout_search_word_relative)));
        edit.setText("");
        // Clearing the text hides the suggestions at once, with no idle needed.
        assertFalse(shown(page.findViewById(R.id.layout_search_word_relative)));
        controller.pause().resume();
        assertTrue(shown(page.findViewById(R.id.linear_history_list)));
        // Clearing the history hides the history block and removes every history word.
        page.findViewById(R.id.linear_clear_history).performClick();
        assertFalse(shown(page.findViewById(R.id.linear_history_list)));
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.flowlayout_search_history)).getChildCount());
    }

    @Test
    public void wholeNetworkPageAppliesAKeywordToTheWholeNetwork() throws Exception {
        SearchActivity activity = start();
        ((CustomTabLayout) activity.findViewById(R.id.custom_search_tab)).getTabView(1).performClick();
        View page = page(activity, AllSearchFragment.class);
        assertTrue(page.isShown());
        EditText edit = (EditText) page.findViewById(R.id.edt_search_keyword);
        edit.setText("红糖");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Collections.singletonList("手工红糖 500g 袋装"), opened(activity));
    }
}
