/*
 * BaseResponse wraps the 9.9 page's data. Data holds the navigation entries and the category tabs,
 * and both stay null until they are set.
 */
package com.belnetra.shoppingguide.page.index.nine.bean;

import com.belnetra.shoppingguide.model.BaseResponse;

import java.util.List;

/**
 * The 9.9 page's answer: navigation entries and category tabs.
 */
public class ResponseNineNew extends BaseResponse<ResponseNineNew.Data> {

    public static class Data {
        private List<NineNewNavigationBean> navigation;
        private List<NineNewTabBean> category;

        public List<NineNewNavigationBean> getNavigation() {
            return navigation;
        }

        public List<NineNewTabBean> getCategory() {
            return category;
        }
    }
}
