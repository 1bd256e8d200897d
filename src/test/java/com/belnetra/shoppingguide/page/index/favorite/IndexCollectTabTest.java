/*
 * Robolectric tests for the favourites tab of the index activity: the signed-out view and the
 * login launch, signing in on UserLoginActivity with a phone number, then loading, choosing,
 * deleting and refreshing favourites, and the error view with its reload. showTab taps the tab and
 * runs the main looper. page() finds the IndexCollectFragment's view, and signedInPage signs in
 * before the tab is built, then waits for the expected row count. Some tests call ApiClient
 * directly with params() to change or read server state behind the UI. Each phone number is
 * expected to have its own set of stub favourites.
 */
package com.belnetra.shoppingguide.page.index.favorite;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belnetra.shoppingguide.AppTestBase;
import com.belnetra.shoppingguide.network.ApiClient;
import com.belnetra.shoppingguide.network.ApiSigner;
import com.belnetra.shoppingguide.page.index.aindex.IndexActivity;
import com.belnetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.belnetra.shoppingguide.util.common.LoginChecker;
import com.dataoke.shoppingguide.app299437.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexCollectTabTest extends AppTestBase {

    private static IndexActivity showTab() {
        return showTab(Robolectric.buildActivity(IndexActivity.class).setup());
    }

    private static IndexActivity showTab(ActivityController<IndexActivity> index) {
        IndexActivity activity = index.get();
        activity.findViewById(R.id.tv_index_tab_collect).performClick();
        // Runs the posted work so the fragment's view exists before page() looks for it.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static View page(IndexActivity activity) {
        // Gives null when the favourites fragment has not been added.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexCollectFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static RecyclerView list(View page) {
        return (RecyclerView) page.findViewById(R.id.swipe_target);
    }

    private static List<String> counts(View page) {
        // Reads every text in the row that holds linear_all_base, so labels, brackets and numbers
        // come out as separate strings in order.
        return texts((View) page.findViewById(R.id.linear_all_base).getParent());
    }

    private static void signIn(UserLoginActivity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.edit_login_phone)).setText(phone);
        login.findViewById(R.id.btn_login).performClick();
        // The login page finishes on a successful sign-in, so the wait ends when it does.
        idleUntil(login::isFinishing);
    }

    /** Signs in on the login page, shows the tab and waits for that many favourites. */
    private static View signedInPage(String phone, int favourites) throws Exception {
        signIn(Robolectric.buildActivity(UserLoginActivity.class).setup().get(), phone);
        View page = page(showTab());
        // Polls getAdapter() directly, so the list must have its adapter as soon as the tab is
        // shown.
        idleUntil(() -> list(page).getAdapter().getItemCount() == favourites);
        return page;
    }

    private static Map<String, Object> params(Context context, String route, String ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiSigner.encodeApi(route));
        params.put("token", LoginChecker.getToken(context));
        params.put("ids", ids);
        // Returns the map signParams gives back, and that map is what the direct ApiClient calls
        // send.
        return ApiSigner.signParams(params, context);
    }

    private static void chooseFirstAndDelete(View page) {
        // Enters manage mode; the looper runs so that the row click below lands on a choosable
        // item.
        page.findViewById(R.id.tv_collect_manage).performClick();
        shadowOf(getMainLooper()).idle();
        // Chooses the first visible row.
        list(page).getChildAt(0).performClick();
        page.findViewById(R.id.linear_collect_delete).performClick();
    }

    private static List<Boolean> chosen(RecyclerView list) {
        // Runs pending work first so recent clicks show in the rows' activated state, which marks
        // a chosen row.
        shadowOf(getMainLooper()).idle();
        List<Boolean> chosen = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            chosen.add(list.getChildAt(i).isActivated());
        }
        return chosen;
    }

    private static String started(IndexActivity activity) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the next
        // launch, or null when there is none.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedOutShowsTheNotSignedInViewAndOpensTheLoginPageOnce() {
        IndexActivity activity = showTab();
        View page = page(activity);
        assertTrue(shown(page.findViewById(R.id.linear_not_login)));
        // The first showing while signed out opens the login page by itself.
        assertEquals(UserLoginActivity.class.getName(), started(activity));
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        activity.findViewById(R.id.tv_index_tab_collect).performClick();
        // Leaving the tab and coming back does not open the login page again.
        assertNull(shadowOf(activity).getNextStartedActivity());
        page.findViewById(R.id.btn_to_login).performClick();
        // The button on the not-signed-in view still opens it every time.
        assertEquals(UserLoginActivity.class.getName(), started(activity));
    }

    @Test
    public void signingInShowsThatUsersFavouritesAndCountsOnReturn() throws Exception {
        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = showTab(index);
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        // With no phone number entered, the login only shows a toast and the page stays open.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        signIn(login, "13800000001");
        // Pausing and resuming the index makes the tab load again now that the user is signed in.
        index.pause().resume();
        View page = page(activity);
        idleUntil(() -> list(page).getAdapter().getItemCount() == 4);
        assertFalse(shown(page.findViewById(R.id.linear_not_login)));
        assertTrue(texts(list(page)).containsAll(Arrays.asList("加厚抽纸家用实惠装 6包", "冰丝凉席三件套 1.8米")));
        // This user has 4 favourites, 2 of them invalid.
        assertEquals(Arrays.asList("全部", "(", "4", ")", "失效", "(", "2", ")"), counts(page));
    }

    @Test
    public void chosenFavouritesAreDeletedFromTheListAndTheServer() throws Exception {
        View page = signedInPage("13800000002", 5);
        RecyclerView list = list(page);
        chooseFirstAndDelete(page);
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        // The first row holds this title, and it is gone after the delete.
        assertFalse(texts(list).contains("纯棉短袖T恤女宽松百搭"));
        page.findViewById(R.id.checkbox_collect_invalid).performClick();
        page.findViewById(R.id.linear_collect_delete).performClick();
        // The invalid box chooses the two invalid rows, so 4 becomes 2.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("全部", "(", "2", ")", "失效", "(", "0", ")"), counts(page));
        page.findViewById(R.id.checkbox_collect_all).performClick();
        page.findViewById(R.id.linear_collect_delete).performClick();
        // Choosing all and deleting leaves the empty view.
        idleUntil(() -> shown(page.findViewById(R.id.relative_empty_base)));
        // Asks the server directly for the list, so a total of 0 proves the deletes reached the
        // server and not just the adapter.
        assertEquals(0, ApiClient.create("").getGoodsList(params(page.getContext(), "user/collect-list", ""))
                .toBlocking().first().getData().getTotal());
    }

    @Test
    public void pullToRefreshReloadsAndReloadRecoversFromAFailingServer() throws Exception {
        View page = signedInPage("13800000003", 3);
        RecyclerView list = list(page);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        // Deletes one favourite on the server behind the UI; the pull-to-refresh must then show 2
        // of the 3.
        ApiClient.create("").deleteCollect(params(page.getContext(), "user/collect-delete", "7")).toBlocking().first();
        swipe.setRefreshing(true);
        idleUntil(() -> !swipe.isRefreshing() && list.getAdapter().getItemCount() == 2);
        chooseFirstAndDelete(page);
        serverDown();
        // With the server down after the delete, the error view is expected.
        idleUntil(() -> shown(page.findViewById(R.id.linear_error_reload)));
        pointAtServer();
        page.findViewById(R.id.btn_error_reload).performClick();
        // After the reload one row is left, so the chosen delete holds.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(shown(page.findViewById(R.id.linear_error_reload)));
        assertTrue(texts(list).contains("冰丝凉席三件套 1.8米"));
        serverDown();
        // A fresh index built while the server is down shows the error view on its first load, and
        // its reload recovers in the same way.
        View downAtStart = page(showTab());
        idleUntil(() -> shown(downAtStart.findViewById(R.id.linear_error_reload)));
        pointAtServer();
        downAtStart.findViewById(R.id.btn_error_reload).performClick();
        idleUntil(() -> list(downAtStart).getAdapter().getItemCount() == 1);
        assertFalse(shown(downAtStart.findViewById(R.id.linear_error_reload)));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void theCheckBoxesChooseAllOrTheInvalidOnesAndFollowTheChoice() throws Exception {
        View page = signedInPage("13800000001", 4);
        RecyclerView list = list(page);
        CheckBox all = (CheckBox) page.findViewById(R.id.checkbox_collect_all);
        CheckBox invalid = (CheckBox) page.findViewById(R.id.checkbox_collect_invalid);
        TextView manage = (TextView) page.findViewById(R.id.tv_collect_manage);
        manage.performClick();
        assertTrue(shown(all) && shown(invalid) && shown(page.findViewById(R.id.linear_collect_delete)));
        assertEquals("完成", manage.getText().toString());
        invalid.performClick();
        // Rows 1 and 3 are this user's invalid favourites.
        assertEquals(Arrays.asList(false, true, false, true), chosen(list));
        all.performClick();
        assertEquals(Arrays.asList(true, true, true, true), chosen(list));
        // Choosing all unchecks the invalid box.
        assertFalse(invalid.isChecked());
        all.performClick();
        assertEquals(Arrays.asList(false, false, false, false), chosen(list));
        list.getChildAt(1).performClick();
        list.getChildAt(3).performClick();
        // Choosing exactly the invalid rows by hand checks the invalid box and leaves the all box
        // off.
        assertTrue(invalid.isChecked() && !all.isChecked());
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        // Choosing the rest by hand checks the all box and turns the invalid box off.
        assertTrue(all.isChecked() && !invalid.isChecked());
        assertEquals(Arrays.asList("全部", "(", "4", ")", "失效", "(", "2", ")"), counts(page));
        manage.performClick();
        assertEquals("管理", manage.getText().toString());
        assertFalse(shown(all) || shown(page.findViewById(R.id.linear_collect_delete)));
        // Leaving manage mode hides the boxes and the delete bar and clears every choice.
        assertEquals(Arrays.asList(false, false, false, false), chosen(list));
    }
}
