/*
 * Shows the share help page. initView sets up a white status bar and the top bar, then asks the
 * presenter to load the help text. showQuestionContent renders that text in the web view.
 */
package com.belnetra.shoppingguide.page.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;

import com.dataoke.shoppingguide.app299437.R;
import com.belnetra.shoppingguide.page.detail.contract.GoodsShareQuestionContract;
import com.belnetra.shoppingguide.page.detail.presenter.GoodsShareQuestionPresenter;
import com.belnetra.shoppingguide.util.html.HtmlDecoder;
import com.dtk.lib_base.statusbar.StatusBarUtil;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_view.topbar.QMUITopBar;

import im.delight.android.webview.AdvancedWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * des: 分享帮助界面
 */
public class GoodsShareQuestionActivity extends BaseMvpActivity<GoodsShareQuestionPresenter>
        implements GoodsShareQuestionContract.GoodsShareQuestionView {
    @Bind(R.id.top_bar)
    QMUITopBar topBar;
    @Bind(R.id.ad_webview_qs)
    AdvancedWebView webContent;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GoodsShareQuestionActivity.class);
        return intent;
    }

    @Override
    protected GoodsShareQuestionPresenter createPresenter() {
        return new GoodsShareQuestionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_share_list_question;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
        topBar.addBackButton().setOnClickListener((v) -> finish());
        topBar.setTitle(getString(R.string.app_title_shere_question));

        // The help text arrives later through showQuestionContent from the view contract.
        getBasePresenter().loadQuestionContent(GoodsShareQuestionActivity.this);
    }

    /**
     * Adds nothing to the base class's creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 显示帮助界面
     *
     * @param content 帮助内容
     */
    @Override
    public void showQuestionContent(String content) {
        // Empty or null text leaves the web view as it was.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            // URL decoding turns %XX escapes into UTF-8 characters and '+' into spaces before
            // HtmlDecoder.decode runs.
            content = URLDecoder.decode(content, "utf-8");
        } catch (UnsupportedEncodingException e) {
           // When this exception occurs, the undecoded text is still passed on to the web view.
           e.printStackTrace();
        }
        webContent.loadHtml(HtmlDecoder.decode(content));
    }
}
