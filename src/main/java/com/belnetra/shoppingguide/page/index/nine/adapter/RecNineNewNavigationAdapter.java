/*
 * Binds the 9.9 navigation entries to item_nine_new_navigation cells, each with a title and a
 * picture with corners rounded by 4. Taps go to one optional listener, which gets only the view
 * and the position. The listener reads the entry back through getNavigationItem. setNavigationList
 * replaces the whole list and redraws every cell.
 */
package com.belnetra.shoppingguide.page.index.nine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnetra.shoppingguide.page.index.nine.bean.NineNewNavigationBean;
import com.dataoke.shoppingguide.app299437.R;
import com.dtk.lib_view.imageview.PicLoadUtil;

import java.util.List;

/**
 * The 9.9 navigation grid: each entry's picture and title; a tap goes to the click listener.
 */
public class RecNineNewNavigationAdapter extends RecyclerView.Adapter<RecNineNewNavigationAdapter.ViewHolder> {
    private final Context context;
    private List<NineNewNavigationBean> navigationList;
    /**
     * May stay null; taps are then ignored.
     */
    private OnNavigationClickListener onNavigationClickListener;

    public interface OnNavigationClickListener {
        void onNavigationClick(View view, int position);
    }

    /**
     * The list must not be null, because getItemCount and onBindViewHolder read it directly.
     */
    public RecNineNewNavigationAdapter(Context context, List<NineNewNavigationBean> navigationList) {
        this.context = context;
        this.navigationList = navigationList;
    }

    public void setNavigationList(List<NineNewNavigationBean> navigationList) {
        this.navigationList = navigationList;
        notifyDataSetChanged();
    }

    public NineNewNavigationBean getNavigationItem(int position) {
        return navigationList.get(position);
    }

    public void setOnNavigationClickListener(OnNavigationClickListener listener) {
        onNavigationClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nine_new_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        NineNewNavigationBean bean = navigationList.get(position);
        holder.title.setText(bean.getTitle());
        PicLoadUtil.loadRoundPic(bean.getImage(), holder.image, 4.0F);
        // A new click listener is set on each bind and replaces the one left from the cell's
        // earlier entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNavigationClickListener != null) {
                    // The position is read when the tap happens, not when the cell was bound, so a
                    // cell that has moved reports where it is now. While the adapter is being
                    // updated it can be RecyclerView.NO_POSITION (-1).
                    onNavigationClickListener.onNavigationClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return navigationList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_navigation);
            title = itemView.findViewById(R.id.tv_navigation_title);
        }
    }
}
