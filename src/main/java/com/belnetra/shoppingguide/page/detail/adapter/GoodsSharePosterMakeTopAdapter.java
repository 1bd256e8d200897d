/*
 * Shows the share pictures in a RecyclerView and lets the user pick which of them go on the
 * poster. Selection lives in each GoodsSelectedBean, so the thumbnails and getSelectedList read
 * the same state. A tap flips that state and then tells the listener. A tap that would unselect
 * the last selected picture is ignored.
 */
package com.belnetra.shoppingguide.page.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnetra.shoppingguide.page.detail.bean.GoodsSelectedBean;
import com.dataoke.shoppingguide.app299437.R;
import com.dtk.lib_view.imageview.PicLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods' pictures as thumbnails. A tap selects or unselects one; the last selected one stays.
 */
public class GoodsSharePosterMakeTopAdapter extends RecyclerView.Adapter<GoodsSharePosterMakeTopAdapter.Holder> {

    /**
     * Called after a tap has changed a selection, so getSelectedList already shows the new state.
     */
    public interface OnSelectChangeListener {
        void onSelectChange();
    }

    private List<GoodsSelectedBean> data;
    private OnSelectChangeListener listener;

    public GoodsSharePosterMakeTopAdapter(List<GoodsSelectedBean> data) {
        // A null list becomes an empty one, so getItemCount and getSelectedList never see null.
        this.data = data == null ? new ArrayList<GoodsSelectedBean>() : data;
    }

    public void setNewData(List<GoodsSelectedBean> data) {
        // Replaces the list without notifying the RecyclerView, so the caller must trigger the
        // redraw.
        this.data = data == null ? new ArrayList<GoodsSelectedBean>() : data;
    }

    public List<GoodsSelectedBean> getData() {
        // Returns the live list, not a copy.
        return data;
    }

    /** The selected pictures, in list order. */
    public ArrayList<GoodsSelectedBean> getSelectedList() {
        ArrayList<GoodsSelectedBean> selected = new ArrayList<>();
        for (GoodsSelectedBean item : data) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        return selected;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_share_poster_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        GoodsSelectedBean item = data.get(position);
        // The item's selected state lets the layout's drawables mark the chosen thumbnails.
        holder.itemView.setSelected(item.isSelected());
        PicLoadUtil.loadRoundPic(item.getPicUrl(), holder.pic, 3.0F);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position when the tap happens, because the position the holder was bound
            // at can change after items move.
            GoodsSelectedBean tapped = data.get(holder.getAdapterPosition());
            // With A selected and B not, tapping A does nothing; tapping B and then A leaves only
            // B selected.
            if (tapped.isSelected() && getSelectedList().size() == 1) {
                return;
            }
            tapped.setSelected(!tapped.isSelected());
            // Updates the item's view directly instead of rebinding it.
            holder.itemView.setSelected(tapped.isSelected());
            if (listener != null) {
                listener.onSelectChange();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView pic;

        Holder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.img_share_pic);
        }
    }
}
