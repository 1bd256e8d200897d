/*
 * Checks the personal tab of IndexActivity in the signed-out and signed-in states. showTab builds
 * the activity, clicks the tab and runs the main looper. signIn drives its own UserLoginActivity
 * with a phone number and waits for it to finish, so the login is stored before the index reads
 * it. signedInTab combines both and waits for the profile picture. Row clicks are read back
 * through the shadow's queue of started intents, which each read consumes; clickUntilStarted
 * repeats a click until an intent appears. The tests cover the prompt, the profile, every menu
 * row, the update download, and signing in and out from the settings.
 */
package com.belnetra.shoppingguide.page.index.personal;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.belnetra.shoppingguide.AppTestBase;
import com.belnetra.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.belnetra.shoppingguide.page.index.aindex.IndexActivity;
import com.belnetra.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.belnetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.belnetra.shoppingguide.page.personal.setting.UserSettingActivity;
import com.belnetra.shoppingguide.util.common.LoginChecker;
import com.dataoke.shoppingguide.app299437.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexPersonalTabTest extends AppTestBase {

    private static IndexActivity showTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_personal).performClick();
        // Running the main looper applies the tab's posted view updates before the caller asserts
        // on them.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void signIn(String phone) throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_login_phone)).setText(phone);
        login.findViewById(R.id.btn_login).performClick();
        // The login page finishing is the sign of a completed login; the condition is a method
        // reference to isFinishing.
        idleUntil(login::isFinishing);
    }

    /** Signs in, shows the tab and waits for the user's profile. */
    private static IndexActivity signedInTab(String phone) throws Exception {
        signIn(phone);
        IndexActivity activity = showTab();
        idleUntil(() -> ((ImageView) activity.findViewById(R.id.img_personal_user_logo)).getDrawable() != null);
        return activity;
    }

    private static void reshowTab(IndexActivity activity) {
        // Switching to the 9.9 tab and back shows the personal tab again, which lets a test check
        // what the tab does on a second showing.
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        activity.findViewById(R.id.tv_index_tab_personal).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String started(IndexActivity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call sees only later
        // starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static Intent click(IndexActivity activity, int row) {
        activity.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent clickUntilStarted(IndexActivity activity, int row) throws Exception {
        // A one-element array holds the result because the lambda can only capture effectively
        // final locals; each attempt stores its own intent and the wait ends at the first non-null
        // one.
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = click(activity, row)) != null);
        return started[0];
    }

    @Test
    public void signedOutShowsThePromptAndOpensTheLoginPageOnce() {
        IndexActivity activity = showTab();
        assertTrue(shown(activity.findViewById(R.id.tv_personal_login_register)));
        assertFalse(shown(activity.findViewById(R.id.tv_personal_user_name)) || shown(activity.findViewById(R.id.linear_personal_save_money_base)));
        // Showing the tab while signed out starts the login page by itself; after reshowTab no
        // second start is queued, but the prompt still opens it on click.
        assertEquals(UserLoginActivity.class.getName(), started(activity));
        reshowTab(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(UserLoginActivity.class.getName(), click(activity, R.id.tv_personal_login_register).getComponent().getClassName());
    }

    @Test
    public void signedInShowsTheNamePictureAndSavedMoneyFromTheServer() throws Exception {
        IndexActivity activity = signedInTab("13800000001");
        // The texts under the name's parent come in order: the name, the saved-money label and the
        // amount 41 from the server.
        assertEquals(Arrays.asList("省钱小林", "累计已省(元)", "41"), texts((View) activity.findViewById(R.id.tv_personal_user_name).getParent()));
        assertFalse(shown(activity.findViewById(R.id.tv_personal_login_register)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.scroll_personal).scrollTo(0, 60);
        // Scrolling the page 60 pixels sets the title bar background's alpha to 127 of 255.
        assertEquals(127, Color.alpha(((ColorDrawable) activity.findViewById(R.id.linear_personal_title_base).getBackground()).getColor()));
    }

    @Test
    public void eachMenuCodeReachesItsTarget() throws Exception {
        IndexActivity activity = showTab();
        // Discards the login page started by showing the tab signed out, so the next reads see
        // only row clicks.
        shadowOf(activity).getNextStartedActivity();
        // The share row starts a chooser; the ACTION_SEND intent with the share text is wrapped in
        // its EXTRA_INTENT.
        Intent chooser = clickUntilStarted(activity, R.id.linear_personal_share);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("领券再买更省钱，省钱导购帮你找优惠：https://m.shop.example/app", share.getStringExtra(Intent.EXTRA_TEXT));
        StringBuilder pages = new StringBuilder();
        // Each of the four rows must start an ACTION_VIEW; joining them into one string checks
        // both the order and all four addresses in a single assert.
        for (int row : new int[]{R.id.linear_personal_suggestion, R.id.linear_personal_service, R.id.linear_personal_about_us, R.id.linear_personal_help}) {
            Intent web = click(activity, row);
            pages.append(web.getAction()).append(' ').append(web.getDataString()).append(' ');
        }
        assertEquals("android.intent.action.VIEW https://m.shop.example/feedback android.intent.action.VIEW https://m.shop.example/service "
                + "android.intent.action.VIEW https://m.shop.example/about android.intent.action.VIEW https://m.shop.example/help ", pages.toString());
        assertEquals(BrowseGoodsActivity.class.getName(), click(activity, R.id.linear_personal_foot).getComponent().getClassName());
        // While signed out, the cart and order rows open the login page instead of the trade page.
        assertEquals(UserLoginActivity.class.getName(), click(activity, R.id.linear_to_my_car).getComponent().getClassName());
        assertEquals(UserLoginActivity.class.getName(), click(activity, R.id.linear_to_my_order).getComponent().getClassName());
        // Signing in does not need a new index; the same rows now open trade pages carrying the
        // stored token, and they are polled because the start does not happen at once.
        signIn("13800000001");
        activity.findViewById(R.id.linear_to_my_car).performClick();
        // The same array holds the cart intent and then the orders intent.
        Intent[] cart = new Intent[1];
        idleUntil(() -> (cart[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(server.baseUrl() + "trade/page?kind=cart&token=" + LoginChecker.getToken(activity), cart[0].getDataString());
        activity.findViewById(R.id.linear_to_my_order).performClick();
        idleUntil(() -> (cart[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, cart[0].getAction());
        assertEquals(server.baseUrl() + "trade/page?kind=orders&token=" + LoginChecker.getToken(activity), cart[0].getDataString());
        activity.findViewById(R.id.linear_personal_favorite).performClick();
        shadowOf(getMainLooper()).idle();
        // After the favorite row, only the IndexCollectFragment's view is shown among all tab
        // fragments, and the collect tab is selected.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            assertEquals(tab instanceof IndexCollectFragment, shown(tab.getView()));
        }
        assertTrue(activity.findViewById(R.id.tv_index_tab_collect).isSelected());
    }

    @Test
    public void anUpdateRowStartsTheDownloadOfTheServersNewerVersion() throws Exception {
        IndexActivity activity = showTab();
        // The newer-version row appears only after the version check, while the old-version row
        // stays hidden.
        idleUntil(() -> shown(activity.findViewById(R.id.linear_personal_update_pro)));
        assertFalse(shown(activity.findViewById(R.id.linear_personal_update_old)));
        assertEquals(Arrays.asList("当前版本", "1.0", "有新版本", "发现新版本 1.1.0"), texts(activity.findViewById(R.id.linear_personal_update_pro)));
        activity.findViewById(R.id.linear_personal_update_pro).performClick();
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download request is queued, for the newer version's apk address, and the
        // status line shows the downloading text.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("https://m.shop.example/download/shopping-guide-1.1.0.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertEquals(Arrays.asList("正在下载新版本…"), texts(activity.findViewById(R.id.linear_download_status)));
    }

    @Test
    public void signingInAndLoggingOutInTheSettingsShowOnReturnToTheTab() throws Exception {
        // The controller is kept so pause and resume can be driven; returning to the activity is
        // what makes the tab pick up a changed login.
        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = index.get();
        activity.findViewById(R.id.tv_index_tab_personal).performClick();
        // Signing in while the tab is already shown has no effect until the pause and resume
        // below.
        signIn("13800000002");
        index.pause().resume();
        idleUntil(() -> texts((View) activity.findViewById(R.id.tv_personal_user_name).getParent()).contains("13800000002"));
        assertFalse(shown(activity.findViewById(R.id.tv_personal_login_register)));
        activity.findViewById(R.id.linear_personal_to_setting).performClick();
        // Robolectric does not launch started activities, so the settings page is built from the
        // intent the index queued.
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.tv_setting_logout).performClick();
        assertTrue(settings.isFinishing());
        // Logging out finishes the settings and clears the login; after the next resume the prompt
        // is back, the name is hidden and the picture drawable is null.
        assertFalse(LoginChecker.isLoggedIn(activity));
        index.pause().resume();
        assertTrue(shown(activity.findViewById(R.id.tv_personal_login_register)));
        assertFalse(shown(activity.findViewById(R.id.tv_personal_user_name)));
        assertNull(((ImageView) activity.findViewById(R.id.img_personal_user_logo)).getDrawable());
        // A settings page opened while signed out hides the logout row; its back row finishes it.
        settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        assertFalse(shown(settings.findViewById(R.id.tv_setting_logout)));
        settings.findViewById(R.id.linear_setting_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
