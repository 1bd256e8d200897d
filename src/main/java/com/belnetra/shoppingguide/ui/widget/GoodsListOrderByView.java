/*
 * Builds one equal-width text entry per sort order and keeps exactly one of them marked. A tap on
 * another entry moves the mark and passes the new order's key to the listener. getOrder reads the
 * current key at any time, and it is "default" until the user picks another.
 */
package com.belnetra.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app299437.R;

/**
 * The sort bar of a goods list: one entry per order (ORDERS, titled by R.array.goods_order_titles);
 * choosing another one marks it and tells the listener.
 */
public class GoodsListOrderByView extends LinearLayout {
    public static final String[] ORDERS = {"default", "sales", "price"};

    public interface OnOrderChangeListener {
        void onOrderChange(String order);
    }

    private OnOrderChangeListener listener;
    /**
     * Index into ORDERS and into the children, which are added in the same order. It starts at 0,
     * matching the first entry marked in the constructor.
     */
    private int selected;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The titles array must hold at least ORDERS.length entries, because entry i takes
        // titles[i].
        String[] titles = getResources().getStringArray(R.array.goods_order_titles);
        for (int i = 0; i < ORDERS.length; i++) {
            final int index = i;
            TextView entry = new TextView(context);
            entry.setText(titles[i]);
            entry.setGravity(Gravity.CENTER);
            // A colour state list, so the text colour follows each entry's selected state.
            entry.setTextColor(getResources().getColorStateList(R.color.tab_text));
            entry.setSelected(i == 0);
            entry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // Width 0 with weight 1 splits the bar's width evenly among the entries.
            addView(entry, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void select(int index) {
        // Tapping the entry that is already marked does nothing, and the listener is not told
        // again.
        if (index == selected) {
            return;
        }
        getChildAt(selected).setSelected(false);
        // For example, tapping index 2 while 0 is marked unmarks the first entry, marks the third,
        // and the listener receives "price".
        getChildAt(index).setSelected(true);
        selected = index;
        if (listener != null) {
            listener.onOrderChange(getOrder());
        }
    }

    public String getOrder() {
        return ORDERS[selected];
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }
}
