/*
 * Sends a "page_visit" event with the page name to the statistics SDK.
 */
package com.belnetra.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.core.EventStatistics;

/**
 * Reports a page visit to the statistics SDK.
 */
public class ActionTracker {

    public static void trackPage(Context context, String pageName) {
        EventStatistics.onEvent(context, "page_visit", pageName);
    }
}
