/*
 * Opens the share help page against the stub server. Checks its top bar, its light status bar and
 * the HTML given to its web view, including what happens when the answer is empty, null or failed.
 */
package com.belnetra.shoppingguide.page.detail;

import android.view.View;

import com.belnetra.shoppingguide.AppTestBase;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsShareQuestionTest extends AppTestBase {

    private static GoodsShareQuestionActivity open() {
        return Robolectric.buildActivity(GoodsShareQuestionActivity.class, GoodsShareQuestionActivity
                .createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /**
     * Returns the last loadDataWithBaseURL call recorded on the page's web view, or null while
     * none has been made.
     */
    private static ShadowWebView.LoadDataWithBaseURL shownHtml(GoodsShareQuestionActivity activity) {
        return shadowOf(activity.webContent).getLastLoadDataWithBaseURL();
    }

    @Test
    public void openShowsTheTitleAndTheServersHelpTextDecoded() throws Exception {
        GoodsShareQuestionActivity activity = open();
        // The title comes before the back text because the top bar adds its title view in its
        // constructor and the back button afterwards.
        assertEquals(Arrays.asList("分享帮助", "返回"), texts(activity.topBar));
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        idleUntil(() -> shownHtml(activity) != null);
        // The expected HTML is the content field of the help.json resource, read here as UTF-8, so
        // the page has to load that field unchanged.
        String help = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/data/help.json"),
                StandardCharsets.UTF_8)).getAsJsonObject().get("content").getAsString();
        assertEquals(help, shownHtml(activity).data);
    }

    @Test
    public void backClosesThePageAndAnEmptyOrFailedAnswerLeavesTheWebView() throws Exception {
        GoodsShareQuestionActivity activity = open();
        idleUntil(() -> shownHtml(activity) != null);
        ShadowWebView.LoadDataWithBaseURL shown = shownHtml(activity);
        activity.showQuestionContent("");
        activity.showQuestionContent(null);
        // The same recorded call object shows that neither empty nor null content loaded anything
        // new.
        assertSame(shown, shownHtml(activity));
        ArrayList<View> back = new ArrayList<>();
        activity.topBar.findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_TEXT);
        back.get(0).performClick();
        assertTrue(activity.isFinishing());
        serverDown();
        GoodsShareQuestionActivity failed = open();
        // When the request fails, the page logs under the ShoppingGuide tag; waiting for that log
        // makes sure the failure was handled before the test checks that the web view got nothing.
        idleUntil(() -> ShadowLog.getLogsForTag("ShoppingGuide").stream().anyMatch(l -> l.msg.startsWith("share help failed")));
        assertNull(shownHtml(failed));
    }
}
