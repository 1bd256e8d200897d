/*
 * Reads the keyword and scope from the Intent that createIntent builds and shows the keyword in
 * the bar. It then builds a GoodsListLoader on the swipe target, with its status views, refresh
 * layout and float button, and with this activity as the page source. The loader calls request for
 * each page number it needs. Pulling down reloads through onRefresh.
 */
package com.belnetra.shoppingguide.page.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belnetra.shoppingguide.model.ResponseGoodsList;
import com.belnetra.shoppingguide.ui.list.GoodsListLoader;
import com.dataoke.shoppingguide.app299437.R;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * The goods matching a keyword, in the shop (SCOPE_SITE) or the whole network (SCOPE_ALL), as a
 * paged goods list under a back bar showing the keyword.
 */
public class SearchResultActivity extends AppCompatActivity implements GoodsListLoader.PageRequest, OnRefreshListener {
    public static final String SCOPE_SITE = "site";
    public static final String SCOPE_ALL = "all";
    private String keyword;
    private String scope;
    private GoodsListLoader listLoader;

    /**
     * onCreate reads both extras back under these same keys. Any scope, not only the two
     * constants, is passed through unchanged.
     */
    public static Intent createIntent(Context context, String keyword, String scope) {
        return new Intent(context, SearchResultActivity.class).putExtra("keyword", keyword).putExtra("scope", scope);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        keyword = getIntent().getStringExtra("keyword");
        scope = getIntent().getStringExtra("scope");
        ((TextView) findViewById(R.id.tv_search_result_keyword)).setText(keyword);
        findViewById(R.id.linear_left_back).setOnClickListener(v -> finish());
        SwipeToLoadLayout swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        listLoader = new GoodsListLoader(this, findViewById(R.id.swipe_target), new LinearLayoutManager(this), this)
                .setStatusViews(findViewById(R.id.scroll_load_status_base), findViewById(R.id.linear_loading),
                        findViewById(R.id.linear_error_reload), findViewById(R.id.btn_error_reload),
                        findViewById(R.id.relative_empty_base))
                .setRefreshLayout(swipeToLoadLayout)
                .setFloatButton(findViewById(R.id.relative_float_btn), findViewById(R.id.linear_float_btn_num),
                        findViewById(R.id.linear_float_btn_to_top));
        // The first load runs here with request type 70004, and pull-to-refresh uses 70001. What
        // each type does is decided inside GoodsListLoader.
        listLoader.load(70004);
    }

    @Override
    public void onRefresh() {
        listLoader.load(70001);
    }

    @Override
    public Observable<ResponseGoodsList> request(int page) {
        // A new map is built for every page, and requestPage gets the page number alongside the
        // keyword and scope.
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("scope", scope);
        return GoodsListLoader.requestPage(this, "goods/search", params, page);
    }
}
