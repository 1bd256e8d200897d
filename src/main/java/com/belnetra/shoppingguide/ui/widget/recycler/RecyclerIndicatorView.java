/*
 * Shows rush-buy rounds in a horizontal strip built on its own inner adapter, one item per round
 * with its time and its state text. setRounds copies the list in, and setCurrentItem marks one
 * item and scrolls to it. A tap only reports the item's position to the listener. The view's
 * marking changes only when the caller then calls setCurrentItem.
 */
package com.belnetra.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnetra.shoppingguide.model.RushBuyRoundBean;
import com.dataoke.shoppingguide.app299437.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of rush-buy rounds, each with its time and state: the current one is marked
 * (selected), and a tap tells the listener which round was chosen.
 */
public class RecyclerIndicatorView extends RecyclerView {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * The view's own copy of the rounds, which the adapter reads. Changing the list the caller
     * passed in does not affect what is shown.
     */
    private final List<RushBuyRoundBean> rounds = new ArrayList<>();
    /**
     * Position of the marked round. The adapter compares each bound position with it.
     */
    private int currentItem;
    private OnItemSelectedListener listener;

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An anonymous subclass is needed because ViewHolder is abstract. The view carries
                // no extra state.
                return new ViewHolder(LayoutInflater.from(getContext())
                        .inflate(R.layout.item_ddq_round_indicator, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                RushBuyRoundBean round = rounds.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_round_time)).setText(round.getRound_show());
                ((TextView) holder.itemView.findViewById(R.id.tv_round_state))
                        .setText(getResources().getStringArray(R.array.ddq_round_states)[round.getStatus()]);
                holder.itemView.setSelected(position == currentItem);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is read at click time rather than the bound one, so it
                            // stays right after the data changes.
                            listener.onItemSelected(holder.getAdapterPosition());
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return rounds.size();
            }
        });
    }

    public void setRounds(List<RushBuyRoundBean> rounds) {
        this.rounds.clear();
        this.rounds.addAll(rounds);
        // Rebinds every item, so an empty list leaves an empty strip.
        getAdapter().notifyDataSetChanged();
    }

    public void setCurrentItem(int position) {
        currentItem = position;
        // Rebinding all items moves the selected state from the old item to the new one.
        getAdapter().notifyDataSetChanged();
        scrollToPosition(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
