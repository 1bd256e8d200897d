package com.belnetra.shoppingguide.util.display;

import android.content.res.Resources;

/**
 * Converts sizes for the screen the app runs on.
 */
public class DisplayUtil {

    public static int dpToPx(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
