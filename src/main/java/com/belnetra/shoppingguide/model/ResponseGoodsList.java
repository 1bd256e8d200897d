/*
 * Fixes BaseResponse's data to one page of goods, filled by Gson.
 */
package com.belnetra.shoppingguide.model;

import java.util.List;

/**
 * A page of a goods list: the goods and the count of all that match.
 */
public class ResponseGoodsList extends BaseResponse<ResponseGoodsList.Data> {

    public static class Data {
        /**
         * The count of every matching goods, which can be larger than the size of this page's
         * list.
         */
        private int total;
        private int page;
        private List<NormGoodsBean> list;

        public int getTotal() {
            return total;
        }

        public int getPage() {
            return page;
        }

        public List<NormGoodsBean> getList() {
            return list;
        }
    }
}
