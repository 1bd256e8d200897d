/*
 * A mutable pair of a picture URL and a flag; the poster adapter flips selected in place when the
 * user taps a thumbnail.
 */
package com.belnetra.shoppingguide.page.detail.bean;

/**
 * A picture of the goods to share and whether the poster uses it.
 */
public class GoodsSelectedBean {
    private String picUrl;
    private boolean selected;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
