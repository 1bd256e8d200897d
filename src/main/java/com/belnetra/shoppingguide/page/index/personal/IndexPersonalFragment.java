/*
 * Runs the personal ("我的") tab: it inflates the layout, binds its widgets, wires up clicks and
 * scrolling, and passes the real work to an IndexPersonalPresenter. The calls must come in order:
 * initPresenter creates the presenter, onCreateView binds the fields, and initView attaches the
 * listeners, sets isPrepared and triggers the first loadData. After that, onResume, onVisible and
 * onInvisible check the inherited isPrepared and isVisible flags to decide when to load data,
 * record page statistics and redirect to login once. Through IndexPersonalView, the presenter
 * reads the bound widgets back using plain getters.
 */
package com.belnetra.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app299437.R;
import com.belnetra.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.belnetra.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.belnetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.belnetra.shoppingguide.page.personal.setting.UserSettingActivity;
import com.belnetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belnetra.shoppingguide.ui.widget.NotifyingScrollView;
import com.belnetra.shoppingguide.util.ActionTracker;
import com.belnetra.shoppingguide.util.ScrollTitleHelper;
import com.belnetra.shoppingguide.util.common.LoginChecker;
import com.belnetra.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.EventStatistics;

/**
 * 我的页面
 */
public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalView {

    /* 初始化View --Start-- */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    /**
     * This is the only view given a scroll listener. Its scroll offsets drive the background of
     * linear_personal_title_base through setupScrollListener.
     */
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;

    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;


    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;

    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;
    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;

    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;

    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;


    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;


    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;

    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;

    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;

    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;


    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;


    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;//新版更新

    /* 新版更新界面标题 */
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;


    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;//下载中

    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;


    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;

    /* 初始化View --End-- */


    private IndexPersonalPresenter presenter;
    /**
     * Set to true on the first prepared onVisible whether or not the user is logged in. It is
     * never reset here, so the login page opens at most once per fragment instance.
     */
    private boolean loginChecked = false;

    /**
     * 滚动事件
     */
    private void setupScrollListener() {
        // Called from initView after binding. It passes the new and previous vertical offsets,
        // together with the title bar, to ScrollTitleHelper so the helper can compare y with oldY.
        // The horizontal offsets are not used.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.ScrollChangedListener() {

            @Override
            public void onScrollChanged(ScrollView scrollView,
                                        int x, int y, int oldX, int oldY) {
                ScrollTitleHelper.updateTitleBackground(getActivity(), y, oldY, linear_personal_title_base);
            }
        });
    }

    /**
     * 未登录时只跳转一次登录页面
     */
    private void redirectToLoginIfNeeded() {
        // Both branches set the flag, so the check runs only once. Example: if the user is not
        // logged in on the first show, UserLoginActivity opens; if the user backs out without
        // logging in, the next show opens nothing.
        if (!loginChecked) {
            if (!LoginChecker.isLoggedIn(getActivity())) {
                // Calls startActivity on the object returned by getContext(), which throws
                // NullPointerException if getContext() returns null.
                Intent intent = new Intent(getContext(), UserLoginActivity.class);
                getContext().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * 跳进设置页面
     */
    private void openSettingPage(){
        Intent intent=new Intent(getContext(), UserSettingActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Returns false only for KEYCODE_BACK and true for every other key code. The event argument is
     * never read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return true;
    }

    /**
     * Stores the tag in the arguments Bundle under the key "tag" and hands it to setArguments(). Code that
     * reads it back must use the same key.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before initView sets isPrepared, a resume does nothing here. After that, onPageVisible
        // runs on every resume, but loadData also requires isVisible, so a resume while the tab is
        // hidden reloads nothing.
        if (isPrepared) {
            presenter.onPageVisible();
            loadData();
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    /**
     * Presenter Init
     */
    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view. initView, onVisible and onClick all call
        // it, so it must be set before any of them run, or they throw NullPointerException.
        this.presenter = new IndexPersonalPresenterImpl(this);
    }


    @Override
    protected void loadData() {
        // Loads only when both flags are true. initView sets isPrepared and then calls this, so
        // the first load comes after the views are bound and the listeners are attached. Any
        // exception from the presenter is logged and swallowed, so a failed load leaves the page
        // as it was.
        if (isVisible && isPrepared) {
            try {
                presenter.loadData();
                isVisible = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Statistics, the login redirect and action tracking all wait for isPrepared. The page
        // name passed to StatService here must match the one in onInvisible, or page start and end
        // will not pair up.
        if (isPrepared) {
            presenter.onPageVisible();
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            StatService.onPageStart(getContext(), "我的页面");
            EventStatistics.onPageStart(this.getClass().getSimpleName() + "_我的页面");
            // The redirect runs after the page start has been recorded, so the statistics count
            // this page as shown even when the login page opens on top of it.
            redirectToLoginIfNeeded();
            ActionTracker.trackPage(getActivity(), "我的");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
            // Only the page-end calls are wrapped in try. A failure is logged at debug level and
            // dropped, so hiding the tab does not throw out of this callback.
            // EventStatistics.onPageEnd takes no name, while onPageStart was given the class name
            // plus "_我的页面".
            try {
                StatService.onPageEnd(getContext(), "我的页面");
                EventStatistics.onPageEnd();
            } catch (Exception e) {
                LogUtil.debug("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    /* get IndexPersonalView Implement */
    @Override
    public Activity getHostActivity() {
        // getActivity() returns null while the fragment is not attached, so presenter code calling
        // this at that point gets null.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View parentView = super.onCreateView(inflater, container,
                savedInstanceState);
        // Fills the @Bind fields from the view returned by super.onCreateView. The fields stay null until
        // this runs, and every getter below depends on it.
        ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public TextView getSaveMoneyValueView() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    protected void initView() {
        // Twelve views get this fragment as their click listener, and onClick has a case for each
        // of them. A new clickable row needs both a line here and a case there.
        linear_personal_to_setting.setOnClickListener(this);


        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);


        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);

        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        // presenter.initView runs after the click listeners are set and before isPrepared is set,
        // so it sees bound views, but no loadData has run yet.
        presenter.initView();
        setupScrollListener();
        // Set just before loadData so that call passes the isPrepared half of its check. If
        // isVisible is still false at this point, this call loads nothing, and a later onResume is
        // the next chance to load.
        isPrepared = true;
        loadData();
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container. It must contain every id the
        // ViewBinder requires, or binding throws.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container,
                false);
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameView() {
        return tv_personal_user_name;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls every bound field, so from here on the
        // IndexPersonalView getters return null.
        ButterKnife.unbind(this);

    }

    @Override
    public LinearLayout getSaveMoneyBaseLayout() {
        return linear_personal_save_money_base;
    }


    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionLayoutPro() {
        return linearVersionNamePro;
    }


    /* 点击事件处理 */
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. The settings row is handled here directly. The
        // order and car rows pass a code to handleTradeClick, the share row and both update rows
        // have their own presenter methods, and the remaining rows pass a code to handleMenuClick.
        // Ids with no case are ignored.
        switch (view.getId()) {
            case R.id.linear_personal_to_setting:
                openSettingPage();
                break;
            case R.id.linear_personal_favorite:
                presenter.handleMenuClick(20005);
                break;
            case R.id.linear_personal_foot:
                presenter.handleMenuClick(20006);
                break;
            case R.id.linear_personal_suggestion:
                presenter.handleMenuClick(20007);
                break;
            case R.id.linear_personal_service:
                presenter.handleMenuClick(20008);
                break;
            case R.id.linear_personal_help:
                presenter.handleMenuClick(20010);
                break;
            case R.id.linear_personal_share:
                presenter.handleShareClick();
                break;
            case R.id.linear_personal_update_old:
                presenter.handleUpdateOldClick();
                break;
            case R.id.linear_personal_update_pro:
                presenter.handleUpdateProClick();
                break;
            case R.id.linear_personal_about_us:
                presenter.handleMenuClick(20009);
                break;
            case R.id.linear_to_my_order:
                presenter.handleTradeClick(30002);
                break;
            case R.id.linear_to_my_car:
                presenter.handleTradeClick(30001);
                break;
            default:
                break;

        }
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }
}
