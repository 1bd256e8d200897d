/*
 * Runs once when the app process starts, and gives three static helpers the application context
 * before any screen uses them.
 */
package com.belnetra.shoppingguide;

import android.app.Application;

import com.belnetra.shoppingguide.cache.keyword.LastKeywordStore;
import com.belnetra.shoppingguide.ui.widget.toast.ToastHelper;
import com.belnetra.shoppingguide.util.system.ClipboardUtils;

/**
 * The application: gives ToastHelper, LastKeywordStore and ClipboardUtils their context.
 */
public class ShoppingGuideApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // LastKeywordStore's methods read the preferences that its init sets here, so they cannot
        // work until this has run.
        ToastHelper.init(this);
        LastKeywordStore.init(this);
        ClipboardUtils.init(this);
    }
}
