/*
 * Shows one category's goods as a two-column grid on the home page, with pull-to-refresh, an
 * order-by bar, and error and loading panels. newInstance stores the category id and name as
 * strings, initRootView inflates the layout and reads them back, and onCreateView binds the views.
 * initView then sets up the grid and calls loadData. On the first visible, prepared pass, loadData
 * has CategoryPresenter build and request the list; after that it only reports the scroll
 * position. The fragment also acts as the presenter's view provider, handing out its own views
 * plus floating views held statically by IndexHomeFragment.
 */
package com.belnetra.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app299437.R;
import com.belnetra.shoppingguide.page.index.home.presenter.CategoryPresenter;
import com.belnetra.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;
import com.belnetra.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnetra.shoppingguide.ui.widget.GoodsListOrderByView;
import com.belnetra.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.belnetra.shoppingguide.util.ActionTracker;
import com.belnetra.shoppingguide.util.log.LogUtil;
import com.belnetra.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.core.EventStatistics;

public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexListViewProvider {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    com.aspsine.swipetoloadlayout.SwipeToLoadLayout mSwipeToLoadLayout;


    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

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
    private CategoryPresenter presenter;
    IndexHomeFragment indexHomeFragment;
    private GridLayoutManager layoutManager;
    private String categoryId = "";//分类id
    private String categoryName = "";
    public HomeCategoryFragment() {
        indexHomeFragment=new IndexHomeFragment();
    }

    /**
     * categoryId becomes its decimal string, so 7 gives "7". A null categoryName is concatenated
     * into the literal "null", which initRootView keeps as the name because it is not empty.
     */
    public static HomeCategoryFragment newInstance(String categoryName, int categoryId) {
        Bundle args = new Bundle();
        args.putString("category_id", categoryId + "");
        args.putString("category_name", categoryName + "");
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page-end events are sent only while BaseFragment's isPageStarted is set. The name passed
        // to StatService matches the one onVisible passes to StatService.onPageStart.
        if (isPageStarted) {
            EventStatistics.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), categoryName);
        }
    }

    @Override
    protected void loadData() {
        // Both flags must be set. initView sets isPrepared itself and then calls this method, so
        // the views and layoutManager used below already exist.
        if (isVisible && isPrepared) {
            // Position 1 is reported first. When an adapter already exists, it is then replaced by
            // the first visible grid position (for example 12 after scrolling), so a list that is
            // already filled keeps its place instead of reloading.
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() != null) {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            } else {
                // Only a list with no adapter gets this setup: the presenter builds its list and
                // data, then requests goods with code 70002. onRefresh sends 70001 instead.
                presenter.initList();
                presenter.initData();
                presenter.requestGoods(70002);

            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // getGridLayoutManager returns this same instance, and loadData reads its first visible
        // position.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getContext().getApplicationContext(), 10005, 5));
        // The refresh listener is registered before isPrepared is set and loadData runs, so a pull
        // during the first load already reaches onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        isPrepared = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new CategoryPresenterImpl(this);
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
    public String getPageTag() {
        // The category id string is the page tag. It stays empty until initRootView has read the
        // arguments.
        return categoryId;
    }

    @Override
    public com.aspsine.swipetoloadlayout.SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // These floating views come from IndexHomeFragment's static getters, not from this
        // fragment's own layout.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this binding runs. onDestroyView() unbinds them again.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexHomeFragment.getFloatToTopLayout();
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
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public View getDividerView() {
         return IndexHomeFragment.getViewCutLine();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // EventStatistics gets the name with the 首页列表_ prefix, so a category named Shoes gives
        // 首页列表_Shoes. StatService and ActionTracker get the bare category name.
        EventStatistics.onPageStart("首页列表_" + categoryName);
        StatService.onPageStart(mActivity.getApplicationContext(), categoryName);
        ActionTracker.trackPage(getActivity(), categoryName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // getArguments() must be non-null, so the fragment has to be created through newInstance.
        // Empty or missing values leave the "" defaults in place.
        String categoryIdStr = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(categoryIdStr)) {
            categoryId = categoryIdStr;
        }
        String categoryNameStr = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(categoryNameStr)) {
            categoryName = categoryNameStr;
        }
        LogUtil.debug("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.debug("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(). unbind sets every bound view field back to null, so no view access
        // may follow.
        ButterKnife.unbind(this);


    }

    @Override
    public void onRefresh() {
        // A pull refresh requests goods with code 70001, while the first load in loadData uses
        // 70002.
        presenter.requestGoods(70001);//下拉刷新
    }



}
