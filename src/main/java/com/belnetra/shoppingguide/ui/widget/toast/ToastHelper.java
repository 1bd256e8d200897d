/*
 * Shows short toasts through a stored application context. init must run before show, or no
 * context is there.
 */
package com.belnetra.shoppingguide.ui.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from anywhere; the application context comes from ShoppingGuideApp.
 */
public class ToastHelper {
    private static Context appContext;

    public static void init(Context context) {
        // The application context lives as long as the app, so no activity is held on to.
        appContext = context.getApplicationContext();
    }

    public static void show(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }
}
