/*
 * Shows the home page's featured goods in a two-column grid, with pull-to-refresh and an error
 * panel, and is driven by PickPresenter. newInstance stores a page name, initRootView only
 * inflates the layout, and onCreateView binds the views. initView reads the page name, sets up the
 * grid and calls loadData. loadData loads through the presenter once the fragment is both visible
 * and prepared; if the list already has an adapter, it only reports the scroll position. As the
 * presenter's view provider, the fragment returns its own list and refresh layout plus floating
 * views held statically by IndexHomeFragment.
 */
package com.belnetra.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app299437.R;
import com.belnetra.shoppingguide.page.index.aindex.IndexActivity;
import com.belnetra.shoppingguide.page.index.home.presenter.PickPresenter;
import com.belnetra.shoppingguide.page.index.home.presenter.PickPresenterImpl;
import com.belnetra.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnetra.shoppingguide.util.log.LogUtil;
import com.belnetra.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.core.EventStatistics;

public class HomePickFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, IndexRecyclerViewProvider {


    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;

    @Bind(R.id.swipeToLoadLayout)
    com.aspsine.swipetoloadlayout.SwipeToLoadLayout mSwipeToLoadLayout;


    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    private PickPresenter presenter;
    /**
     * Set to true in loadData and only logged elsewhere in this class.
     */
    private boolean isOtherBuyTimerStarted = false;//是否启动了定时器
    /**
     * Set to true by loadData and onVisible, and cleared by onInvisible.
     */
    private boolean isShowTop = false;//首页是否在最顶部

    private String pageName;//页面名称
    private GridLayoutManager layoutManager;
    //首页是否已经加载过
    private boolean isLoaded=false;

    public HomePickFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HomePickFragment.
     */
    public static HomePickFragment newInstance(String pageName) {
        // pageName is stored as given, including null. initView reads it back for trackPage.
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(args);
        return fragment;
    }




    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        super.onInvisible();
        isShowTop = false;
        // Page end is sent only when isPageStarted is set and mActivity exists. The fixed name 首页
        // matches what onVisible passes to StatService.onPageStart.
        if (isPageStarted&&mActivity!=null) {
            EventStatistics.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), "首页");
        }
    }

    @Override
    protected void loadData() {
        if (isVisible && isPrepared) {
            // The flags are set whether or not an adapter exists. With an adapter, the reported
            // position 1 is replaced by the first visible item (for example 8 after scrolling),
            // and no reload happens.
            presenter.updatePosition(1);
            isOtherBuyTimerStarted = true;
            isLoaded=true;
            isShowTop = true;
            if (recyclerNewsArrival.getAdapter() != null) {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            } else {
                presenter.loadData();

            }
        }
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null, so the fragment has to be created through newInstance.
        // pageName is read only here.
        pageName = getArguments().getString("page_name");
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getContext()
                .getApplicationContext(),
                5));
        // loadData runs before the refresh listener is registered, so onRefresh cannot be
        // triggered until the first load has started.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new PickPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }
    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // The floating views come from IndexHomeFragment's static getters, not from this
        // fragment's layout.
        return IndexHomeFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexHomeFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumView() {
        return IndexHomeFragment.getCurrentNumView();
    }

    @Override
    public TextView getTotalNumView() {
        return IndexHomeFragment.getTotalNumView();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexHomeFragment.getFloatToTopLayout();
    }
    @Override
    public View getDividerView() {
        return IndexHomeFragment.getViewCutLine();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        // Everything in this block is skipped when mActivity is null, and in that case isShowTop
        // keeps its previous value.
        if(mActivity!=null) {

            isShowTop = true;
            EventStatistics.onPageStart("首页列表_精选");
            StatService.onPageStart(mActivity.getApplicationContext(), "首页");
            // pageName is null until initView has read the arguments.
            com.belnetra.shoppingguide.util.ActionTracker.trackPage(getActivity(), pageName);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout. Arguments are read later, in initView.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {

        // A pull refresh reaches beyond this list: IndexHomeFragment refreshes, the presenter
        // reloads, and then the host refreshes its data and views. getContext() must be an
        // IndexActivity, or the cast throws ClassCastException.
        IndexHomeFragment.refreshList();

        presenter.loadData();
        IndexActivity activity= (IndexActivity) getContext();
        activity.refreshData();
        activity.refreshViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }
}
