/*
 * Converts dp to pixels with the system display's density.
 */
package com.belnetra.shoppingguide.util.display;

import android.content.res.Resources;

/**
 * Sizes on the device's screen.
 */
public class DisplayUtil {

    /** Pixels for a size in dp, rounded. */
    public static int dpToPx(double dp) {
        // Rounds to the nearest pixel. For example, 120 dp at density 2.625 gives 315.
        return (int) Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
