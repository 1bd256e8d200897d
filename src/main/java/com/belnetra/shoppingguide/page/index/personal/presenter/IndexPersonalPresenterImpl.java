/*
 * Every server call goes through request. params builds a map holding the encoded route and the
 * session token, ApiSigner signs it, and the answer's data map reaches a callback on the main
 * thread. Failures are only logged. loadData sends the version and links requests, and the profile
 * request when signed in. Those answers fill newVersion and links, which the update, menu and
 * share handlers read later. A tap before the answers arrive does nothing, or reports the app as
 * current.
 */
package com.belnetra.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.belnetra.shoppingguide.aapush.bean.IntentDataBean;
import com.belnetra.shoppingguide.network.ApiClient;
import com.belnetra.shoppingguide.network.ApiSigner;
import com.belnetra.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.belnetra.shoppingguide.page.index.personal.IndexPersonalView;
import com.belnetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.belnetra.shoppingguide.ui.widget.toast.ToastHelper;
import com.belnetra.shoppingguide.util.common.LoginChecker;
import com.belnetra.shoppingguide.util.intent.jump.IntentJumper;
import com.belnetra.shoppingguide.util.log.LogUtil;
import com.dataoke.shoppingguide.app299437.R;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.PicLoadUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The personal tab: signed in, the user's name, picture and saved money from the server; signed
 * out, the login prompt. The version rows: the app's version, and the server's where it is newer,
 * which a tap downloads. The menu opens the favourites tab, the footprint, the server's pages,
 * the share sheet and, for a signed-in user, the cart and orders pages.
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {
    private static final String BASE_URL = "https://mapi.shop.example/";
    private static final float LOGO_RADIUS_DP = 30;
    private final IndexPersonalView view;
    private final Activity activity;
    /**
     * Server pages and texts by name: feedback, service, about, help and share_text. Null until
     * the links answer arrives, then replaced as a whole.
     */
    private Map<String, String> links;
    /** The server's version when it is newer than the app's. */
    private Map<String, String> newVersion;

    /**
     * The activity is taken once, here, and every later call uses it.
     */
    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
        this.activity = view.getHostActivity();
    }

    @Override
    public void initView() {
        view.getLoginRegisterView().setOnClickListener(v -> openLogin());
        // Both version rows start with the app's own version name, which is empty if the package
        // lookup fails.
        view.getVersionNameOldView().setText(ownVersionName());
        view.getVersionNameProView().setText(ownVersionName());
    }

    @Override
    public void loadData() {
        request(params("app/version"), version -> {
            // Only a strictly higher version is kept. Example: with 2.1 installed, an answer of
            // 2.1.0 compares 2,1,0 with 2,1,0 and is dropped, while 2.2 wins at the second number.
            newVersion = isNewer(version.get("version_name"), ownVersionName()) ? version : null;
            // Exactly one update row shows: the old row when the app is current, the pro row when
            // a newer version exists.
            view.getUpdateOldLayout().setVisibility(newVersion == null ? View.VISIBLE : View.GONE);
            view.getUpdateProLayout().setVisibility(newVersion == null ? View.GONE : View.VISIBLE);
            view.getVersionNameNotificationOldView().setText(R.string.personal_version_latest);
            // The pro notice names the server's version. It is set even while that row stays
            // hidden.
            view.getVersionNameNotificationProView().setText(
                    activity.getString(R.string.personal_version_new, version.get("version_name")));
        });
        // Until this answer arrives, the menu's web pages and the share tap do nothing.
        request(params("app/links"), answer -> links = answer);
        // Login is checked at the moment loadData runs. A user who signs in later gets the profile
        // only on the next loadData.
        if (LoginChecker.isLoggedIn(activity)) {
            request(params("user/profile"), profile -> {
                view.getUserNameView().setText(profile.get("user_name"));
                PicLoadUtil.loadRoundPic(profile.get("head_pic"), view.getUserLogoView(), LOGO_RADIUS_DP);
                view.getSaveMoneyValueView().setText(NumberUtil.formatPrice(profile.get("save_money")));
            });
        }
    }

    @Override
    public void onPageVisible() {
        // Only visibility changes here. The name and saved money keep what the last profile answer
        // set.
        boolean loggedIn = LoginChecker.isLoggedIn(activity);
        view.getLoginRegisterView().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getUserNameView().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        view.getSaveMoneyBaseLayout().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (!loggedIn) {
            PicLoadUtil.loadRoundPic("", view.getUserLogoView(), LOGO_RADIUS_DP);
        }
    }

    @Override
    public void handleMenuClick(int menu) {
        switch (menu) {
            case 20005:
                // Favourites is another tab of the host, so the tap is passed to that tab's view
                // instead of opening a page.
                activity.findViewById(R.id.tv_index_tab_collect).performClick();
                break;
            case 20006:
                activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
                break;
            case 20007:
                openLink("feedback");
                break;
            case 20008:
                openLink("service");
                break;
            case 20009:
                openLink("about");
                break;
            case 20010:
                openLink("help");
                break;
            // Unknown codes are ignored.
            default:
                break;
        }
    }

    @Override
    public void handleShareClick() {
        // Without the links answer the tap does nothing. With it, the share_text goes to the
        // system chooser as plain text.
        if (links != null) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, links.get("share_text"));
            activity.startActivity(Intent.createChooser(share, activity.getString(R.string.personal_share)));
        }
    }

    @Override
    public void handleUpdateOldClick() {
        download();
    }

    @Override
    public void handleUpdateProClick() {
        // The pro row behaves exactly like the old row; download decides by newVersion alone.
        download();
    }

    @Override
    public void handleTradeClick(int trade) {
        // A signed-out user goes to login and nothing is requested, so the tap has to be repeated
        // after signing in.
        if (!LoginChecker.isLoggedIn(activity)) {
            openLogin();
            return;
        }
        Map<String, Object> params = params("trade/link");
        // Any code other than 30001 asks for the orders page.
        params.put("kind", trade == 30001 ? "cart" : "orders");
        // The answer's link opens as a web jump through IntentJumper.
        request(params, answer -> openWeb(answer.get("link")));
    }

    /** Whether the dotted version name is higher than the other, number by number. */
    static boolean isNewer(String version, String than) {
        // split takes a regular expression, so the dot is escaped to split on a literal dot.
        String[] parts = version.split("\\.");
        String[] thanParts = than.split("\\.");
        // A missing part counts as 0, so 1.2 against 1.2.0 is equal and not newer. 1.10 against
        // 1.9 compares 1 with 1, then 10 with 9, so it is newer.
        for (int i = 0; i < Math.max(parts.length, thanParts.length); i++) {
            // Parts are compared as numbers, so 10 ranks above 9 instead of being compared as
            // text.
            double part = i < parts.length ? NumberUtil.toDouble(parts[i]) : 0;
            double thanPart = i < thanParts.length ? NumberUtil.toDouble(thanParts[i]) : 0;
            if (part != thanPart) {
                return part > thanPart;
            }
        }
        // Equal versions are not newer.
        return false;
    }

    /** Hands the newer version's download to the host and shows that it is downloading. */
    private void download() {
        // With no newer version stored, both rows only say the app is current.
        if (newVersion == null) {
            ToastHelper.show(activity.getString(R.string.personal_version_latest));
            return;
        }
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(
                new DownloadManager.Request(Uri.parse(newVersion.get("download_url")))
                        .setTitle(activity.getString(R.string.app_name) + " " + newVersion.get("version_name")));
        // The status row only shows that the request was handed to DownloadManager; nothing here
        // follows its progress.
        view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
        view.getDownloadStatusView().setText(R.string.personal_downloading);
    }

    /**
     * Falls back to an empty name when the package lookup fails.
     */
    private String ownVersionName() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private void openLogin() {
        activity.startActivity(new Intent(activity, UserLoginActivity.class));
    }

    private void openLink(String name) {
        // Before the links answer arrives, menu pages do nothing.
        if (links != null) {
            openWeb(links.get(name));
        }
    }

    private void openWeb(String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(IntentJumper.TYPE_WEB);
        bean.setUrl(url);
        IntentJumper.jump(bean, activity);
    }

    /**
     * Every call carries the session token as it is at the moment the call is made.
     */
    private Map<String, Object> params(String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiSigner.encodeApi(route));
        params.put("token", LoginChecker.getToken(activity));
        return params;
    }

    /**
     * The call runs on the io scheduler and the callback runs on the main thread, so callbacks may
     * update views. On an error no callback runs and the views keep what they showed.
     */
    private void request(Map<String, Object> params, Action1<Map<String, String>> onAnswer) {
        ApiClient.create(BASE_URL).getStringMap(ApiSigner.signParams(params, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAnswer.call(response.getData()),
                        throwable -> LogUtil.error("IndexPersonalPresenter-->" + throwable));
    }
}
