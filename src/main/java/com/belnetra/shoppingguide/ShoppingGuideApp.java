package com.belnetra.shoppingguide;

import android.app.Application;

import com.belnetra.shoppingguide.ui.widget.toast.ToastHelper;

/**
 * The application: gives ToastHelper its context.
 */
public class ShoppingGuideApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastHelper.init(this);
    }
}
