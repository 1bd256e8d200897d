/*
 * Hosts the ranking pages: a view pager with a custom tab strip, a title bar with a back row, and
 * the float-button views that its SnapUpListFragment pages reach through getters. onCreate looks
 * up the pager and float-button views after super.onCreate returns. initView inflates the tab
 * indicator into the tab frame, sets the title from the intent and then calls presenter.init,
 * whose presenter was built with this activity. The back row is the only click handled, and it
 * finishes the activity.
 */
package com.belnetra.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app299437.R;
import com.belnetra.shoppingguide.page.rank.presenter.SnapUpNewPresenterImpl;
import com.belnetra.shoppingguide.ui.activity.base.BaseActivity;
import com.belnetra.shoppingguide.ui.widget.HackyViewPager;
import com.belnetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.belnetra.shoppingguide.util.ActionTracker;

/**
 * Hosts the ranking pager and its tabs. Its list fragments reach the float-button views through
 * their host, this activity.
 */
public class SnapUpNewActivity extends BaseActivity implements SnapUpPageHost {
    /**
     * Set in onCreate, like the views below.
     */
    public HackyViewPager viewPager;
    private CustomTabLayout tabLayout;
    @Bind(R.id.tab)
    FrameLayout tab;
    private com.belnetra.shoppingguide.page.rank.presenter.SnapUpNewPresenter presenter;
    /**
     * This default lasts only until initView replaces it with the intent extra.
     */
    private String title = "Title";
    // 悬浮按钮相关视图，供列表页面读取
    private LinearLayout floatNumLayout;
    private RelativeLayout floatButtonLayout;
    private LinearLayout toTopLayout;
    private TextView currentNumView;
    private TextView totalNumView;
    @Bind(R.id.linear_snap_up_back)
    LinearLayout linear_snap_up_back;
    @Bind(R.id.tv_snap_up_new_title)
    TextView tv_snap_up_new_title;
    @Bind(R.id.img_snap_up_new_title)
    ImageView img_snap_up_new_title;

    /**
     * Returns null until onCreate has looked the view up.
     */
    public RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public TextView getCurrentNumView() {
        return currentNumView;
    }

    public TextView getTotalNumView() {
        return totalNumView;
    }

    public LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpNewPresenterImpl(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(this.getApplicationContext());
        // The indicator is added to the frame before the tab layout is looked up inside it.
        // Because attachToRoot is false, addView is what puts it there.
        tab.addView(inflater.inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15f, 15f);

        // getStringExtra returns null when the extra is absent, and that null replaces the default
        // title.
        title = intent.getStringExtra("intent_title");
        tv_snap_up_new_title.setText(title);
        // Runs after tabLayout is set, so getTabLayout no longer returns null when init runs.
        presenter.init();

        // Clicks on the back row arrive in onClick below.
        linear_snap_up_back.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionTracker.trackPage(getApplicationContext(), "榜单");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    public void closePage() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back row id is handled, and any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.linear_snap_up_back:
                closePage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups run after super.onCreate returns, so they find views only if the content
        // view has been set by then.
        viewPager = findViewById(R.id.viewpager);
        currentNumView = findViewById(R.id.tv_float_btn_num_current);
        totalNumView = findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = findViewById(R.id.linear_float_btn_num);
        toTopLayout = findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = findViewById(R.id.relative_float_btn);
    }
}
