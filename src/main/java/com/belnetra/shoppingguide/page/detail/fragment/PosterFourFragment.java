/*
 * Builds on the three-picture poster. initView first runs the parent's setup and then fills one
 * more image view, and getLayoutId picks a layout that has that view. loadPic is package-visible
 * so the five-picture poster can reuse it.
 */
package com.belnetra.shoppingguide.page.detail.fragment;

import android.view.View;

import com.belnetra.shoppingguide.page.detail.bean.GoodsShareBean;
import com.dataoke.shoppingguide.app299437.R;
import com.dtk.lib_view.imageview.PicLoadUtil;

import java.util.ArrayList;

/**
 * Four-picture poster: the three-picture poster with a fourth small picture in a second row.
 */
public class PosterFourFragment extends PosterThreeFragment {

    public static PosterFourFragment newInstance(GoodsShareBean bean, ArrayList<String> picUrls, boolean showQr) {
        PosterFourFragment fragment = new PosterFourFragment();
        // Borrows the arguments of a PosterThreeFragment, so the bundle keys stay the same.
        fragment.setArguments(PosterThreeFragment.newInstance(bean, picUrls, showQr).getArguments());
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        loadPic(view, R.id.poster_pic_4, 3);
    }

    /** Loads the picture at index into the view of that id, when there is one. */
    void loadPic(View view, int id, int index) {
        // The URLs sit under "pics" in the arguments; when there are no arguments, nothing loads.
        ArrayList<String> pics = getArguments() == null ? null : getArguments().getStringArrayList("pics");
        // With three URLs, index 3 fails this check and the view is left as the layout drew it.
        if (pics != null && pics.size() > index) {
            PicLoadUtil.loadRoundPic(pics.get(index), view.findViewById(id), 5.0F);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }
}
