/*
 * Shows the signed-in user's browsed goods through GoodsListLoader, which calls back into request
 * for each page it needs. onCreate wires the back bar and the list's status views. It then loads
 * only if LoginChecker reports a sign-in; otherwise it shows the empty view itself and never asks
 * the server.
 */
package com.belnetra.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.belnetra.shoppingguide.model.ResponseGoodsList;
import com.belnetra.shoppingguide.ui.list.GoodsListLoader;
import com.belnetra.shoppingguide.util.common.LoginChecker;
import com.dataoke.shoppingguide.app299437.R;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * The footprint: the goods the signed-in user browsed, newest first, as a goods list under a back
 * bar; signed out, the empty view.
 */
public class BrowseGoodsActivity extends AppCompatActivity implements GoodsListLoader.PageRequest {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_goods);
        findViewById(R.id.tv_browse_back).setOnClickListener(v -> finish());
        GoodsListLoader listLoader = new GoodsListLoader(this, findViewById(R.id.recycler_browse_goods),
                new LinearLayoutManager(this), this)
                .setStatusViews(null, findViewById(R.id.linear_loading), findViewById(R.id.linear_error_reload),
                        findViewById(R.id.btn_error_reload), findViewById(R.id.relative_empty_base));
        // Signed out, nothing is requested: the empty view is shown directly instead of waiting on
        // the loader's empty state.
        if (LoginChecker.isLoggedIn(this)) {
            listLoader.load(70004);
        } else {
            findViewById(R.id.relative_empty_base).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Observable<ResponseGoodsList> request(int page) {
        Map<String, Object> params = new HashMap<>();
        // The token is read again for every page, so each page request carries the token current
        // at that time; GoodsListLoader.requestPage handles the route and page.
        params.put("token", LoginChecker.getToken(this));
        return GoodsListLoader.requestPage(this, "user/footprints", params, page);
    }
}
