/*
 * Fills a share poster for one product: two square product pictures, price and coupon text, a
 * Tmall or Taobao tag, the title, an expiry date and an optional QR code. newInstance puts the
 * product bean, picture URLs and a QR flag into the arguments; initView, called after the views
 * are bound, sizes the pictures, reads those arguments back, sets QR visibility and then fills the
 * text through bindGoods. The owner later calls showQrCode or showQrError to put an image in the
 * QR slot and can use getQrShareView to reach that view.
 */
package com.belnetra.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app299437.R;
import com.belnetra.shoppingguide.page.detail.bean.GoodsShareBean;
import com.belnetra.shoppingguide.util.time.DateUtil;
import com.belnetra.shoppingguide.util.display.DisplayUtil;
import com.belnetra.shoppingguide.util.picload.QrBitmapUtil;
import com.dtk.lib_base.IntentKeys;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.PicLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterTwoFragment extends BaseMvpFragment {
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;// 卷后价
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;// 商品所在渠道
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;

    /**
     * Read back from the arguments in initView and stays null when there are no arguments.
     */
    private GoodsShareBean goodsShareBean;
    /**
     * Replaced by the argument list in initView, which can set it to null when no "pics" entry
     * exists.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The keys used here ("pics", "show" and IntentKeys.BEAN) must match those read in initView;
     * isSetQr becomes the initial QR visibility.
     */
    public static PosterTwoFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> picUrls, boolean isSetQr) {
        Bundle bundle = new Bundle();
        PosterTwoFragment fragment = new PosterTwoFragment();
        bundle.putSerializable(IntentKeys.BEAN, goodsShareBean);
        bundle.putStringArrayList("pics", picUrls);
        bundle.putBoolean("show", isSetQr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initView(View view) {
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        // Both pictures become fixed 260dp squares, with height copied from the converted width so
        // the two sides stay equal in pixels.
        layoutParams.width = DisplayUtil.dpToPx(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        layoutParams2.width = DisplayUtil.dpToPx(260.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        Bundle bundle = getArguments();
        // Without arguments nothing is loaded and the QR visibility keeps whatever the layout
        // declares.
        if (bundle != null) {
            goodsShareBean = (GoodsShareBean) bundle.getSerializable(IntentKeys.BEAN);
            picUrls = bundle.getStringArrayList("pics");
            if (picUrls != null) {//商品图片
                // Pictures load only when there are at least two URLs; a list with exactly one URL
                // leaves both views empty, and any URLs after the second are ignored.
                if (picUrls.size() > 1) {
                    PicLoadUtil.loadRoundPic(picUrls.get(0),posterPic1, 5.0F);
                    PicLoadUtil.loadRoundPic(picUrls.get(1),posterPic2, 5.0F);
                }
            }
            // 二维码
            boolean show = bundle.getBoolean("show", false);
            // Runs before bindGoods, so the QR slot and its tip have their visibility set even
            // when the bean is null.
            setQrShown(show);
            bindGoods(goodsShareBean);
        }
    }

    /**
     * 绑定商品信息
     */
    private void bindGoods(GoodsShareBean goodsShareBean) {
        if (goodsShareBean != null) {
            boolean existCoupon = NumberUtil.toDouble(goodsShareBean.getQuan_price()) > 0;
            if (existCoupon) { // 有优惠券
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originPrice = "¥" +  NumberUtil.formatPrice(goodsShareBean.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                // Striking through the original price sets the paint flags outright, so
                // anti-aliasing is added again here along with the strike-through.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShareBean.getPrice());
                // Gives the same text as the no-coupon branch, the price label followed by ¥, so
                // only the visibility of the coupon and original price differs between branches.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShareBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券",  NumberUtil.formatPrice(goodsShareBean.getQuan_price())));
            } else { // 无优惠券
                // INVISIBLE rather than GONE keeps the coupon row's space, so the layout does not
                // shift when there is no coupon; tvPriceOrigin is left as the layout sets it.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShareBean.getGoods_price_text() + "¥");
                tvPrice.setText(goodsShareBean.getPrice());
            }

            // 是否天猫商品（1：是，0：淘宝）
            boolean isTM = goodsShareBean.getIs_tmall() == 1;
            if (isTM) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            // 标题
            String title = goodsShareBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString ss = new SpannableString(title);
                // LeadingMarginSpan.Standard(first, rest) indents only the first title line by
                // 23dp while the other lines start flush; an empty title leaves the view's text
                // untouched.
                ss.setSpan(new LeadingMarginSpan.Standard(DisplayUtil.dpToPx(23), 0), 0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }

            // 时间
            long goodsEndTime = this.goodsShareBean.getGoods_end_time() * 1000L;
            // The label joins month, day and a suffix, so month 6 and day 18 from DateUtil give
            // "6月18日前有效".
            String yue = DateUtil.getMonth(goodsEndTime) + "月";
            String date = String.valueOf(DateUtil.getDay(goodsEndTime));
            String shi= "日前有效";
            String time = yue + date + shi;
            tvLimitDate.setText(time);
        }
    }

    /**
     * 设置二维码显示状态
     */
    public void setQrShown(boolean show) {
        // The QR image and its tip text always change together, and INVISIBLE keeps their space in
        // the poster.
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 加载二维码
     */
    public void showQrCode(String url, boolean showQr) {
        // An empty URL shows the view without changing its image. Otherwise a new bitmap is set,
        // but the view is visible only when showQr is set.
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(showQr ? View.VISIBLE : View.INVISIBLE);
            // A new bitmap is made from the URL on every call, on the calling thread.
            Bitmap bitmap = QrBitmapUtil.createQrBitmap(url);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    public void showQrError() {
        // Only the image is swapped for the error drawable; the view's visibility is left as it
        // is.
        imgQrShare.setImageDrawable(getContext().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Hands out the live QR view.
     */
    public AppCompatImageView getQrShareView() {
        return imgQrShare;
    }
}
