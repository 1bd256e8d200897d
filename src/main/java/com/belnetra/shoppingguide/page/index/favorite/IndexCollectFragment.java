/*
 * Shows the favorites list screen and hands its views to a presenter, which it drives with numeric
 * request codes. ButterKnife fills the view fields when the view is created and clears them when
 * it is destroyed. In between, the presenter reaches the views through the CollectView getters at
 * the end; the fragment itself only wires up refresh and sets the title. initView sends code 70002
 * once. Becoming visible, resuming while visible and pull-to-refresh each send 70001. Each time
 * the page becomes visible it also runs a login check, which acts only the first time and may open
 * the login screen.
 */
package com.belnetra.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app299437.R;
import com.belnetra.shoppingguide.page.favorite.CollectView;
import com.belnetra.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.belnetra.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.belnetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.belnetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belnetra.shoppingguide.util.ActionTracker;
import com.belnetra.shoppingguide.util.common.LoginChecker;
import com.belnetra.shoppingguide.util.log.LogUtil;
import support.state.StateHolder;

/**
 * It is a child fragment whose lifecycle hooks come from BaseChildFragment, the refresh listener
 * registered in initView, and the CollectView that the presenter reads views from.
 */
public class IndexCollectFragment extends BaseChildFragment
        implements View.OnClickListener, OnRefreshListener, CollectView {

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;


    /**
     * Shared between the header text and page tracking. initView replaces this placeholder, and
     * onVisible passes whatever value the field holds at that moment to ActionTracker.trackPage.
     */
    private String title = "Title";
    /**
     * Created in initPresenter with this fragment as its view. initView, onVisible, onResume and
     * onRefresh all call it without a null check, so initPresenter must run before any of them.
     */
    private CollectPresenter presenter;
    protected StateHolder stateHolder;
    /**
     * Set to true by the first checkLoginState, whichever branch runs, and never reset in this
     * class. So the login screen opens at most once per fragment instance.
     */
    private boolean loginChecked = false;
    private boolean isLoaded = false;

    ///////////////////////////////////////////////////////////////////////////
    ////////////////////////////  自定义方法区域  ////////////////////////////
    //////////////////////////////////////////////////////////////////////////

    public static IndexCollectFragment newInstance(final String tag) {
        // The tag is stored in the arguments bundle under the key "tag", so it survives when
        // Android recreates the fragment from saved state.
        final Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        final IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //////////////////////////////////////////////////////////////////////////
    ////////////////////////////  Fragment生命周期  ////////////////////////////
    //////////////////////////////////////////////////////////////////////////

    @Override
    protected void loadData() {
        // The body runs only when isLoaded and isPrepared are both true. Any exception inside is
        // logged instead of being thrown out of the lifecycle call.
        if (isLoaded && isPrepared) {
            try {
                // 标明已加载
                isLoaded = true;
            } catch (final Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisible) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisible) {
            // Each time the fragment becomes visible, it requests code 70001, the same request
            // that onResume and onRefresh send. It then runs the one-time login check and records
            // the page view under the current title.
            presenter.requestData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLoginState();
            // 页面访问数据采集
            ActionTracker.trackPage(getActivity(), title);
        }
    }

    /**
     * 调用时间：
     * 设置Framgnet View
     */
    @Override
    protected void initRootView(final LayoutInflater inflater, final ViewGroup container,
                                     final Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters. The inflated
        // view is kept in rootView instead of being added to the container here.
        rootView = inflater
                .inflate(R.layout.fragment_index_collect, container, false);
        stateHolder = new StateHolder();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by super, so every bound id must exist under that view. A
        // missing id throws here, and the exception escapes onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 调用时间：
     * FragmentView被销毁，Framgment Stack任然存在
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView sets every @Bind field to null. From here until the
        // next onCreateView, the presenter's getters return null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment requests data again on resume; a hidden one waits for onVisible.
        if (isVisible) {
            presenter.requestData(70001);
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    protected void initView() {
        // isPrepared must be true before loadData, called at the end of this method, reads it.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 初始化标题内容
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        // presenter.init runs before the first request. That request uses code 70002, which
        // differs from the 70001 sent by refresh, visibility and resume.
        presenter.init();
        // 第一时间发起请求
        presenter.requestData(70002);
        // 数据加载
        loadData();
    }


    @Override
    public void initPresenter() {
        // Passing this gives the presenter the CollectView getters and getHostActivity. It must
        // run before initView, because initView uses presenter directly.
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        presenter.requestData(70001);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onClick(final View v) {

        switch (v.getId()) {

        }
    }

    /**
     * 检查登录状态
     */
    private void checkLoginState() {
        // Example: on the first onVisible with no login, this opens UserLoginActivity and sets
        // loginChecked. Any later onVisible skips the check, even if the user left the login
        // screen without logging in.
        if (!loginChecked) {
            if (!LoginChecker.isLoggedIn(getActivity())) {
                final Intent login_intent = new Intent(getActivity(), UserLoginActivity.class);
                // The login screen is started with a plain intent, not for a result, so this
                // fragment gets no callback when login finishes.
                getActivity().startActivity(login_intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * The getters from here to the end implement CollectView and hand the presenter direct view
     * references. Each returns null once onDestroyView has run, so the presenter must not use them
     * after that point.
     */
    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }
}
