/*
 * Sets a title bar's background to the primary colour, with an alpha that grows with the scroll
 * offset over FADE_DP dp.
 */
package com.belnetra.shoppingguide.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;

import com.belnetra.shoppingguide.util.display.DisplayUtil;
import com.dataoke.shoppingguide.app299437.R;

/**
 * The title bar over a scrolling page: clear at the top, solid once the page has scrolled
 * down by the fade distance, in between in proportion.
 */
public class ScrollTitleHelper {
    private static final int FADE_DP = 120;

    public static void updateTitleBackground(Context context, int y, int oldY, View titleView) {
        // At density 2 the fade distance is 240 px. A y of 120 gives alpha 127 (integer division),
        // y of 480 is clamped to 255, and a negative overscroll y is clamped to 0.
        int alpha = Math.max(0, Math.min(255, y * 255 / DisplayUtil.dpToPx(FADE_DP)));
        titleView.setBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.colorPrimary), alpha));
    }
}
