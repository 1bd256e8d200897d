/*
 * Holds the view callback through which the share help text reaches the screen.
 */
package com.belnetra.shoppingguide.page.detail.contract;

/**
 * The share help page and its presenter.
 */
public interface GoodsShareQuestionContract {

    interface GoodsShareQuestionView {
        /** The help text as the server sends it: URL-encoded, HTML-escaped. */
        void showQuestionContent(String content);
    }
}
