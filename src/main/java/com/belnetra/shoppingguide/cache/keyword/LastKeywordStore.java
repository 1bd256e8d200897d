/*
 * Keeps two values in a private preferences file named "search_keywords": one string under
 * "last_keyword", and a JSON array of strings under "history". init must run first, because every
 * method reads the static field it sets.
 */
package com.belnetra.shoppingguide.cache.keyword;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's own search keywords in SharedPreferences: the last keyword offered from the clipboard,
 * and the search history (newest first, no duplicates).
 */
public class LastKeywordStore {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("search_keywords", Context.MODE_PRIVATE);
    }

    public static String getLastKeyword() {
        // An empty string means nothing has been saved yet.
        return preferences.getString("last_keyword", "");
    }

    public static void saveLastKeyword(String keyword) {
        preferences.edit().putString("last_keyword", keyword).apply();
    }

    public static List<String> getHistory() {
        // A missing history reads as "[]", so callers get an empty list rather than null.
        return new Gson().fromJson(preferences.getString("history", "[]"),
                new TypeToken<List<String>>() {
                }.getType());
    }

    /** Puts the keyword on top of the history, taking it out of where it stood before. */
    public static void addHistory(String keyword) {
        List<String> history = getHistory();
        // Removing first drops the keyword's earlier place, so adding "a" to ["b","a"] gives
        // ["a","b"] rather than a duplicate.
        history.remove(keyword);
        history.add(0, keyword);
        // apply writes to disk in the background, but a following getHistory already sees the new
        // value.
        preferences.edit().putString("history", new Gson().toJson(history)).apply();
    }

    public static void clearHistory() {
        preferences.edit().remove("history").apply();
    }
}
