/*
 * Holds the goods a RecyclerView shows and binds each one to a card chosen by the list's layout
 * manager. setData replaces the goods and addData appends, and both redraw every row. A chosen
 * set, while one is given, turns taps into toggles of goods ids in that set and marks chosen cards
 * as activated. The set is the caller's object and is changed in place, so the caller sees every
 * toggle.
 */
package com.belnetra.shoppingguide.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnetra.shoppingguide.model.NormGoodsBean;
import com.dataoke.shoppingguide.app299437.R;
import com.dtk.lib_view.imageview.PicLoadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The goods lists' adapter: picture, title, price after coupon, original price, coupon and sales,
 * in a row card, or a card with the picture on top in a grid's columns.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.ViewHolder> {
    private final Context context;
    private final List<NormGoodsBean> goodsList = new ArrayList<>();
    /**
     * Null while choosing is off.
     */
    private Set<String> chosen;

    public GoodsListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<NormGoodsBean> goods) {
        goodsList.clear();
        addData(goods);
    }

    public void addData(List<NormGoodsBean> goods) {
        goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    /** While a set is given, a tap on a goods adds its id to the set or takes it out; null ends it. */
    public void setChosen(Set<String> chosen) {
        this.chosen = chosen;
        // Redraws every row so each card's activated state and click listener match the new set.
        notifyDataSetChanged();
    }

    public NormGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is the RecyclerView itself, so its layout manager picks the card: grid cards
        // under a GridLayoutManager, row cards under any other LinearLayoutManager.
        int card = ((RecyclerView) parent).getLayoutManager() instanceof GridLayoutManager
                ? R.layout.item_goods_grid : R.layout.item_goods_list;
        return new ViewHolder(LayoutInflater.from(context).inflate(card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NormGoodsBean goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText(context.getString(R.string.goods_price, goods.getPrice()));
        holder.originalPrice.setText(context.getString(R.string.goods_price, goods.getOriginal_price()));
        // The strike-through flag is OR'ed onto the current flags, which keeps the view's other
        // paint flags.
        holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The coupon is hidden when its value is zero or less, though its text is still set.
        holder.coupon.setVisibility(goods.getCoupon_value() > 0 ? View.VISIBLE : View.GONE);
        holder.coupon.setText(context.getString(R.string.goods_coupon, goods.getCoupon_value()));
        holder.sales.setText(context.getString(R.string.goods_sales, goods.getSales()));
        PicLoadUtil.loadRoundPic(goods.getPic(), holder.pic, 4.0F);
        final String id = goods.getId();
        // Set on every bind because holders are reused; a recycled card would otherwise keep the
        // previous goods' state.
        holder.itemView.setActivated(chosen != null && chosen.contains(id));
        // The listener is null while choosing is off, so a reused card loses the toggle from an
        // earlier bind.
        holder.itemView.setOnClickListener(chosen == null ? null : v -> {
            // remove returns false when the id wasn't in the set, so one tap adds it and the next
            // tap removes it.
            if (!chosen.remove(id)) {
                chosen.add(id);
            }
            // A full redraw, so the activated state shows the change.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;
        final TextView originalPrice;
        final TextView coupon;
        final TextView sales;

        ViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.img_goods_pic);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
            originalPrice = itemView.findViewById(R.id.tv_goods_original_price);
            coupon = itemView.findViewById(R.id.tv_goods_coupon);
            sales = itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
