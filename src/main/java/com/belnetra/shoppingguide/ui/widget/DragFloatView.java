/*
 * Moves the frame by the finger's travel between touch events, so it slides with a drag. Raw
 * screen positions are compared, since the frame's own coordinates change as it moves.
 */
package com.belnetra.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A floating frame that follows the finger when dragged.
 */
public class DragFloatView extends FrameLayout {
    private float lastX;
    private float lastY;

    public DragFloatView(Context context) {
        super(context);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
        }
        // Every event records its position, so the DOWN that starts a drag sets the point the
        // first MOVE is measured from. For example, lastX 100 and a raw x of 130 move the frame 30
        // pixels right.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Consuming every event, DOWN included, is what keeps the MOVE events coming to this view.
        return true;
    }
}
