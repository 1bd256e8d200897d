/*
 * A read-only navigation entry with a title, a picture, and the jump type and value. It has
 * getters and no setters.
 */
package com.belnetra.shoppingguide.page.index.nine.bean;

/**
 * A 9.9 navigation entry and where it jumps (IntentJumper's type and value).
 */
public class NineNewNavigationBean {
    private String title;
    private String image;
    private int jump_type;
    private String jump_value;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
