/*
 * Hides the soft keyboard for the window that holds the given view.
 */
package com.belnetra.shoppingguide.util.system;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard.
 */
public class KeyboardUtils {

    public static void hideSoftInput(View view, int flags) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must be attached, so that its window token names the window whose keyboard is
        // closed.
        manager.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }
}
