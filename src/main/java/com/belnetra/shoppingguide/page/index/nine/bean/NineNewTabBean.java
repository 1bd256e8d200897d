/*
 * One category tab. Its id picks which goods list the page requests, and its title names the tab.
 */
package com.belnetra.shoppingguide.page.index.nine.bean;

import java.io.Serializable;

/**
 * A 9.9 category tab; it travels in NineNewListFragment's arguments.
 */
public class NineNewTabBean implements Serializable {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
