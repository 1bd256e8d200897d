/*
 * Runs the home tab. It inflates the root layout, adds a category tab strip over a paged list, and
 * hands views to an IndexHomePresenter through the IndexHomeViewProvider getters so the presenter
 * can fill and refresh them. A category pop-up grid opens over the pager, and deployState records
 * whether it is open. The deploy button, the close area, the back key, the search and footprint
 * clicks, grid picks and pushed-category scrolls all open or close it through togglePop. initView
 * needs the static views from initRootView, the annotated fields bound in onCreateView and the
 * presenter from initPresenter, so all three must exist before it runs.
 */
package com.belnetra.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app299437.R;
import com.belnetra.shoppingguide.data.store.CategoryStore;
import com.belnetra.shoppingguide.model.db.Today_Classify;
import com.belnetra.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.belnetra.shoppingguide.page.index.aindex.IndexActivity;
import com.belnetra.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.belnetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belnetra.shoppingguide.ui.widget.DragFloatView;
import com.belnetra.shoppingguide.ui.widget.HackyViewPager;
import com.belnetra.shoppingguide.ui.widget.MyGridView;
import com.belnetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.belnetra.shoppingguide.util.ActionTracker;
import com.belnetra.shoppingguide.util.display.DisplayUtil;
import com.belnetra.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.EventStatistics;

import java.util.List;

