/*
 * Shows one rush-buy round as a vertical product list with pull-to-refresh, and acts as the view
 * half of a presenter pair. newInstance stores the round in the arguments, initRootView inflates
 * the layout and reads the round back, ButterKnife binds the widgets, and initView sets up the
 * list and triggers loadData, which asks IndexDdqListPresenterImpl to fetch the list. The
 * presenter reaches widgets through the IndexDdqNewListView getters. Several getters return views
 * held statically by IndexDdqNewFragment, and the touch listener reads that fragment's static
 * scroll state, while a static pause flag is shared by all instances.
 */
package com.belnetra.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.belnetra.shoppingguide.model.RushBuyRoundBean;
import com.belnetra.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.belnetra.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.belnetra.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnetra.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.belnetra.shoppingguide.util.ActionTracker;
import com.belnetra.shoppingguide.util.log.LogUtil;
import com.belnetra.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqNewListView {
    /**
     * Created in initPresenter with this fragment as its view; loadData and onRefresh call it, so
     * it must be set before either runs.
     */
    private IndexDdqListPresenter presenter;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // 用于界面数据加载失败时的重新加载 start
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
    /**
     * Non-null default so the getRound_show checks have an object; initRootView replaces it with
     * the "rushBuyRound" argument.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    /**
     * Created in initView; loadData's reload branch reads the first visible position from it, and
     * the presenter gets it through getLayoutManager.
     */
    private LinearLayoutManager layoutManager;
    private int pageIndex = 0;
    // 页面处于pause状态时为1, 否则为0
    public static int isPaused = 0;
    // 上一次触摸的位置
    int lastTouchX = 0;
    int lastTouchY = 0;

    /**
     * 创建带有场次参数的IndexDdqNewListFragment
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean item) {
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        Bundle bundle = new Bundle();
        // Key must match the one read back in initRootView.
        bundle.putSerializable("rushBuyRound", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isPaused is static, so this clears it for every instance, not just this one. onPause()
        // sets it back to 1.
        isPaused = 0;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisible && rushBuyRound.getRound_show() != null) {
        }
    }

    /**
     * 准备完成且可见时加载数据
     */
    @Override
    protected void loadData() {
        if (isPrepared && isVisible) {
            // The position is reset to 1 first, then kept for a first load, or overwritten with
            // the first visible item when the list already has an adapter, so a page that has
            // already loaded keeps its scroll spot instead of fetching again.
            presenter.setPosition(1); // 重置为1
            // 是否已经加载过数据了
            if (recyclerGoodsList.getAdapter() == null) {
                // 判断宿主Activity的引用是否为空
                boolean isExist = mActivity!=null;
                if (isExist) {
                    presenter.init();
                    // The first load passes 70004 after presenter.init, while a pull-to-refresh
                    // passes 70001 and skips init.
                    presenter.fetchList(70004);
                }
            } else {
                // 滑动到上次index位置
                presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    /**
     * 初始化列表、下拉刷新监听和触摸监听
     */
    @Override
    protected void initView() {
        // 实例化 recycleview
        recyclerGoodsList.setHasFixedSize(true);
        // Vertical and not reversed; it is kept in a field because loadData and the presenter need
        // it later.
        layoutManager = new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 每个列表的间距
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getContext().getApplicationContext(), 10018, 15));

        //首次Fragment可见,相当于第一次需要手动触发setUserVisibleHint()方法;
        isVisible = true;

        // Runs after the layout manager is set, which loadData's reload branch reads, and before
        // the refresh and touch listeners are attached.
        loadData();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Watches finger moves over the swipe layout to decide whether pull-to-refresh may start:
        // a downward move while the parent's scrollOffset is negative expands the shared app bar
        // with animation and disables refresh; once scrollOffset is zero or more, a downward move
        // enables refresh again.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int curTouchX = (int) motionEvent.getRawX();
                int curTouchY = (int) motionEvent.getRawY();
                int offsetX = 0, offsetY = 0;
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE: // 滑动中
                        offsetX = curTouchX - lastTouchX;
                        // Example: last Y 400 and current Y 430 give offsetY 30, a downward move
                        // because raw Y grows toward the bottom; an upward move gives a negative
                        // offset and leaves the refresh flag unchanged.
                        offsetY = curTouchY - lastTouchY;
                        // 记录此次各个值
                        lastTouchX = curTouchX;
                        lastTouchY = curTouchY;
                        if (offsetY > 0) { // 向下
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                // 不显示
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the swipe layout still handles
                // it as usual.
                return false;
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public Activity getListActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * The float button getters delegate to IndexDdqNewFragment's static accessors, so what they
     * return depends on that fragment, not on this page.
     */
    @Override
    public RelativeLayout getFloatButtonLayout() {
        return IndexDdqNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNum();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexDdqNewFragment.getFloatBtnToTop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState); // 调用父类加载base布局
        // Binding runs after super.onCreateView so that the returned view exists to search; the
        // generated binder assigns every @Bind field here.
        ButterKnife.bind(this, view); // 将本类的变量与布局绑定
        return view;
    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Tracking fires only when the round carries a round_show value.
        if (isVisible && rushBuyRound.getRound_show() != null) {
            // 统计进入咚咚抢页面
            ActionTracker.trackPage(getActivity(), "咚咚抢");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 载入布局并读取参数
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {// 子类自定义的布局
        // attachToRoot is false, so container only supplies layout parameters and is not given the
        // inflated view.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);

        Bundle bundle = getArguments();
        // 获取参数
        rushBuyRound = (RushBuyRoundBean) bundle.getSerializable("rushBuyRound");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the generated binder now that the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() { // 下拉刷新
        // Fetches again without presenter.init or a position reset, unlike the first load in
        // loadData.
        presenter.fetchList(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = 1;
    }
}
