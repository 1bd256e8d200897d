/*
 * Groups the view callbacks through which the share-link request is reported.
 */
package com.belnetra.shoppingguide.page.detail.contract;

/**
 * The share-poster page and its presenter.
 */
public interface GoodsSharePosterContract {

    interface GoodsSharePosterView {
        /** The share link the poster's QR code shows. */
        void onGetQrCodeSuccess(String qrUrl);

        /**
         * Also called when the server answers with a non-zero status or an empty link.
         */
        void onGetQrCodeFailed();
    }
}