/**
 * Home tab fragment. Most of its views live in static fields so that static methods such as
 * togglePop and handleBackKey can reach them without an instance. A newer instance overwrites them
 * in initRootView, so they always point at the latest inflated view.
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeViewProvider {
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    /**
     * Receives visibility changes from onVisible and onInvisible. Both calls skip it while it is
     * null.
     */
    private VisibilityListener visibilityListener;
    /**
     * Set in initView from the inflated tab layout, so getTabLayout returns null before initView
     * has run.
     */
    private CustomTabLayout customTabLayout;


    /**
     * Cleared again in onDestroyView() so that a scroll request does not outlive the view.
     */
    public static boolean needsCategoryScroll = false;
    /**
     * One presenter is shared by all instances. initPresenter replaces it, and refreshList
     * delegates to whichever presenter was created last.
     */
    private static IndexHomePresenter presenter;
    private static LinearLayout linearFloatToTop,linearTitleTodayNew;
    private static RelativeLayout relativeFloatBtn;
    private static View viewCutLine;
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static MyGridView gridTodayDeploy;
    /**
     * A new animation is loaded on every open or close. togglePop resets the previous rotateAnim
     * before replacing it.
     */
    private static Animation rotateAnim, popAnim, popLayoutDismissAnim;
    /**
     * 0 means the pop-up is closed and 1 means it is open. The deploy button reads this value to
     * choose which way to toggle.
     */
    private static int deployState;
    private static TextView tvTodayChoseType, tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static View viewPopClose;

    /**
     * These static accessors return views found in initRootView. They return null until some
     * instance has inflated its layout.
     */
    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    public static TextView getCurrentNumView() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTotalNumView() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getFloatToTopLayout() {
        return linearFloatToTop;
    }

    /**
     * Requires initPresenter to have run on some instance first, because presenter is otherwise
     * null.
     */
    public static void refreshList() {
        presenter.refresh();
    }

    public static HackyViewPager viewPager;

    /**
     * Acts only when the pop-up exists and the activity was opened from a push. It closes the
     * pop-up, finds the page whose cid matches the stored id and scrolls there. For example, with
     * cids 5, 8 and 12 and a stored id "8", currentPage becomes 1. With no match or an empty list
     * it goes to page 0.
     */
    public static void scrollToPushedCategory() {
        IndexHomeFragment.needsCategoryScroll = layoutTodayPop != null && IndexActivity.isFromPush;
        if (IndexHomeFragment.needsCategoryScroll) {
            togglePop(false);
            List<Today_Classify> todayClassifyList;
            String currentId;
            int currentPage = 0;
            todayClassifyList = IndexHomePresenter.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                currentId = CategoryStore.getCid();
                // the last category whose id matches the pushed one wins
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    // The numeric cid becomes a string through concatenation so it can be compared
                    // with the stored string id.
                    if (("" + todayClassifyList.get(i).getCid()).equals(currentId)) {
                        currentPage = i;
                    }
                }
            }
            LogUtil.log("push-currentPage-->" + currentPage);
            // Cleared before scrolling, so a second call makes needsCategoryScroll false and does
            // not repeat the jump for the same push.
            IndexActivity.isFromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }


    /**
     * The position is used directly as the pager index. The pop-up is closed first, then the pager
     * animates to that page.
     */
    private void selectPage(int position) {
        togglePop(false);
        viewPager.setCurrentItem(position, true);
    }

    // keys other than back are reported as handled
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean isHandle = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the pop-up only while it is visible. Otherwise the method returns false
            // and leaves the back press to the caller.
            if (layoutTodayPop.isShown()) {
                togglePop(false);
            } else {
                isHandle = false;
            }
        }
        return isHandle;
    }

    private void initPopGrid() {
        // The presenter fills the grid before the click listener is set. Item positions are used
        // directly as page indexes, so the grid order must match the page order.
        presenter.setPopGridData();
        gridTodayDeploy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    private void onSearchClick() {
        // Reports the click to the statistics SDK and closes the pop-up before opening search.
        EventStatistics.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        togglePop(false);
        presenter.toSearch();
    }

    private void onFootClick() {
        EventStatistics.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        togglePop(false);
        Intent intent = new Intent(getActivity(),
                BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The tag is stored under the key "tag" in the fragment arguments. Android keeps arguments
     * when it re-creates the fragment, which constructor parameters would not survive.
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle arguments = new Bundle();
        arguments.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Opening plays the 0–180 rotation on the arrow, shows the pop-up with the grid's show
     * animation and hides the floating button. Closing does nothing unless the pop-up is shown.
     * Otherwise it plays the reverse rotation and the dismiss animation, and hides the layout only
     * in onAnimationEnd, so the pop-up stays visible until the dismiss finishes.
     */
    private static void togglePop(boolean isToDeploy) {
        if (isToDeploy) {
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeploy.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            deployState = 1;
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            if (layoutTodayPop.isShown()) {
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeploy.startAnimation(popAnim);
                popLayoutDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                deployState = 0;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }


    /**
     * Replaces the shared static presenter with one that reaches its views through this fragment.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    /**
     * Intentionally empty: loading starts in initView through the presenter.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Starts page statistics and tracking each time the tab becomes visible, then notifies the
     * listener.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        EventStatistics.onPageStart(getClass().getSimpleName() + "_首页");
        ActionTracker.trackPage(getActivity(), "首页");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // The page end is reported only when the inherited isPageStarted flag is set.
        if (isPageStarted) {
            EventStatistics.onPageEnd();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }


    @Override
    public MyGridView getGridView() {
        return gridTodayDeploy;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding uses the view returned by the base class, so the @Bind fields are set only after
        // this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getSearchDescView() {
        return tvTitleSearchDesc;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    protected void initView() {
        // The tab strip is inflated with attachToRoot false and then added to the tab frame by
        // hand. The strip is then looked up inside that frame.
        tab.addView(LayoutInflater.from(getContext())
                .inflate(
                        R.layout.layout_indicator_custom_tab_new, tab, false));
        customTabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTabTextSize(14.0F, 14.0F);
        int scrollOffset =  - DisplayUtil.dpToPx(28.0);
        customTabLayout.setScrollOffset(scrollOffset);

        // Presenter work runs in a fixed order: init, refresh, loadData, then loadExtras.
        presenter.init();
        presenter.refresh();
        presenter.loadData();
        presenter.loadExtras();

        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);
        // Every new view starts with the pop-up closed.
        deployState = 0;
        // Tapping the close area or the pop-up background closes the pop-up.
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // togglePop calls reset on the current rotateAnim. Loading an animation here means
                // the first tap has one to reset before togglePop replaces it.
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);
                if (deployState == 0) {
                    // The grid data and its item listener are set again on every opening.
                    initPopGrid();
                    togglePop(true);
                } else if (deployState == 1) {
                    togglePop(false);
                    viewPager.setFocusable(false);
                }
            }
        });


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 belongs to the pick label. The label takes one color while page 0 is
                // selected and another on any other page.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getContext().getResources().getColor(R.color
                            .color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getContext().getResources().getColor(R.color
                            .color_big_title));
                }
            }
        });

        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start and selects page 0, the page the pick
                // label stands for.
                customTabLayout.scrollTo(0,0);
                selectPage(0);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }


    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call stores fresh views in the static fields, which the static methods then use.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = rootView.findViewById(R.id.viewpager);
        layoutTodayPop = rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeploy = rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatToTop= rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn= rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine= rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public Fragment getFragmentHost() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the @Bind fields. The stored category id is then reset to "-1" and the
        // pending scroll flag is cleared.
        ButterKnife.unbind(this);
        CategoryStore.setCid("-1");
        IndexHomeFragment.needsCategoryScroll = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }


    @Override
    public void onClick(View v) {
        // Only the search bar and the footprint entry use this listener. Any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.linear_title_search_bac:
                onSearchClick();
                break;
            case R.id.linear_title_foot:
                onFootClick();
                break;
        }
    }

    /**
     * Receives true from onVisible and false from onInvisible.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
