/*
 * A process-wide static value, read and written through two static methods; it goes back to "-1"
 * whenever the process restarts.
 */
package com.belnetra.shoppingguide.data.store;

/**
 * The id of the category a push asks the home tab to show; "-1" when there is none.
 */
public class CategoryStore {
    private static String cid = "-1";

    public static String getCid() {
        return cid;
    }

    public static void setCid(String cid) {
        CategoryStore.cid = cid;
    }
}
