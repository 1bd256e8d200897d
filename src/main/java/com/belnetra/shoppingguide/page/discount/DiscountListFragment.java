/*
 * Shows one category's discount goods list inside DiscountActivity. newInstance stores the
 * category id and banner as arguments, initRootView inflates the layout and reads them back, and
 * onCreateView binds the views. initView sets up the recycler, marks the fragment prepared and
 * calls loadData, which starts the presenter's first load only while visible and prepared.
 * Pull-to-refresh and visibility changes are forwarded to DiscountListPresenterImpl, which reads
 * the views through the DiscountListView getters; the floating button getters return the host
 * activity's views instead of views from this fragment's layout.
 */
package com.belnetra.shoppingguide.page.discount;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app299437.R;
import com.belnetra.shoppingguide.page.discount.presenter.DiscountListPresenter;
import com.belnetra.shoppingguide.page.discount.presenter.DiscountListPresenterImpl;
import com.belnetra.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnetra.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.belnetra.shoppingguide.util.ActionTracker;
import com.belnetra.shoppingguide.util.log.LogUtil;
import com.belnetra.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 折扣列表页面
 */

public class DiscountListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        DiscountListView {
    //宿主DiscountActivity，onAttach时设置
    DiscountActivity activity;
    /**
     * Created in initView; loadData's else branch reads it, which can only happen once the
     * recycler has an adapter.
     */
    private LinearLayoutManager layoutManager;
    private DiscountListPresenter presenter;
    /**
     * Stays -1 until initRootView reads the arguments.
     */
    private int cid = -1;
    /**
     * Replaced in initRootView by the "cBanner" argument; getString returns null when that key is
     * missing.
     */
    private String banner = "";

    private int pageIndex = 0;

    /**
     * Static, so shared by every instance: onResume sets it to 0 and onPause sets it to 1, and it reflects
     * whichever instance ran last.
     */
    public static int isPaused = 0;


    /**
     * 创建Fragment实例
     */
    public static DiscountListFragment newInstance(int cid, String banner) {
        // Keys "cid" and "cBanner" must match the reads in initRootView.
        Bundle args = new Bundle();
        // cid is boxed to Integer here; getInt in initRootView can still read it, since the stored
        // value is an Integer.
        args.putSerializable("cid", cid);
        args.putSerializable("cBanner", banner);
        DiscountListFragment fragment = new DiscountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = 1;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The presenter is told about hiding only after initView has run.
        if (isPrepared && presenter != null) {
            presenter.onVisibleChanged(false);
        }
    }

    @Override
    protected void loadData() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);
        //判定Fragment页面可见并且等Adapter设置好之后才自动刷新数据
        if (isVisible && isPrepared) {
            // Defaults the position to 1; the else branch below overwrites it for a list that
            // already has an adapter.
            presenter.setPosition(1);
            if (recyclerGoodsList != null) {
                // A null adapter means the list has not been loaded yet, so this branch starts the
                // presenter; once an adapter exists, only the scroll position is recorded.
                if (recyclerGoodsList.getAdapter() == null) {
                    //判空
                    if (mActivity != null) {
                        presenter.initList();
                        // The first load passes 70004, whereas onRefresh passes 70001.
                        presenter.loadData(70004);
                    }
                } else {
                    // For example, if the user scrolled so that item 12 is the first one visible,
                    // the presenter gets 12.
                    presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
                }
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Vertical and not reversed, so findFirstVisibleItemPosition counts from the top of the
        // list.
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10015, 5));
        // Must follow setLayoutManager, because loadData reads layoutManager once isPrepared is
        // true.
        isPrepared = true;
        //页面可见并且layoutManager创建之后才自动刷新数据
        loadData();
        //设置监听事件
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new DiscountListPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        // Each pull reloads with 70001.
        presenter.loadData(70001);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getBanner() {
        return banner;
    }

    @Override
    public int getCid() {
        return cid;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * 获取空页面
     */
    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }


    //调用DiscountActivity里面的方法，在Fragment里面获取view控件
    /**
     * 获取悬浮按钮
     */
    @Override
    public RelativeLayout getFloatButtonLayout() {
        // Reads the host DiscountActivity's field, set in its onCreate.
        return activity.getFloatButtonLayout();
    }

    /**
     * 获取当前页码
     */
    @Override
    public LinearLayout getFloatNumLayout() {
        // activity is set only in onAttach, so this and the other host getters throw a
        // NullPointerException if called before the fragment is attached.
        return activity.getFloatNumLayout();
    }


    /***
     * 获取置顶按钮，方便点击回到顶部
     */
    @Override
    public LinearLayout getToTopLayout() {
        return activity.getToTopLayout();
    }

    /**
     * 获取错误重载页面
     */
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * 获取加载页面
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    /**
     * 获取按钮
     */
    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; it is stored in rootView for the base class to return.
        rootView = inflater.inflate(R.layout.fragment_discount_list, container, false);
        //获取Activity传过来的参数
        Bundle bundle = getArguments();
        // Needs the arguments that newInstance sets; without them getArguments returns null and
        // this line throws.
        cid = bundle.getInt("cid");
        banner = bundle.getString("cBanner");
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound only after the base view exists; onDestroyView unbinds them again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a ClassCastException if the host is not a DiscountActivity, because the float
        // getters depend on its methods.
        activity = (DiscountActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after super, which sets every @Bind field back to null.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Before initView runs, becoming visible neither tracks the page nor notifies the
        // presenter.
        if (isPrepared) {
            ActionTracker.trackPage(getContext(), "折上折");
            LogUtil.log("DiscountListFragment_onVisible---->" + cid);
            if (presenter != null) {
                presenter.onVisibleChanged(true);
            }
        }

    }

    // View的绑定
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
}
