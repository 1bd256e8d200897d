/*
 * Hosts a tab bar with a RecyclerIndicatorView and a view pager, and hands these views to an
 * IndexDdqPresenterImpl through the IndexDdqParentView getters. Setup runs in order: initRootView
 * inflates the layout and publishes the floating-button views, the coordinator and the app bar in
 * static fields. initView then tracks the app bar offset and marks the view prepared. loadData
 * asks the presenter to load only while the fragment is visible and prepared and the pager has no
 * adapter. Page start and end are reported to statistics services in onVisible and onInvisible,
 * and onDestroyView unbinds the fields and clears the statics this view owns.
 */
package com.belnetra.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app299437.R;
import com.belnetra.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.belnetra.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.belnetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belnetra.shoppingguide.ui.widget.HackyViewPager;
import com.belnetra.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.belnetra.shoppingguide.util.ActionTracker;
import com.belnetra.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.EventStatistics;

/**
 * Static fields hold the views of the most recently inflated instance, until its view is destroyed;
 * each initRootView call overwrites them.
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqParentView {

    /**
     * Filled by the generated ViewBinder from the same ids, and null again after onDestroyView
     * unbinds.
     */
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Set by initPresenter. If it is still null, the call in loadData throws, and the catch only
     * logs it.
     */
    private IndexDdqPresenter presenter;

    // AppBarLayout 当前的偏移量
    public static int scrollOffset = 0;

    // 浮动按钮
    private static RelativeLayout floatBtn;
    private static LinearLayout floatBtnToTop;
    private static TextView floatBtnNumCurrent, floatBtnNumTotal;

    /**
     * Null until initRootView has run on some instance, and again once that view is destroyed.
     */
    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    // 非返回键时返回 true
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // The event is not read; only the key code decides, so every back-key event gives false.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Assigned in initRootView. It is cleared in onDestroyView only when the destroyed view owns
     * the current app bar.
     */
    public static CoordinatorLayout coordinatorLayout;

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    /**
     * Also serves as the ownership marker that onDestroyView compares against before it clears the
     * statics.
     */
    public static AppBarLayout appBarLayout;

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    private static LinearLayout floatBtnNum;

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    /**
     * Stores data in the arguments under the key "tag".
     */
    public static IndexDdqNewFragment newInstance(String data) {
        IndexDdqNewFragment f = new IndexDdqNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", data);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void loadData() {
        // isPrepared is set by initView and isVisible is kept by the base class; until both are
        // true this does nothing.
        if (isVisible && isPrepared){
            try {
                // 防止 viewpager 为空时报错
                if (viewpager != null && viewpager.getAdapter() == null) {
                    // Skipped once the pager has an adapter, so later calls do not start another
                    // load.
                    presenter.loadData();
                }
            } catch (Exception e) {
                // Any exception from the presenter is logged and swallowed; the fragment shows no
                // error here.
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }
        }

    }

    /**
     * 描述：百度统计
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // The same page name goes to three services, and onInvisible ends only StatService and
        // EventStatistics.
        StatService.onPageStart(getContext(),"咚咚抢");
        // The class name is prefixed to the page name, giving for example IndexDdqNewFragment_咚咚抢.
        EventStatistics.onPageStart(getClass().getSimpleName() + "_" + "咚咚抢");
        ActionTracker.trackPage(getActivity(), "咚咚抢");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // End events are sent only when isPageStarted is true, so no end is reported without a
        // start.
        if (isPageStarted){
            StatService.onPageEnd(getContext(),"咚咚抢");
            EventStatistics.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        // 记录 appBar 的偏移量
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Stored in a static, so all instances share one value. AppBarLayout reports 0
                // when fully expanded and negative values as it collapses.
                scrollOffset = verticalOffset;
            }
        });
        // 视图已就绪，尝试加载
        isPrepared = true;
        // The appBarLayout must already be assigned by initRootView, and isPrepared must be set
        // before this call or nothing loads.
        loadData();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container only supplies the layout params.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        // 浮动按钮
        floatBtn = rootView.findViewById(R.id.relative_float_btn);
        floatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        // 手势协调
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);

        // Assigned last; initView relies on it, and onDestroyView compares against it.
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which is why loadData checks viewpager.
        ButterKnife.unbind(this);
        // The static views go too, unless a newer instance has set its own.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            floatBtn = null;
            floatBtnNum = floatBtnToTop = null;
            floatBtnNumCurrent = floatBtnNumTotal = null;
            coordinatorLayout = null;
            // scrollOffset is not part of this reset and keeps the last offset.
            appBarLayout = null;
        }
    }

    /**
     * Returns the bound field, which is null once onDestroyView has unbound it.
     */
    @Override
    public RelativeLayout getTabBar() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getPagerFragmentManager() {
        // The child manager nests any fragments added through it under this fragment, so they
        // follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getIndicator() {
        return recIndicator;
    }

    /**
     * Like the other getters, this returns null after the view is destroyed and unbound.
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
