/*
 * Stand-in for the Baidu statistics SDK (an outside analytics service, not rebuilt): page starts
 * and ends are kept in memory and written to the log.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StatService {
    public static final List<String> RECORDED = new ArrayList<>();

    public static void onPageStart(Context context, String pageName) {
        record("page_start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("page_end " + pageName);
    }

    private static void record(String line) {
        RECORDED.add(line);
        Log.d("StatService", line);
    }
}
