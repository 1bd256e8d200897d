/*
 * initList builds the list loader that loadData and onVisibleChanged use, so it must run before
 * loadData. The position passed to setPosition is not used; that call only treats the page as
 * shown.
 */
package com.belnetra.shoppingguide.page.discount.presenter;

import android.view.View;

import com.belnetra.shoppingguide.page.discount.DiscountListView;
import com.belnetra.shoppingguide.ui.list.GoodsListLoader;
import com.dataoke.shoppingguide.app299437.R;
import com.dtk.lib_view.imageview.PicLoadUtil;

/**
 * A discount category's goods, biggest discount first, through GoodsListLoader under the
 * category's banner; the float button is the discount page's own, shared by its list pages.
 */
public class DiscountListPresenterImpl implements DiscountListPresenter {
    private final DiscountListView view;
    private GoodsListLoader listLoader;

    public DiscountListPresenterImpl(DiscountListView view) {
        this.view = view;
    }

    /** The shown page's list at this position: the float button shows where it is. */
    @Override
    public void setPosition(int position) {
        onVisibleChanged(true);
    }

    @Override
    public void initList() {
        // The banner's ImageView is looked up in the parent of the refresh layout, so the page
        // layout must keep it next to the list.
        View page = (View) view.getSwipeToLoadLayout().getParent();
        PicLoadUtil.loadRoundPic(view.getBanner(), page.findViewById(R.id.img_discount_banner), 0f);
        listLoader = GoodsListLoader.forPage(view, view.getReloadButton(), "goods/discount-list", view.getCid());
    }

    @Override
    public void loadData(int requestType) {
        // listLoader stays null until initList runs.
        listLoader.load(requestType);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        // The null check lets visibility changes arrive before initList without failing.
        if (visible && listLoader != null) {
            listLoader.showFloatButton(false);
        }
    }
}
