/*
 * Builds a shareable collage poster from a product's pictures and saves it as an image. The bean
 * from the intent fills a horizontal picture strip of at most five entries. Each selection change
 * rebuilds the poster fragment that matches the number of selected pictures and asks the presenter
 * for a QR code for that selection. The presenter answers through onGetQrCodeSuccess or
 * onGetQrCodeFailed, which go to the fragment named by posterIndex, and posterReady records
 * whether a code has arrived. Saving asks for storage permission, captures the poster container
 * off the main thread and writes the bitmap as a JPEG.
 */
package com.belnetra.shoppingguide.page.detail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app299437.R;
import com.belnetra.shoppingguide.page.detail.contract.GoodsSharePosterContract;
import com.belnetra.shoppingguide.page.detail.adapter.GoodsSharePosterMakeTopAdapter;
import com.belnetra.shoppingguide.page.detail.bean.GoodsSelectedBean;
import com.belnetra.shoppingguide.page.detail.bean.GoodsShareBean;
import com.belnetra.shoppingguide.page.detail.presenter.GoodsSharePosterPresenter;
import com.belnetra.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.belnetra.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.belnetra.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.belnetra.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.belnetra.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.belnetra.shoppingguide.page.detail.util.ImageSaver;
import com.belnetra.shoppingguide.ui.widget.toast.ToastHelper;
import com.belnetra.shoppingguide.util.statusbar.StatusBarUtils;
import com.belnetra.shoppingguide.util.origin.ShareOriginParser;
import com.belnetra.shoppingguide.util.recycler.SpaceItemDecoration;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.utinity.NumberUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 商品详情 - 商品分享海报制作界面
 */
