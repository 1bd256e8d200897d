/*
 * Holds the target of an in-app jump as plain get and set fields. Being Serializable, a whole bean
 * can be put into an Intent or Bundle and read back on the other side.
 */
package com.belnetra.shoppingguide.aapush.bean;

import java.io.Serializable;

/**
 * Where a jump goes: IntentJumper's type, the web address and the page title.
 */
public class IntentDataBean implements Serializable {
    private int type;
    private String url;
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
