/*
 * Reads plain text from the system clipboard. init must run first so the clipboard service can be
 * reached.
 */
package com.belnetra.shoppingguide.util.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * The text on the clipboard; the application context comes from ShoppingGuideApp.
 */
public class ClipboardUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The clipboard's text, or null when it holds none. */
    public static String getClipText() {
        ClipData clip = ((ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // Only the first item is read. A clip whose item carries no text, for example only a URI
        // or an intent, counts as empty.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }
}