public class GoodsSharePosterMakeActivity extends BaseMvpActivity<GoodsSharePosterPresenter>
        implements GoodsSharePosterContract.GoodsSharePosterView {
    /**
     * These views are set by the matching ViewBinder and are null until it has bound them.
     */
    @Bind(R.id.tv_indicator)
    AppCompatTextView tvIndicator;
    @Bind(R.id.rv_goods_pics)
    RecyclerView rvGoodsPics;
    @Bind(R.id.layout_goods_content)
    FrameLayout layoutGoodsContent;
    @Bind(R.id.layout_bottom_confirm)
    RelativeLayout layoutBottomConfirm;
    @Bind(com.alibaba.alibclinkpartner.R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.image_left_back)
    ImageView imageLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    private GoodsShareBean shareBean; // 分享商品数据
    private boolean hasCoupon = false; // 商品是否拥有优惠券
    /**
     * Parsed from the bean's origin by ShareOriginParser and sent as a decimal string with each QR
     * request.
     */
    private int originCode; // 商品来源
    /**
     * URLs of the selected pictures in the adapter's selection order; rebuilt on each selection
     * change and joined with commas for the QR request.
     */
    private ArrayList<String> picUrls = new ArrayList<>(); // 拼图URL
    /**
     * Ranges over 1 to 5 and names which poster field is current; the checkbox listener and both
     * QR callbacks dispatch on it.
     */
    private int posterIndex = 1; // 当前海报类型
    /**
     * Each poster field keeps its last instance even after another poster replaces it in the
     * container, so only the one named by posterIndex is displayed.
     */
    private PosterOneFragment posterOneFragment; // 一图海报
    private PosterTwoFragment posterTwoFragment; // 二图海报
    private PosterThreeFragment posterThreeFragment; // 三图海报
    private PosterFourFragment posterFourFragment; // 四图海报
    private PosterFiveFragment posterFiveFragment; // 五图海报

    /**
     * True only after a QR request answers a URL. It is reset before each new request and on failure,
     * so saving with the QR shown is refused while a request is pending.
     */
    private boolean posterReady = false; // 海报是否准备就绪

    /**
     * Feeds the picture strip; the number of its selected entries decides which poster is built.
     */
    private GoodsSharePosterMakeTopAdapter topAdapter;

    @Override
    protected GoodsSharePosterPresenter createPresenter() {
        return new GoodsSharePosterPresenter();
    }

    @Override
    protected boolean enableDefaultStyle() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_goods_share_poster_make;
    }

    @Override
    protected void initView() {
        imageLeftBack.setImageResource(R.drawable.icon_norm_back_white);
        imageLeftBack.setOnClickListener((v) -> {
            finish();
        });
        tvGoodsListTitle.setText("制作拼图海报");
        tvGoodsListTitle.setTextColor(Color.WHITE);
        //调整状态栏
        StatusBarUtils.setStatusBar(this, llTitleBar, true);

        // Starts empty and is filled by showPosters, so handleIntent depends on initView having
        // created it first.
        topAdapter = new GoodsSharePosterMakeTopAdapter(null);
        rvGoodsPics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvGoodsPics.setAdapter(topAdapter);
        // Every selection change recomputes picUrls and rebuilds the poster, which also sends a
        // new QR request.
        topAdapter.setOnSelectChangeListener(() -> {
            updateIndicator();
        });

        SpaceItemDecoration decoration = new SpaceItemDecoration(context,
                10010, 7);
        // The count check keeps the spacing decoration from being added twice to the same
        // RecyclerView.
        if (rvGoodsPics.getItemDecorationCount() == 0) {
            rvGoodsPics.addItemDecoration(decoration);
        }

        // Toggling reaches only the poster named by posterIndex. The checked state is also passed
        // to every newly built poster and to showQrCode, so it carries across rebuilds.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (posterIndex) {
                    case 1:
                        // The one-picture poster takes the flag through setTipVisible, and the
                        // other posters take it through setQrShown.
                        if (posterOneFragment != null) {
                            posterOneFragment.setTipVisible(isChecked);
                        }
                        break;
                    case 2:
                        if (posterTwoFragment != null) {
                            posterTwoFragment.setQrShown(isChecked);
                        }
                        break;
                    case 3:
                        if (posterThreeFragment != null) {
                            posterThreeFragment.setQrShown(isChecked);
                        }
                        break;
                    case 4:
                        if (posterFourFragment != null) {
                            posterFourFragment.setQrShown(isChecked);
                        }
                        break;
                    case 5:
                        if (posterFiveFragment != null) {
                            posterFiveFragment.setQrShown(isChecked);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 显示海报信息
     */
    private void showPosters(GoodsShareBean shareBean) {
        // A missing bean or an empty picture list leaves the strip and the poster as they were.
        if (shareBean == null || shareBean.getPic_list() == null || shareBean.getPic_list().size() <= 0)
            return;

        ArrayList<GoodsSelectedBean> list = new ArrayList<>();
        int count = shareBean.getPic_list().size();
        // Caps the strip at five, the largest poster. For example, with eight pictures only the
        // first five appear, and only the first of them starts selected.
        count = (count < 5) ? count : 5;
        for (int index = 0; index < count; index++) {
            GoodsSelectedBean item = new GoodsSelectedBean();
            item.setPicUrl(shareBean.getPic_list().get(index));
            item.setSelected(index == 0);
            list.add(item);
        }
        topAdapter.setNewData(list);
        topAdapter.notifyDataSetChanged();
        // Builds the first poster from the preselected first picture.
        updateIndicator();
    }

    /**
     * 更新指示器
     */
    private void updateIndicator() {
        // picUrls is refilled from scratch so that deselected pictures drop out.
        ArrayList<GoodsSelectedBean> list = topAdapter.getSelectedList();
        picUrls.clear();
        if (list != null && list.size() > 0) {
            for (GoodsSelectedBean item : list) {
                picUrls.add(item.getPicUrl());
            }
        }
        // Shows the selected count over the total, e.g. two of five selected gives "2/5".
        tvIndicator.setText(String.format(Locale.CHINESE, "%d/%d",
                picUrls.size(), topAdapter.getData().size()));
        //显示海报
        showPosterFragment(picUrls, shareBean);
    }

    /**
     * 显示拼图海报
     *
     * @param picUrls   需要加载到海报中的图片
     * @param shareBean 分享商品信息
     */
    private void showPosterFragment(ArrayList<String> picUrls, GoodsShareBean shareBean) {
        // With nothing selected the poster area is hidden and no QR request is sent.
        if (picUrls == null || picUrls.size() < 1) {
            layoutGoodsContent.setVisibility(View.GONE);
            return;
        }
        layoutGoodsContent.setVisibility(View.VISIBLE);
        //显示拼图分享图片
        int size = picUrls.size();
        // replace removes whichever poster held the container before, so only one poster is shown
        // at a time.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // 显示新的海报
        switch (size) {
            case 1: // 一图海报
                posterIndex = 1;
                posterOneFragment = PosterOneFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                ft.replace(R.id.layout_goods_content, posterOneFragment, "PosterOneFragment");
                break;
            case 2: // 二图海报
                posterIndex = 2;
                posterTwoFragment = PosterTwoFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                ft.replace(R.id.layout_goods_content, posterTwoFragment, "PosterTwoFragment");
                break;
            case 3: // 三图海报
                posterIndex = 3;
                posterThreeFragment = PosterThreeFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                ft.replace(R.id.layout_goods_content, posterThreeFragment, "PosterThreeFragment");
                break;
            case 4: // 四图海报
                posterIndex = 4;
                posterFourFragment = PosterFourFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                ft.replace(R.id.layout_goods_content, posterFourFragment, "PosterFourFragment");
                break;
            case 5: // 五图海报
                posterIndex = 5;
                posterFiveFragment = PosterFiveFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                ft.replace(R.id.layout_goods_content, posterFiveFragment, "PosterFiveFragment");
                break;
        }
        ft.commit();
        // posterIndex and the matching fragment field are set before the request goes out, so its
        // answer is routed to the poster just created.
        generatePoster();
    }

    /**
     * 生成拼图海报
     */
    private void generatePoster() {
        // Needs the bean from the intent; without it no request is sent and posterReady keeps its
        // value.
        if (shareBean == null || picUrls == null || picUrls.size() <= 0)
            return;
        // Joins the selected URLs with commas in selection order, e.g. [a, b, c] becomes "a,b,c".
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < picUrls.size(); index++) {
            builder.append(picUrls.get(index));
            if (index != picUrls.size() - 1) {
                builder.append(",");
            }
        }
        // Cleared before the request goes out, so a save with the QR option on is refused until
        // this selection's code arrives.
        posterReady = false;
        // The coupon flag is sent as "1" or "0", and originCode as its decimal string.
        getBasePresenter().requestQrCode(getApplicationContext(), shareBean.getId(), shareBean.getGoods_id(),
                builder.toString(), hasCoupon ? "1" : "0", originCode + "");
    }

    public static Intent createIntent(Context context, GoodsShareBean shareGoods) {
        Intent intent = new Intent(context, GoodsSharePosterMakeActivity.class);
        // The bean travels as a Serializable extra under IntentKeys.BEAN, which handleIntent reads
        // back.
        intent.putExtra(com.dtk.lib_base.IntentKeys.BEAN, shareGoods);
        return intent;
    }

    private void handleIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(com.dtk.lib_base.IntentKeys.BEAN)) {
            return;
        }
        shareBean = (GoodsShareBean) intent.getSerializableExtra(com.dtk.lib_base.IntentKeys.BEAN);
        if (shareBean != null) {
            // A coupon counts only when its price parses above zero; e.g. "5" gives true and "0"
            // gives false.
            hasCoupon = NumberUtil.toDouble(shareBean.getQuan_price()) > 0.0;
            originCode = ShareOriginParser.parse(shareBean.getOrigin());
            //显示海报
            showPosters(shareBean);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the launch bean only after super.onCreate, because showPosters needs topAdapter
        // and the bound views.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new bean sent to a running instance replaces the current one and rebuilds the strip
        // and the poster.
        handleIntent(intent);
    }

    @Override
    public void onGetQrCodeFailed() {
        // On failure the QR area of the current poster becomes a retry button that repeats the
        // whole request.
        posterReady = false;
        // Only the poster named by posterIndex gets the error state; a poster replaced while the
        // request was pending is not touched.
        switch (posterIndex) {
            case 1:
                if (posterOneFragment != null) {
                    posterOneFragment.showQrError();
                    // The retry calls generatePoster, which reads the current picUrls and
                    // shareBean, so it always uses the present selection.
                    posterOneFragment.getQrShareView().setOnClickListener((v) -> {
                        generatePoster();
                    });
                }
                break;
            case 2:
                if (posterTwoFragment != null) {
                    posterTwoFragment.showQrError();
                    posterTwoFragment.getQrShareView().setOnClickListener((v) -> {
                        generatePoster();
                    });
                }
                break;
            case 3:
                if (posterThreeFragment != null) {
                    posterThreeFragment.showQrError();
                    posterThreeFragment.getQrShareView().setOnClickListener((v) -> {
                        generatePoster();
                    });
                }
                break;
            case 4:
                if (posterFourFragment != null) {
                    posterFourFragment.showQrError();
                    posterFourFragment.getQrShareView().setOnClickListener((v) -> {
                        generatePoster();
                    });
                }
                break;
            case 5:
                if (posterFiveFragment != null) {
                    posterFiveFragment.showQrError();
                    posterFiveFragment.getQrShareView().setOnClickListener((v) -> {
                        generatePoster();
                    });
                }
                break;
        }
    }

    @Override
    public void onGetQrCodeSuccess(String qrUrl) {
        posterReady = !TextUtils.isEmpty(qrUrl);
        // An empty URL leaves the poster's QR area untouched, and the poster not ready.
        if (TextUtils.isEmpty(qrUrl)) {
            return;
        }
        // The current checkbox state goes along with the URL, so the code is shown only when the
        // QR option is on.
        switch (posterIndex) {
            case 1:
                if (posterOneFragment != null) {
                    posterOneFragment.showQrCode(qrUrl, checkbox.isChecked());
                }
                break;
            case 2:
                if (posterTwoFragment != null) {
                    posterTwoFragment.showQrCode(qrUrl, checkbox.isChecked());
                }
                break;
            case 3:
                if (this.posterThreeFragment != null) {
                    posterThreeFragment.showQrCode(qrUrl, checkbox.isChecked());
                }
                break;
            case 4:
                if (posterFourFragment != null) {
                    posterFourFragment.showQrCode(qrUrl, checkbox.isChecked());
                }
                break;
            case 5:
                if (posterFiveFragment != null) {
                    posterFiveFragment.showQrCode(qrUrl, checkbox.isChecked());
                }
                break;
        }
    }

    @OnClick(R.id.layout_bottom_confirm)
    void savePictures() {
        // With the QR option on, saving waits for a code. With it off, the poster is saved right
        // away, whether or not a code has arrived.
        if (posterReady && checkbox.isChecked()) {
            requestSavePermission();
        } else if (checkbox.isChecked()) {
            ToastHelper.show("请先获取到二维码后再保存!");
        } else {
            requestSavePermission();
        }
    }

    /**
     * 请求保存权限
     */
    private void requestSavePermission() {
        // 获取权限
        addDisposable(new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe((granted) -> {
                    // granted is true only when both storage permissions were granted; refusing
                    // either one gives the permission toast.
                    if (granted) {
                        saveBitmap();
                    } else {
                        ToastHelper.show("请授权存储权限");
                    }
                }));
    }

    /**
     * The capture runs inside the subscribe block on an io thread, and saving runs on the main
     * thread. An error from either step ends in the failure toast. The chain is registered through
     * addDisposable.
     */
    private void saveBitmap() {
        // 存储照片
        addDisposable(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                // 屏幕截取
                e.onNext(getBasePresenter().captureView(layoutGoodsContent));
            }
        }).subscribeOn(Schedulers.io()) // 工作线程中处理截图操作
                .observeOn(AndroidSchedulers.mainThread()) // 主线程处理结果
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Saves at quality 100 under a name made of dtk_share_ followed by the
                        // millisecond clock, so each save gets a new file name.
                        ImageSaver.save(GoodsSharePosterMakeActivity.this,
                                bitmap, 100,
                                "dtk_share_" + System.currentTimeMillis() + ".jpg");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastHelper.show("保存失败");
                    }
                }));
    }
}
