/*
 * Passes each scroll position change on to one optional listener, after ScrollView has handled it.
 * This lets a page react to scrolling, for example by fading a title bar.
 */
package com.belnetra.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener each scroll change.
 */
public class NotifyingScrollView extends ScrollView {

    public interface ScrollChangedListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    /**
     * Only one listener is held, and setting another replaces it. Null means no one is told.
     */
    private ScrollChangedListener listener;

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The ScrollView's own handling runs first, so the listener sees the view already at its
        // new position.
        super.onScrollChanged(x, y, oldX, oldY);
        if (listener != null) {
            // Passes this view along with the new and old offsets, in pixels.
            listener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
