/*
 * Builds a RelativeLayout bar in code. The constructor adds a centred title TextView and setTitle
 * changes its text. addBackButton adds a back text on the left that fills the bar's height, and
 * the caller attaches the click action.
 */
package com.dtk.lib_view.topbar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnetra.shoppingguide.util.display.DisplayUtil;
import com.dataoke.shoppingguide.app299437.R;

/**
 * A page's top bar: the title in the middle and, once added, a back button on the left.
 */
public class QMUITopBar extends RelativeLayout {
    private final TextView titleView;

    /**
     * This is the only constructor and the one layout inflation calls; the attributes go only to
     * the superclass.
     */
    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        // A plain setTextSize value is in sp.
        titleView.setTextSize(17);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.text_main));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(titleView, params);
    }

    /** Adds the back button at the left and returns it. */
    public TextView addBackButton() {
        // Each call adds a new button, so calling it twice puts two views at the left.
        TextView back = new TextView(getContext());
        back.setText(R.string.top_bar_back);
        back.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
        back.setGravity(Gravity.CENTER);
        back.setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_LEFT);
        addView(back, params);
        return back;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
