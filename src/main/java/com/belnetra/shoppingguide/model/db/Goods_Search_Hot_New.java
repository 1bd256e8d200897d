/*
 * A plain bean with setters, so the app can build entries from its own keywords as well as read
 * hot words from the server's JSON.
 */
package com.belnetra.shoppingguide.model.db;

/**
 * A search word: a hot word from the server or a keyword the user applied (act 1).
 */
public class Goods_Search_Hot_New {
    /**
     * An unset act stays 0.
     */
    private int act;
    private String name;
    private String describe;

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
