/*
 * A read-only bean filled from JSON, with getters only for the category id and title.
 */
package com.belnetra.shoppingguide.model.db;

/**
 * A home category as the server lists it: its id and title. The picks come first, with id 0.
 */
public class Today_Classify {
    private int cid;
    private String title;

    public int getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }
}
