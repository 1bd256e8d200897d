/*
 * Hosts the home screen: a top bar with search, sign-in and message areas, a tab strip over a
 * paging HackyViewPager, a category popup grid, a floating ad and a network-error panel. Views
 * reach the fragment two ways: initView looks many up into static fields, and onCreateView binds
 * the @Bind fields through Butter Knife. initWidget then wires listeners and starts the static
 * IndexHomePresenter loading. Since the popup state, presenter and many views are static,
 * handleBackKey and reloadData work without an instance but need initView and initPresenter to
 * have run, and a newer instance overwrites what an older one stored.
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

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app299437.R;
import com.belnetra.shoppingguide.core.session.SessionManager;
import com.belnetra.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.belnetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.belnetra.shoppingguide.page.personal.msg.MessageActivity;
import com.belnetra.shoppingguide.page.point.SignInActivity;
import com.belnetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belnetra.shoppingguide.ui.widget.HackyViewPager;
import com.belnetra.shoppingguide.ui.widget.MyGridView;
import com.belnetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.belnetra.shoppingguide.util.common.DisplayUtil;
import com.belnetra.shoppingguide.util.common.LoginChecker;
import com.belnetra.shoppingguide.util.common.AppLogger;
import com.belnetra.shoppingguide.util.network.NetworkSettingsOpener;
import com.belnetra.shoppingguide.util.statistics.PageTracker;
import com.belnetra.shoppingguide.util.statistics.event.core.EventParamBuilder;
import com.belnetra.shoppingguide.util.statistics.event.core.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Acts as the click listener for the search, sign and message areas, and as the IndexHomeView
 * handed to the presenter in initPresenter.
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {
    // 0: category popup closed, 1: category popup open
    private static int categoryState;
    /**
     * Holds the animation most recently loaded by setCategoryOpen. It is replaced on every open
     * and close, so the dismiss listener is attached to the animation that was just started.
     */
    private static Animation categoryAnimation;
    public static boolean isActive = false;
    /**
     * Records the last value passed to setCategoryOpen, even when a close finds the popup already
     * hidden.
     */
    public static boolean isCategoryOpen = false;
    private LinearLayout topBase;
    /**
     * Set in initView. Because it is static and public, whichever instance last ran initView owns
     * the pager that every caller sees.
     */
    public static HackyViewPager viewPager;
    private CustomTabLayout customTab;
    private VisibilityListener visibilityListener;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;

    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    /**
     * Shares its id with the static strategyBase found in initView; getStrategyLayout returns the
     * static one, not this field.
     */
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;

    /**
     * Static views like these are found in initView rather than bound, so ButterKnife.unbind in
     * i() leaves them referencing the old views.
     */
    private static LinearLayout strategyBase;
    private static LinearLayout categoryPickRemind;

    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;

    /**
     * categoryPopBase is the popup container, and its isShown state decides whether back and close
     * requests act. categoryGrid is the part that animates, and categoryPopClose is a tap target
     * that closes the popup.
     */
    private static View categoryPopClose;
    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;

    private static ImageView categoryPickIcon;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;

    private static View lineSnapTop, lineSnapBottom;
    /**
     * Created in initPresenter; it must exist before reloadData or initWidget call into it.
     */
    private static IndexHomePresenter presenter;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Looked up in onCreateView, which also gives it a 10 dp right margin.
     */
    public static LinearLayout floatBase;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;

    /**
     * These static getters give other classes the views stored by initView; like any unset static
     * field, they return null until initView has run.
     */
    public static View getBannerBac() {
        return bannerBac;
    }

    public static View getNorBac() {
        return norBac;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    /**
     * norBac1 with pickFixationBase3, and norBac2 with pickFixationBase4, are faded and shown as
     * pairs by setNorBac1Alpha and setNorBac2Alpha. The remaining views here are only exposed for
     * other classes.
     */
    public static View bannerBac, norBac, norBac1, norBac2;
    public static LinearLayout pickFixationBase1, pickFixationBase2, pickFixationBase3, pickFixationBase4;

    /**
     * Packs tag into a Bundle under the key "tag" and passes the Bundle to g before returning the
     * new fragment.
     */
    public static IndexHomeNewFragment newInstance(String tag) {

        Bundle args = new Bundle();
        args.putString("tag", tag);

        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.g(args);
        return fragment;
    }

    public static View getLineSnapTop() {
        return lineSnapTop;
    }

    public static View getLineSnapBottom() {
        return lineSnapBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    /**
     * The drag view is hidden while the popup opens and shown again when it closes. floatBtn is
     * made invisible on open and after a grid pick, and setCategoryOpen does not restore it on
     * close.
     */
    static LinearLayout dragFloatView;
    private static RelativeLayout floatBtn;
    private static LinearLayout floatBtnNum;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    private static LinearLayout floatBtnToTop;

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    /**
     * Static entry point that reruns presenter.loadData from outside the fragment; it uses
     * whichever presenter was created last.
     */
    public static void reloadData() {
        presenter.loadData();
    }

    // Back closes an open category popup; any key other than back is reported as handled.
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isShown is true only while the popup and all its ancestors are visible. With the
            // popup on screen, back closes it and returns true; with it hidden, back returns false
            // so the caller can handle the key.
            if (categoryPopBase.isShown()) {
                setCategoryOpen(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Called with true from onVisible and false from onInvisible, but only when a listener is set.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    /**
     * Opening always applies every step: the norBac2 pair goes to full alpha, the close icon
     * appears, the popup plays its show animation, the remind bar appears, categoryState becomes
     * 1, and the floating views are hidden. Closing always swaps the icon back, but does the rest
     * only if the popup is currently shown. That guard makes the many close calls from clicks and
     * page switches harmless when nothing is open.
     */
    private static void setCategoryOpen(boolean isOpen) {
        isCategoryOpen = isOpen;
        if (isOpen) {
            setNorBac2Alpha(1);
            categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryState = 1;
            floatBtn.setVisibility(View.INVISIBLE);
            dragFloatView.setVisibility(View.GONE);
        } else {
            categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            if (categoryPopBase.isShown()) {
                setNorBac2Alpha(0);
                dragFloatView.setVisibility(View.VISIBLE);
                categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);
                // The container is hidden only in onAnimationEnd, so the grid stays on screen
                // while the dismiss animation plays. The remind bar disappears as soon as the
                // animation starts.
                categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // categoryState returns to 0 as soon as the dismiss starts rather than when it
                // ends. A second tap on the pick button therefore takes the open branch at once.
                categoryState = 0;
            }
        }
    }

    /**
     * Only an exact 1 or 0 changes visibility, to VISIBLE or GONE. Any other value, such as 0.5,
     * changes only alpha and keeps the current visibility. Any exception is caught and ignored,
     * which leaves the remaining steps undone; for example, a failure on norBac1 skips
     * pickFixationBase3.
     */
    private static void setNorBac1Alpha(float num) {
        try {
            if (num == 1) {
                norBac1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (num == 0) {
                norBac1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            norBac1.setAlpha(num);
            pickFixationBase3.setAlpha(num);
        } catch (Exception e) {
        }
    }

    /**
     * Applies the same rule to the norBac2 and pickFixationBase4 pair, which setCategoryOpen
     * raises to 1 on open and drops to 0 on close.
     */
    private static void setNorBac2Alpha(float num) {
        try {
            if (num == 1) {
                norBac2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (num == 0) {
                norBac2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            norBac2.setAlpha(num);
            pickFixationBase4.setAlpha(num);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout into rootView and stores the views it needs by findViewById in
        // static fields. These are separate from the @Bind fields bound in onCreateView.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        int statusBarHeight = DisplayUtil.getStatusBarHeight();
        // keep the top bar below the status bar
        topBase.setPadding(0, statusBarHeight, 0, 0);

        bannerBac = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBac = rootView.findViewById(R.id.v_home_all_bac_nor);
        norBac1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        norBac2 = rootView.findViewById(R.id.v_home_all_bac_nor2);

        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both overlay pairs start hidden at alpha 0; later page changes and the popup raise them.
        setNorBac1Alpha(0);
        setNorBac2Alpha(0);

        lineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickIcon = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        dragFloatView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    /**
     * Dereferences bound fields such as frame_index_home_tab_base, and the presenter, straight
     * away. Both must therefore be set before this runs.
     */
    @Override
    protected void initWidget() {
        // tab tablayout
        frame_index_home_tab_base.addView(LayoutInflater.from(p()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        // The indicator layout was just added into the tab frame, so the tab is looked up inside
        // that frame rather than in rootView.
        customTab = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);

        customTab.setTabTextSize(14.0F, 14.0F);

        int dpStrategy = DisplayUtil.dp2px(28.0);
        // The tab strip's scroll offset is set to minus 28 dp, converted to pixels by
        // DisplayUtil.dp2px.
        customTab.setScrollOffset(-dpStrategy);

        // Starts the four presenter loads before any of the listeners below are attached.
        presenter.loadData();
        presenter.loadSearchRecommend();
        presenter.loadSignState();
        presenter.loadFloatAd();
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);

        // Resets the icon and state to closed, so the first tap on the pick button takes the open
        // branch.
        categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryState = 0;

        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryOpen(false);
            }
        });

        // A tap on the popup container outside the grid items also closes the popup; taps on items
        // go to the grid's item listener instead.
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryOpen(false);
            }
        });

        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In state 0, the grid is loaded and the popup opens. In state 1, the popup closes
                // and the pager is made non-focusable. Any other value does nothing.
                if (categoryState == 0) {
                    showCategoryPopup();
                    setCategoryOpen(true);
                } else {
                    if (categoryState == 1) {
                        setCategoryOpen(false);
                        viewPager.setFocusable(false);
                    }
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void b(int position) {
                // On page 0, the fixed pick label turns color_white and the norBac1 pair is
                // hidden. On any other page, the label uses color_white_70 and the pair is shown;
                // for example, selecting page 2 calls setNorBac1Alpha(1).
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(p().getResources().getColor(R.color.color_white));
                    setNorBac1Alpha(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(p().getResources().getColor(R.color.color_white_70));
                    setNorBac1Alpha(1);
                }
            }

            @Override
            public void a(int state) {
            }
        });

        // Tapping the fixed pick label scrolls the tab strip back to its start and moves to page
        // 0, closing the popup on the way.
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customTab.scrollTo(0, 0);
                switchPage(0);
            }
        });

        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        setNetErrorListener();
    }

    /**
     * Only the network-settings link gets a listener here; the reload layout is exposed to the
     * presenter through getNetErrorLayout.
     */
    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkSettingsOpener.open(p());
            }
        });
    }

    /**
     * Records the page with PageTracker, then refreshes messages and notifies the presenter. Both
     * presenter calls share one try, so if refreshMessage throws, onViewVisible is skipped and the
     * exception is discarded.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        PageTracker.track(aA_(), "");
        try {
            presenter.refreshMessage();
            presenter.onViewVisible();
        } catch (Exception e) {
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    /**
     * Notifies the listener first and the presenter second. The presenter's exceptions are
     * discarded, and the log line runs only once isPrepared is set.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.onViewInvisible();
        } catch (Exception e) {
        }
        if (isPrepared) {
            AppLogger.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void C_() {
        super.C_();
        AppLogger.log("IndexTodayNewsFragment_onResume---->");
    }

    /**
     * Butter Knife binds against the view returned by super. Every id the binder requires must
     * exist in that view, or binding fails and nothing after it runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        // keep a right margin on the floating ad container
        floatBase = (LinearLayout) view.findViewById(R.id.linear_float_base);
        ViewGroup.LayoutParams floatParam = floatBase.getLayoutParams();
        // When getLayoutParams returns null, WRAP_CONTENT params are created so the margin step
        // has params to copy.
        if (floatParam == null) {
            floatParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        ViewGroup.MarginLayoutParams marginParam;
        // Existing margin params keep their other margins and only gain the 10 dp right margin.
        // Otherwise the params are converted, and left, top and bottom margins become 0.
        if (floatParam instanceof ViewGroup.MarginLayoutParams) {
            marginParam = (ViewGroup.MarginLayoutParams) floatParam;
            marginParam.rightMargin = DisplayUtil.dp2px(10.0);
        } else {
            marginParam = new ViewGroup.MarginLayoutParams(floatParam);
            marginParam.setMargins(0, 0, DisplayUtil.dp2px(10.0), 0);
        }

        // Setting the params again makes the view lay out with the new margin.
        floatBase.setLayoutParams(marginParam);
        return view;
    }

    @Override
    public void i() {
        super.i();
        ButterKnife.unbind(this);
        SessionManager.update("-1");
        isActive = false;
    }

    /**
     * Each call replaces the static presenter, so the latest instance's presenter serves
     * reloadData and the static helpers.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Acts only when both the INTENT_FROM_TYPE string and the intentBean extra are present; the
     * type string itself is only logged. For bean type 6, the fragment closes the popup and has
     * the presenter open the bean's URL. For type 13, it jumps to page 0 without animation and
     * forwards the same intent to that tab's fragment. Every other type is ignored.
     */
    @Override
    public void onNewIntent(Intent intentP) {

        AppLogger.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intentP);
        String intentFromType = intentP.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intentP.getSerializableExtra("intentBean");

        AppLogger.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);

        if (null != intentFromType && null != intentDataBean) {
            int type = intentDataBean.getType();
            switch (type) {
                case 6:
                    String url = intentDataBean.getUrl();
                    setCategoryOpen(false);
                    presenter.openUrl(url);
                    break;
                case 13:
                    viewPager.setCurrentItem(0, false);
                    presenter.getTabFragment(0).onNewIntent(intentP);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Closes the popup, then moves to positionP with a smooth scroll.
     */
    private void switchPage(int positionP) {
        setCategoryOpen(false);
        viewPager.setCurrentItem(positionP, true);
    }

    /**
     * Has the presenter fill the grid, then installs a fresh item listener each time the popup
     * opens.
     */
    private void showCategoryPopup() {
        presenter.loadCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions map directly to pager positions, so tapping the third item opens
                // page 2 and hides the floating button.
                switchPage(position);
                floatBtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Dispatches by view id for the three top-bar areas registered in initWidget; any other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_index_home_msg_base:
                onMessageClick();
                break;
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
            default:
                break;
        }
    }

    private void onSearchClick() {
        setCategoryOpen(false);
        presenter.toSearch();
    }

    /**
     * Logs a click event and builds an event route from empty target and name values. A logged-in
     * user gets MessageActivity with the route inside an IntentDataBean. Otherwise
     * UserLoginActivity starts, and the route is not passed along.
     */
    private void onMessageClick() {
        setCategoryOpen(false);
        EventParamBuilder builderPersonalFragment = new EventParamBuilder();
        builderPersonalFragment.setOperateType("click");
        builderPersonalFragment.setEventName("");
        builderPersonalFragment.setEventTarget("");
        builderPersonalFragment.setClickMode("normal");
        EventTracker.onEvent(p().getApplicationContext(), builderPersonalFragment.getOperateType(), builderPersonalFragment.getEventName(), builderPersonalFragment.getEventTarget(), builderPersonalFragment.getClickMode(), builderPersonalFragment.getExtraData());
        String currentClickRoute = EventTracker.buildEventRoute(false, builderPersonalFragment.getEventTarget(), builderPersonalFragment.getEventName());

        if (LoginChecker.isLoggedIn(aA_())) {
            Intent intent = new Intent(aA_(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(currentClickRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(aA_(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Logs the same click event as onMessageClick, but discards the built route. SignInActivity
     * opens with no extras for a logged-in user, and UserLoginActivity opens otherwise.
     */
    private void onSignClick() {
        setCategoryOpen(false);
        EventParamBuilder builderPersonalFragment = new EventParamBuilder();
        builderPersonalFragment.setOperateType("click");
        builderPersonalFragment.setEventName("");
        builderPersonalFragment.setEventTarget("");
        builderPersonalFragment.setClickMode("normal");
        EventTracker.onEvent(p().getApplicationContext(), builderPersonalFragment.getOperateType(), builderPersonalFragment.getEventName(), builderPersonalFragment.getEventTarget(), builderPersonalFragment.getClickMode(), builderPersonalFragment.getExtraData());
        EventTracker.buildEventRoute(false, builderPersonalFragment.getEventTarget(), builderPersonalFragment.getEventName());

        if (LoginChecker.isLoggedIn(aA_())) {
            Intent intent = new Intent(aA_(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(aA_(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public TextView getTvSearchRecommend() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getRelativeSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getLinearNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getLinearSignBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getHolderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyLayout() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyButton() {
        return linear_index_home_strategy_btn;
    }

    /**
     * Returns the activity field rather than a host looked up at call time.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTab;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatBase() {
        return floatBase;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContentImage() {
        return imageFloatContent;
    }
}
