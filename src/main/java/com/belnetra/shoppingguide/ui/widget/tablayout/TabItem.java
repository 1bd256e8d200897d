/*
 * Holds the title and the id of one tab. CustomTabLayout shows only the title.
 */
package com.belnetra.shoppingguide.ui.widget.tablayout;

/**
 * One tab of a CustomTabLayout: its title and the id of what it shows.
 */
public class TabItem {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
