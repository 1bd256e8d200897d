/*
 * Renders a three-picture share poster: a large square picture and two smaller square ones, plus
 * the same price, coupon, channel tag, title, validity date and QR blocks as the one-picture
 * poster. newInstance stores the bean, the URL list and the QR flag as arguments. initView sizes
 * the three pictures, reads the arguments, loads the pictures only when at least three URLs exist,
 * sets QR visibility and calls renderGoods. The QR image is supplied afterwards through showQrCode
 * or showQrError, and getQrShareView exposes the view.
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
import com.belnetra.shoppingguide.util.display.DisplayUtil;
import com.belnetra.shoppingguide.util.time.DateUtil;
import com.belnetra.shoppingguide.util.picload.QrBitmapUtil;
import com.dtk.lib_base.IntentKeys;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.PicLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterThreeFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;

    private GoodsShareBean goodsShareBean;
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The list needs at least three URLs, because initView loads none with fewer, and the keys
     * must match the ones initView reads.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean bean, ArrayList<String> picUrls, boolean showQr) {
        Bundle args = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        args.putSerializable(IntentKeys.BEAN, bean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", showQr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        params.width = DisplayUtil.dpToPx(260.0);
        params.height = params.width;
        posterPic1.setLayoutParams(params);
        // Each side picture is a square whose side is half the main width minus 20 dp. With
        // dpToPx(260) = 520 and dpToPx(20) = 40, that is 520 / 2 - 40 = 220 px. Integer division
        // drops an odd pixel, so 521 / 2 gives 260.
        ViewGroup.LayoutParams params2 = posterPic2.getLayoutParams();
        params2.width = DisplayUtil.dpToPx(260.0) / 2 - DisplayUtil.dpToPx(20.0);
        params2.height = params2.width;
        posterPic2.setLayoutParams(params2);
        ViewGroup.LayoutParams params3= posterPic3.getLayoutParams();
        params3.width = DisplayUtil.dpToPx(260.0)/2- DisplayUtil.dpToPx(20.0);
        params3.height = params3.width;
        posterPic3.setLayoutParams(params3);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShareBean = (GoodsShareBean) bundle.getSerializable(IntentKeys.BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // With exactly two URLs nothing loads, not even the main picture, and any URLs past
            // the third are ignored. Each picture is rounded with the single value 5.
            if (picUrls != null && picUrls.size() > 2) {
                PicLoadUtil.loadRoundPic(picUrls.get(0), posterPic1,5.0F);
                PicLoadUtil.loadRoundPic(picUrls.get(1), posterPic2,5.0F);
                PicLoadUtil.loadRoundPic(picUrls.get(2), posterPic3,5.0F);
            }
            setQrShown(bundle.getBoolean("show", false));
            renderGoods(goodsShareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    private void renderGoods(GoodsShareBean shareBean) {
        if (shareBean != null) {
            boolean hasCoupon = NumberUtil.toDouble(shareBean.getQuan_price()) > 0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                //原价
                String originPriceStr = "\u00A5" + NumberUtil.formatPrice(shareBean.getOriginal_price());
                tvPriceOrigin.setText(originPriceStr);
                //设置原价删除线
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                //优惠价格
                tvPrice.setText(shareBean.getPrice());
                //自定义前缀
                tvPricePre.setText(String.format(Locale.CHINESE, "%s\u00A5"
                        , shareBean.getGoods_price_text()));
                //优惠券提示
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(shareBean.getQuan_price())));
            } else {
                // INVISIBLE, unlike GONE, keeps the coupon block's space in the layout.
                layoutCoupon.setVisibility(View.INVISIBLE);
                // The same custom prefix text as in the coupon branch.
                tvPricePre.setText(shareBean.getGoods_price_text() + "\u00A5");
                tvPrice.setText(shareBean.getPrice());
            }
            // Only an is_tmall value of exactly 1 picks the first tag drawable; any other value
            // picks the second.
            boolean isTmall = shareBean.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String mTitle = shareBean.getTitle();
            // A null or empty title leaves the text view unchanged. Otherwise the span runs across
            // the whole title, indenting the first line by 23 dp and later lines by 0.
            if (!TextUtils.isEmpty(mTitle)) {
                SpannableString spannableString_title = new SpannableString(mTitle);
                spannableString_title.setSpan(
                        new LeadingMarginSpan.Standard(DisplayUtil.dpToPx(23), 0), 0, spannableString_title.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString_title);
            }
            // The 1000L literal makes the product a long, so a value such as 2,000,000,000 becomes
            // 2,000,000,000,000 without overflowing int before DateUtil reads the month and day.
            long endTime = goodsShareBean.getGoods_end_time() * 1000L;
            String dateStr = DateUtil.getMonth(endTime) + "月" + DateUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(dateStr);
        }
    }

    public void showQrError(){
        imgQrShare.setImageDrawable(getContext().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * The tip and the QR image share one visibility, and hidden means INVISIBLE, so both keep
     * their space.
     */
    public void setQrShown(boolean showQr){
        tv_tip1.setVisibility(showQr ? View.VISIBLE:View.INVISIBLE);
        imgQrShare.setVisibility(showQr ? View.VISIBLE:View.INVISIBLE);
    }

    /**
     * An empty or null qr makes the QR view visible with its current image, whatever showQr says.
     * Otherwise visibility follows showQr and a new bitmap is drawn from the string.
     */
    public void showQrCode(String qr,boolean showQr) {
        if(TextUtils.isEmpty(qr)){
            imgQrShare.setVisibility(View.VISIBLE);
        }else {
            imgQrShare.setVisibility(showQr ? View.VISIBLE:View.INVISIBLE);
            Bitmap bitmap = QrBitmapUtil.createQrBitmap(qr);
            imgQrShare.setImageBitmap(bitmap);
        }
    }
    public AppCompatImageView getQrShareView(){
        return imgQrShare;
    }
}
