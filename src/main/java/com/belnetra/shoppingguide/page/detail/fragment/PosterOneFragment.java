/*
 * Renders a one-picture share poster for a goods item: a square picture, prices, an optional
 * coupon block, a channel tag, the title, a validity date and a QR area. newInstance packs the
 * bean, the picture URLs and a QR flag into the arguments. initView sizes the picture, reads those
 * keys back, loads the first URL, sets QR visibility and calls renderGoods. The QR image arrives
 * later through showQrCode or showQrError, and getQrShareView hands the view to callers. The bound
 * view fields are used without null checks, so these methods need the layout bound.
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

public class PosterOneFragment extends BaseMvpFragment {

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

    private GoodsShareBean goodsShareBean;
    ArrayList<String> picUrls = new ArrayList<>();
    /**
     * Stores the bean, the URL list and the QR flag under the keys initView reads back; renaming a
     * key on only one side loses that value.
     */
    public static PosterOneFragment newInstance(GoodsShareBean bean, ArrayList<String> picUrls, boolean showQr) {
        Bundle args = new Bundle();
        PosterOneFragment fragment = new PosterOneFragment();
        args.putSerializable(IntentKeys.BEAN, bean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", showQr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The picture becomes a 260 dp square before the arguments are read, so it keeps that size
        // even when there are none.
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        params.width = DisplayUtil.dpToPx(260.0);
        params.height = params.width;
        posterPic1.setLayoutParams(params);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShareBean = (GoodsShareBean) bundle.getSerializable(IntentKeys.BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Only the first URL is loaded, with corner values 5, 5, 0, 0; a null or empty list
            // leaves the picture blank.
            if (picUrls != null && picUrls.size() > 0){
                PicLoadUtil.loadRoundPic(picUrls.get(0), posterPic1,5.0F,5.0F,0.0F,0.0F);
            }
            setTipVisible(bundle.getBoolean("show",false));
            renderGoods(goodsShareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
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
                layoutCoupon.setVisibility(View.INVISIBLE);
                // The same custom prefix text as in the coupon branch.
                tvPricePre.setText(shareBean.getGoods_price_text()+ "\u00A5");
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
            // The 1000L literal makes the product a long, so a large value such as 2,000,000,000
            // becomes 2,000,000,000,000 instead of overflowing int before DateUtil reads the month
            // and day.
            long endTime = goodsShareBean.getGoods_end_time() * 1000L;
            String dateStr = DateUtil.getMonth(endTime) + "月" + DateUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(dateStr);
        }
    }

    public void setTipVisible(boolean showQr){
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

    public void showQrError(){
        // Only the image changes, not visibility, and getContext() must be non-null, so the
        // fragment has to be attached.
        imgQrShare.setImageDrawable(getContext().getDrawable(R.drawable.view_error_qr));
    }

    public AppCompatImageView getQrShareView(){
        return imgQrShare;
    }


}
