/*
 * Shows one ranking category's goods list inside SnapUpNewActivity and leaves filling it to
 * SnapUpListPresenterImpl, which gets the views through SnapUpListView. The category id goes in
 * the arguments bundle from newInstance to initRootView. onCreateView binds the views, and
 * initView sets up the recycler, marks the page prepared and calls loadData. loadData starts the
 * first load only while the page is visible and has no adapter, and on later visits it records the
 * first visible row instead. The float-button getters forward to the host activity set in
 * onAttach, so onAttach must have run before they are called.
 */
package com.belnetra.shoppingguide.page.rank;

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
import com.belnetra.shoppingguide.page.rank.presenter.SnapUpListPresenterImpl;
import com.belnetra.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnetra.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.belnetra.shoppingguide.util.ActionTracker;
import com.belnetra.shoppingguide.util.log.LogUtil;
import com.belnetra.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * Ranking list page for one category id, created through newInstance. The float-button getters
 * return the host SnapUpNewActivity's views, not views of this fragment.
 */
public class SnapUpListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, SnapUpListView {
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
    private LinearLayoutManager layoutManager;
    /**
     * loadData and onRefresh call it without a null check, so initPresenter must have run first.
     */
    private com.belnetra.shoppingguide.page.rank.presenter.SnapUpListPresenter presenter;
    /**
     * Stays -1 until initRootView overwrites it with the cid argument, and getCategoryId returns
     * it.
     */
    private int categoryId = -1;
    /**
     * The host, set in onAttach; only used for its float-button views.
     */
    SnapUpNewActivity activity;

    public SnapUpListFragment() {
    }

    /**
     * 创建fragment
     *
     * @param cid 分类id
     */
    public static SnapUpListFragment newInstance(int cid) {
        Bundle bundle = new Bundle();
        // The int is boxed and stored, and initRootView reads it back with getInt.
        bundle.putSerializable("cid", cid);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private int loadedPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bound fields stay null until this call and are set to null again in onDestroyView().
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other host,
        // because the float-button getters need this type.
        activity = (SnapUpNewActivity) context;
    }

    /**
     * Shared by every instance: onPause() sets it to 1 and onResume() sets it to 0, so it holds the last of
     * these calls on any list page.
     */
    public static int isPaused = 0;


    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted) {

        }
    }

    @Override
    protected void loadData() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);
        // isVisible and isPrepared are inherited from BaseFragment, and isPrepared is set just
        // before initView calls this method, so any earlier call does nothing.
        if (isVisible && isPrepared) {
            // Position 1 is kept on the first load, and the else branch replaces it.
            presenter.setCurrentPosition(1);
            // A null adapter means the presenter has not yet set one, so the presenter is
            // initialised and the first load is started.
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } else {
                // On a later visit the presenter gets the top row instead, for example 12 when row
                // 12 is the first visible one. LinearLayoutManager returns -1 when no row is
                // visible.
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // A vertical manager that is not reversed, which the presenter can read back through
        // getLayoutManager.
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 设置recyclerView分割线
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getContext().getApplicationContext(),
                10014, 5));
        // Must be set before loadData below, which does nothing without it.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Pull-to-refresh is switched off right after the listener is attached, so the gesture
        // does not start onRefresh while it stays off.
        mSwipeToLoadLayout.setRefreshEnabled(false);
    }


    @Override
    public void initPresenter() {
        presenter = new SnapUpListPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        // Refresh uses a different load code from the first load in loadData.
        presenter.loadData(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = 1;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isPageStarted) {
            // The tracking call and the log run only once the page has started, a flag kept by
            // BaseFragment.
            ActionTracker.trackPage(getActivity(), "榜单");
            LogUtil.log("SnapUpListFragment_onVisible---->" + categoryId);
        }
    }

    @Override
    public Activity getHostActivity() {
        // Returns BaseFragment's mActivity, not the activity field set in onAttach.
        return mActivity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is not added to container here.
        rootView = inflater.inflate(R.layout.fragment_snap_up_list,
                container, false);
        // getArguments is null when the fragment was not made by newInstance, and getInt gives 0
        // when the key is absent.
        categoryId = getArguments().getInt("cid");
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        // Reads the host's view, which is null until SnapUpNewActivity.onCreate has looked it up.
        // The activity field itself is null before onAttach.
        return activity.getFloatNumLayout();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return activity.getToTopLayout();
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        return activity.getFloatButtonLayout();
    }

    @Override
    public TextView getCurrentNumView() {
        return activity.getCurrentNumView();
    }

    @Override
    public TextView getTotalNumView() {
        return activity.getTotalNumView();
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
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after super.onDestroyView() returns, and the bound view fields are null afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        // Null until initView creates it.
        return layoutManager;
    }
}
