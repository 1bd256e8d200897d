/*
 * Lets a vertical list sit inside a horizontal pager. A drag that has moved sideways more than the
 * touch slop, and more sideways than up or down, is not intercepted, so the parent can take it as
 * a page swipe. All other touches go to RecyclerView's usual handling.
 */
package com.belnetra.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A vertical list inside a horizontal pager: it leaves a mostly sideways drag to the pager.
 */
public class BetterRecyclerView extends RecyclerView {
    private final int touchSlop;
    private float downX;
    private float downY;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system's scaled touch slop, in pixels. Sideways movement below it still counts as a
        // tap or a vertical drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The point of the DOWN is kept for the later MOVE checks. super is still called, so
            // RecyclerView keeps its own gesture state.
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - downX);
            // With a slop of 16, a move of dx 30 and dy 10 returns false and the pager can swipe.
            // A move of dx 30 and dy 40 goes to the list.
            if (dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
