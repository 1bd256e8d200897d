/*
 * Stand-in for the xckj statistics SDK (an outside analytics service, not rebuilt): page starts,
 * page ends and events are kept in memory and written to the log.
 */
package com.xckj.stat.sdk.core;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EventStatistics {
    public static final List<String> RECORDED = new ArrayList<>();

    public static void onPageStart(String pageName) {
        record("page_start " + pageName);
    }

    public static void onPageEnd() {
        record("page_end");
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event " + eventId + " " + label);
    }

    private static void record(String line) {
        RECORDED.add(line);
        Log.d("EventStatistics", line);
    }
}
