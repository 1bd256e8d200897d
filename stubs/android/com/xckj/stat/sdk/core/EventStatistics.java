/*
 * Stand-in for the xckj statistics SDK (an outside analytics service, not rebuilt): page starts,
 * page ends and events are written to the log.
 */
package com.xckj.stat.sdk.core;

import android.content.Context;
import android.util.Log;

public class EventStatistics {

    public static void onPageStart(String pageName) {
        Log.d("EventStatistics", "page_start " + pageName);
    }

    public static void onPageEnd() {
        Log.d("EventStatistics", "page_end");
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d("EventStatistics", "event " + eventId + " " + label);
    }
}
