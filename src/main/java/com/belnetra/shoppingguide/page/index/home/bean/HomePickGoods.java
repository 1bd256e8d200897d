/*
 * Pairs a long saving amount with a list of NormGoodsBean items; until set, saving is 0 and list
 * is null, and setList keeps the caller's list reference.
 */
package com.belnetra.shoppingguide.page.index.home.bean;

import com.belnetra.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {

    private long saving;
    private List<NormGoodsBean> list;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }

}
