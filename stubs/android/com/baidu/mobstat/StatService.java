/*
 * Stand-in for the Baidu statistics SDK (an outside analytics service, not rebuilt): page starts
 * and ends are written to the log.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    public static void onPageStart(Context context, String pageName) {
        Log.d("StatService", "page_start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d("StatService", "page_end " + pageName);
    }
}
