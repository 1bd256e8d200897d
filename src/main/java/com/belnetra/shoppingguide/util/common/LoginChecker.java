package com.belnetra.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in user's session, kept in the app's preferences: the user name and the token the
 * server gave at sign-in, which identifies the user on later calls.
 */
public class LoginChecker {
    private static final String PREFS = "user_session";

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }

    public static void saveSession(Context context, String userName, String token) {
        prefs(context).edit().putString("user_name", userName).putString("token", token).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
