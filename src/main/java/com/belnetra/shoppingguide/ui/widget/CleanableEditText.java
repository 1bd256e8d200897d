/*
 * Shows a clear drawable at the field's right end while it holds text, and empties the field on a
 * touch released over that drawable. The drawable is set as the right compound drawable.
 * onTouchEvent checks that it is shown and that the release falls within the drawable's width just
 * inside the right padding.
 */
package com.belnetra.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dataoke.shoppingguide.app299437.R;

/**
 * An EditText with a clear control at its end, shown while it holds text; a tap on it empties
 * the field.
 */
public class CleanableEditText extends AppCompatEditText {
    private final Drawable clearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.search_clear);
        // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set here
        // once.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        showClearControl(length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The TextView constructor can call onTextChanged before clearDrawable is assigned, hence
        // the null check.
        if (clearDrawable != null) {
            showClearControl(text.length() > 0);
        }
    }

    private void showClearControl(boolean shown) {
        setCompoundDrawables(null, null, shown ? clearDrawable : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable. Any release from the drawable's left edge to the view's
        // right end counts, including the right padding.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            // setText fires onTextChanged, which then hides the control.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
