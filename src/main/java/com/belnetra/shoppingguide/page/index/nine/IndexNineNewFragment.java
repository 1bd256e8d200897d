/*
 * Shows a page of a navigation RecyclerView, a tab strip and a view pager, with pull-to-refresh
 * and floating buttons. initRootView inflates the layout and stores the swipe layout, coordinator
 * and app bar in static fields; initView relies on those statics, builds the tab strip, caches the
 * float-button views statically, gates refresh on the app bar offset and calls loadData. The
 * presenter gets this fragment as its NineNewPageView and reaches the views through its getters.
 */
package com.belnetra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app299437.R;
import com.belnetra.shoppingguide.page.index.nine.presenter.NineNewPresenter;
import com.belnetra.shoppingguide.page.index.nine.presenter.NineNewPresenterImpl;
import com.belnetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belnetra.shoppingguide.ui.widget.HackyViewPager;
import com.belnetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.belnetra.shoppingguide.util.ActionTracker;
import com.xckj.stat.sdk.core.EventStatistics;

/**
 * The "九块九" page: navigation list, tab strip and view pager. Pull-to-refresh is allowed only while
 * the app bar is fully expanded, and a pull calls presenter.refresh() through onRefresh().
 */
public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener,
    NineNewPageView {


  /**
   * These are static and are reassigned in initView. They point at the views of whichever
   * instance ran initView last, until its view is destroyed, and a second instance overwrites them.
   */
  private static LinearLayout floatBtnNumLayout;
  private static TextView floatBtnNumCurrent;
  private static TextView floatBtnNumTotal;
  private static RelativeLayout floatBtnContainer;
  private static LinearLayout floatBtnToTopLayout;

  /**
   * 判断输入键是否不是返回键
   */
  public static boolean isNotBackKey(int keyCode, KeyEvent event) {
    // event is not read; any key code other than the back key gives true.
    return keyCode != KeyEvent.KEYCODE_BACK;
  }

  /**
   * These return the statics cached by initView, so they are null before any instance has run
   * initView and after the owning instance's onDestroyView.
   */
  public static LinearLayout getFloatBtnNumLayout() {
    return floatBtnNumLayout;
  }

  public static RelativeLayout getFloatBtnLayout() {
    return floatBtnContainer;
  }

  public static LinearLayout getFloatBtnToTopLayout() {
    return floatBtnToTopLayout;
  }

  private CustomTabLayout customTabLayout;
  @Bind(R.id.viewpager)
  HackyViewPager viewpager;
  @Bind(R.id.tv_error_reminder)
  TextView tvErrorReminder;
  @Bind(R.id.recycler_nine_new_top_navigation)
  RecyclerView recyclerNineNewNavigation;
  /**
   * Created in initPresenter with this fragment as the view; loadData and onRefresh call it
   * without a null check, so it must exist before either runs.
   */
  NineNewPresenter presenter;

  /**
   * Static and set in initRootView. initView dereferences it, so inflation has to run first.
   */
  public static SwipeToLoadLayout swipeToLoadLayout;
  @Bind(R.id.linear_loading)
  LinearLayout linearLoading;
  @Bind(R.id.btn_error_reload)
  Button btnErrorReload;
  @Bind(R.id.tab)
  FrameLayout indicatorBase;
  @Bind(R.id.linear_error_reload)
  LinearLayout linearErrorReload;
  @Bind(R.id.image_error_reminder)
  ImageView imageErrorReminder;

  public static CoordinatorLayout coordinatorLayout;
  public static AppBarLayout appBarLayout;
  /**
   * Last offset reported to the app bar listener, shared by all instances; 0 means fully expanded
   * and negative values mean the bar has scrolled up.
   */
  public static int verticalOffset = 0;


  /**
   * The tag argument is stored under the key "tag"; nothing in this class reads it back.
   */
  public static IndexNineNewFragment newInstance(String tag) {
    Bundle b = new Bundle();
    b.putString("tag", tag);
    IndexNineNewFragment f = new IndexNineNewFragment();
    f.setArguments(b);
    return f;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public RecyclerView getNavRecycler() {
    return recyclerNineNewNavigation;
  }

  @Override
  public CustomTabLayout getTabLayout() {
    return customTabLayout;
  }

  @Override
  public ViewPager getViewPager() {
    return viewpager;
  }

  @Override
  public LinearLayout getErrorView() {
    return linearErrorReload;
  }

  @Override
  protected void initView() {
    // Passing indicatorBase as parent with attachToRoot false gives the strip matching layout
    // params without attaching it, and addView then attaches it once, so the lookup below finds it
    // inside indicatorBase.
    indicatorBase.addView(
        LayoutInflater.from(getContext())
            .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
    customTabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
    customTabLayout.setTabTextSize(14f, 14f);

    customTabLayout.setScrollOffset(5);
    // Refresh starts disabled and only the offset listener below switches it on, so a pull before
    // the app bar reports an offset does nothing.
    swipeToLoadLayout.setOnRefreshListener(this);

    swipeToLoadLayout.setRefreshEnabled(false);

    // These lookups overwrite the statics, so the float-button views now belong to this instance
    // even if another one set them earlier.
    floatBtnContainer = rootView.findViewById(R.id.relative_float_btn);

    floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
    floatBtnToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
    floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
    floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);

    // 仅在顶部完全展开时允许下拉刷新
    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Example: fully expanded gives offset 0, so refresh turns on; after scrolling the bar up
        // 120 pixels the offset is -120 and refresh turns off.
        verticalOffset = offset;
        if (verticalOffset >= 0) {
          swipeToLoadLayout.setRefreshEnabled(true);
        } else {
          swipeToLoadLayout.setRefreshEnabled(false);
        }
      }
    });

    //是否初始化完成
    isPrepared = true;
    // loadData is also called here, so a page that was already visible when its views finished
    // still loads.
    loadData();
  }

  @Override
  public Activity getPageActivity() {
    return mActivity;
  }

  @Override
  public void onPause() {
    super.onPause();
  }


  @Override
  public void initPresenter() {
    presenter = new NineNewPresenterImpl(IndexNineNewFragment.this);
  }

  @Override
  protected void loadData() {
    // Both flags must be true; the adapter check makes later calls no-ops once the pager has an
    // adapter, and 70002 is passed to the presenter unchanged.
    if (isPrepared && isVisible) {//准备就绪&当前选中
      try {
        if (viewpager.getAdapter() == null) {
          presenter.loadPage(70002);
        }
      } catch (Exception e) {
      }
    }
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    EventStatistics.onPageStart(getClass().getSimpleName() + "_九块九");
    ActionTracker.trackPage(getActivity(), "9块9");

  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    // onPageEnd is reported only when isPageStarted is set, so every end has a matching start.
    if (isPageStarted) {
      EventStatistics.onPageEnd();
    }

  }

  @Override
  public FragmentManager getPageFragmentManager() {
    return getChildFragmentManager();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent,
      Bundle savedInstanceState) {
    return super.onCreateView(inflater, parent, savedInstanceState);
  }

  @Override
  protected void initRootView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
    swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
    coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
    appBarLayout = rootView.findViewById(R.id.app_bar_layout);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the @Bind fields, and the static views unless a newer instance has set its own.
    ButterKnife.unbind(IndexNineNewFragment.this);
    // Example: instance A runs initView, then B does; the statics now hold B's views, so when A is
    // destroyed its own app bar does not match and B's fields stay set.
    if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
      floatBtnNumLayout = floatBtnToTopLayout = null;
      floatBtnNumCurrent = floatBtnNumTotal = null;
      floatBtnContainer = null;
      swipeToLoadLayout = null;
      coordinatorLayout = null;
      appBarLayout = null;
    }
  }

  @Override
  public void onRefresh() {
    // Reached only while refresh is enabled, which the offset listener allows at offset 0 or more.
    presenter.refresh();
  }

  @Override
  public SwipeToLoadLayout getSwipeLayout() {
    return swipeToLoadLayout;
  }

  @Override
  public FrameLayout getTabFrame() {
    return indicatorBase;
  }

  @Override
  public LinearLayout getLoadingView() {
    return linearLoading;
  }

  @Override
  public Button getRetryButton() {
    return btnErrorReload;
  }

  @Override
  public void onClick(View view) {

  }
}
