/*
 * Shows the discount page: a title from the intent extra "intent_title", a custom tab strip
 * inflated into the tab frame, and a pager that DiscountActivityPresenterImpl fills through the
 * DiscountActivityHost getters. initPresenter must have run before initView, because initView
 * calls presenter.initPager, and it does so only after tabLayout is assigned. onCreate looks up
 * the floating button, page-count and to-top views so that DiscountListFragment can reach them
 * through its attached activity. Clicking the back layout finishes the activity, and each resume
 * records a page visit.
 */
package com.belnetra.shoppingguide.page.discount;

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
import com.belnetra.shoppingguide.page.discount.presenter.DiscountActivityPresenter;
import com.belnetra.shoppingguide.page.discount.presenter.DiscountActivityPresenterImpl;
import com.belnetra.shoppingguide.ui.activity.base.BaseActivity;
import com.belnetra.shoppingguide.ui.widget.HackyViewPager;
import com.belnetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.belnetra.shoppingguide.util.ActionTracker;

/**
 * 折上折页面
 */

public class DiscountActivity extends BaseActivity implements DiscountActivityHost {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tab)
    FrameLayout tab;
    private DiscountActivityPresenter presenter;

    // 全局变量
    @Bind(R.id.img_title)
    ImageView img_title;
    /**
     * Null until initView finds it inside the inflated tab layout; getTabLayout returns null
     * before then.
     */
    private CustomTabLayout tabLayout;
    /**
     * Only a placeholder; initView overwrites it with the intent extra, which may be null if the
     * extra is absent.
     */
    private String title = "Title";

    /**
     * getViewPager returns this same field.
     */
    public HackyViewPager viewPager;

    //控件，供Fragment获取
    private RelativeLayout floatButtonLayout;
    private TextView currentNumText;
    private TextView totalNumText;
    private LinearLayout floatNumLayout;
    private LinearLayout toTopLayout;

    /**
     * 获取悬浮按钮
     */
    public RelativeLayout getFloatButtonLayout() {
        // What this instance's onCreate stored, or null before it.
        return floatButtonLayout;
    }

    /**
     * 获取页码显示布局
     */
    public LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    /**
     * 获取置顶按钮
     */
    public LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups run after super.onCreate and need the content view in place by then; an id
        // missing from it leaves its field null.
        viewPager = findViewById(R.id.viewpager);
        //用于显示当前页码
        currentNumText = findViewById(R.id.tv_float_btn_num_current);
        //用于显示总页码
        totalNumText = findViewById(R.id.tv_float_btn_num_total);
        //计数的线性布局
        floatNumLayout = findViewById(R.id.linear_float_btn_num);
        //置顶的线性布局
        toTopLayout = findViewById(R.id.linear_float_btn_to_top);
        //悬浮按钮
        floatButtonLayout = findViewById(R.id.relative_float_btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount;
    }

    @Override
    public void initPresenter() {
        presenter = new DiscountActivityPresenterImpl(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Inflated with attachToRoot false and then added explicitly, so the tab frame gets the
        // indicator layout as its child.
        tab.addView(LayoutInflater.from(this.getApplicationContext()).inflate(R.layout
                .layout_indicator_custom_tab_discount, tab, false));
        // The indicator layout must contain custom_smart_text_tab; otherwise tabLayout is null and
        // the next call throws.
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15f, 15f);
        //获取标题参数
        title = intent.getStringExtra("intent_title");
        tv_title.setText(title);
        //获取ViewPager和分类数据
        presenter.initPager();
        //设置监听事件
        linear_left_back.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the page counts as a new visit.
        ActionTracker.trackPage(this.getApplicationContext(), "折上折");
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Only the back layout is handled; clicks from any other view fall through to default and
        // do nothing.
        switch (v.getId()) {
            case R.id.linear_left_back: // 返回
                closeActivity();
                break;
            default:
                break;
        }
    }
}
