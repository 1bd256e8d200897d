/*
 * Lets a page draw under a transparent status bar and pads its title bar to match.
 */
package com.belnetra.shoppingguide.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * The status bar of a page.
 */
public class StatusBarUtils {

    /**
     * With immersive, the page is drawn under a transparent status bar and the title bar is
     * padded by the status bar's height, so its own colour shows there.
     */
    public static void setStatusBar(Activity activity, View titleBar, boolean immersive) {
        if (!immersive) {
            return;
        }
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets the page reach under the status bar. LAYOUT_STABLE keeps the
        // layout insets the same as system bars show and hide.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is missing, which adds no padding.
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        // The height is added to the current padding, so each further call on the same bar adds it
        // again.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
