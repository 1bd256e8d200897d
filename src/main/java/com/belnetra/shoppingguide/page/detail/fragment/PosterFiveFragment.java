/*
 * Takes everything from PosterFourFragment and adds one more loadPic call and its own layout.
 */
package com.belnetra.shoppingguide.page.detail.fragment;

import android.view.View;

import com.belnetra.shoppingguide.page.detail.bean.GoodsShareBean;
import com.dataoke.shoppingguide.app299437.R;

import java.util.ArrayList;

/**
 * Five-picture poster: the four-picture poster with a fifth small picture beside the fourth.
 */
public class PosterFiveFragment extends PosterFourFragment {

    public static PosterFiveFragment newInstance(GoodsShareBean bean, ArrayList<String> picUrls, boolean showQr) {
        PosterFiveFragment fragment = new PosterFiveFragment();
        // A PosterThreeFragment is built only to borrow its arguments, so every poster size
        // carries the same bundle keys.
        fragment.setArguments(PosterThreeFragment.newInstance(bean, picUrls, showQr).getArguments());
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Index 4 is the fifth URL; with fewer than five URLs this view stays empty.
        loadPic(view, R.id.poster_pic_5, 4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make5;
    }
}
