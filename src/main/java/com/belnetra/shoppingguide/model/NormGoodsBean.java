/*
 * A read-only goods record whose field names match the server's JSON keys, so Gson can fill it.
 * Serializable lets it travel in an Intent.
 */
package com.belnetra.shoppingguide.model;

import java.io.Serializable;

/**
 * A goods as the lists show it: prices in yuan, the coupon's value 0 when there is none.
 */
public class NormGoodsBean implements Serializable {
    /**
     * Names this entry in a list; the favourites page chooses and deletes by this id, not by
     * goods_id.
     */
    private String id;
    private String goods_id;
    private String title;
    private String dtitle;
    private String pic;
    private double original_price;
    private double price;
    private double coupon_value;
    private int sales;
    private int cid;
    /**
     * Text that CollectPresenterImpl parses as "yyyy-MM-dd HH:mm:ss" to tell which favourites have
     * expired.
     */
    private String end_time;

    public String getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDtitle() {
        return dtitle;
    }

    public String getPic() {
        return pic;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public int getSales() {
        return sales;
    }

    public int getCid() {
        return cid;
    }

    public String getEnd_time() {
        return end_time;
    }
}
