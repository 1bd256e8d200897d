/*
 * A read-only goods record filled from JSON; Serializable lets it be passed into the poster
 * fragments. Prices arrive as text ready to show, not as numbers.
 */
package com.belnetra.shoppingguide.page.detail.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A goods to share: its texts, prices, end time (seconds) and pictures.
 */
public class GoodsShareBean implements Serializable {
    private String id;
    private String goods_id;
    private String title;
    private String price;
    private String original_price;
    private String quan_price;
    private String goods_price_text;
    /**
     * A flag held as an int.
     */
    private int is_tmall;
    private long goods_end_time;
    private String origin;
    /**
     * An ArrayList, which is the type the poster fragments take for their picture URLs.
     */
    private ArrayList<String> pic_list;

    public String getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }

    public String getOrigin() {
        return origin;
    }

    public ArrayList<String> getPic_list() {
        return pic_list;
    }
}
