/*
 * Drives the share poster maker against the stub server. Each test opens the activity with a goods
 * bean parsed from JSON whose six pictures come from the server, then taps thumbnails, the QR tick
 * box and the save button. The poster fragment changes with the number of chosen pictures. The QR
 * code is decoded and compared with the expected share link. Saving is checked through the files
 * in the public pictures folder and the toasts shown.
 */
package com.belnetra.shoppingguide.page.detail;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnetra.shoppingguide.AppTestBase;
import com.belnetra.shoppingguide.page.detail.bean.GoodsShareBean;
import com.belnetra.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.belnetra.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.belnetra.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.belnetra.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.belnetra.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.dataoke.shoppingguide.app299437.R;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsSharePosterTest extends AppTestBase {

    private static String pic(int n) {
        return server.baseUrl() + "img/share" + n + ".png";
    }

    /**
     * Gson's fromJson accepts the single-quoted JSON; quanPrice is inserted as text, so each test
     * chooses its own coupon.
     */
    private static GoodsSharePosterMakeActivity open(String quanPrice) {
        String json = "{'id':'1','goods_id':'6510023037','title':'加厚抽纸家用实惠装 6包','price':'9.9',"
                + "'original_price':'14.90','quan_price':'" + quanPrice + "','goods_price_text':'券后',"
                + "'goods_price_type':'1','is_tmall':1,'goods_end_time':1910347200,'origin':'2','pic_list':['"
                + pic(1) + "','" + pic(2) + "','" + pic(3) + "','" + pic(4) + "','" + pic(5) + "','" + pic(6) + "']}";
        GoodsShareBean bean = new Gson().fromJson(json, GoodsShareBean.class);
        return Robolectric.buildActivity(GoodsSharePosterMakeActivity.class, GoodsSharePosterMakeActivity
                .createIntent(RuntimeEnvironment.getApplication(), bean)).setup().get();
    }

    private static Fragment poster(GoodsSharePosterMakeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_goods_content);
    }

    /**
     * A tap can replace the poster fragment, so the helper waits for the current fragment's view
     * before callers read it.
     */
    private static void tap(GoodsSharePosterMakeActivity activity, int position) throws Exception {
        RecyclerView pics = (RecyclerView) activity.findViewById(R.id.rv_goods_pics);
        pics.findViewHolderForAdapterPosition(position).itemView.performClick();
        idleUntil(() -> poster(activity).getView() != null);
    }

    private static ImageView qrView(GoodsSharePosterMakeActivity activity) {
        return (ImageView) poster(activity).getView().findViewById(R.id.img_qr_share);
    }

    /** The text of the poster's QR code once it shows one. */
    private static String qrText(GoodsSharePosterMakeActivity activity) throws Exception {
        // Waits for a bitmap 300 pixels wide, the size of the generated code, rather than for any
        // drawable at all.
        idleUntil(() -> poster(activity).getView() != null && qrView(activity).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) qrView(activity).getDrawable()).getBitmap().getWidth() == 300);
        Bitmap qr = ((BitmapDrawable) qrView(activity).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // a bare code: the hint-less finder misses some texts, and the links hold the server's random port
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    /**
     * Builds the expected link: the picture URLs are joined with commas in the order given,
     * URL-encoded as one value, then the coupon flag is added; link("1", 1, 2) joins pic(1) and
     * pic(2).
     */
    private static String link(String coupon, int... pics) throws Exception {
        StringBuilder joined = new StringBuilder();
        for (int n : pics) {
            joined.append(joined.length() > 0 ? "," : "").append(pic(n));
        }
        return "https://m.shop.example/share/1?pics=" + URLEncoder.encode(joined.toString(), "UTF-8")
                + "&coupon=" + coupon + "&origin=2";
    }

    /**
     * True only when the QR view shows the drawable created from view_error_qr, the image shown
     * after a failed code request.
     */
    private static boolean errorQrShown(GoodsSharePosterMakeActivity activity) {
        return poster(activity).getView() != null && qrView(activity).getDrawable() != null
                && shadowOf(qrView(activity).getDrawable()).getCreatedFromResId() == R.drawable.view_error_qr;
    }

    private static String[] savedPictures() {
        // list() gives null when the folder does not exist yet, and that counts as no saved
        // pictures.
        String[] names = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list();
        return names == null ? new String[0] : names;
    }

    @Test
    public void openShowsThumbnailsAndTheOnePicturePoster() throws Exception {
        GoodsSharePosterMakeActivity activity = open("5");
        idleUntil(() -> poster(activity) != null && poster(activity).getView() != null);
        RecyclerView pics = (RecyclerView) activity.findViewById(R.id.rv_goods_pics);
        // The bean has six pictures but the list shows five thumbnails; the first one starts
        // chosen, so the poster is the one-picture kind and the indicator reads 1/5.
        assertEquals(5, pics.getAdapter().getItemCount());
        assertTrue(pics.getChildAt(0).isSelected());
        assertFalse(pics.getChildAt(1).isSelected());
        assertEquals(PosterOneFragment.class, poster(activity).getClass());
        assertEquals("1/5", ((TextView) activity.findViewById(R.id.tv_indicator)).getText().toString());
        // The original price 14.90 shows as ¥14.9 with its trailing zero dropped, next to the
        // price 9.9 and the 5 coupon.
        assertTrue(texts(poster(activity).getView()).containsAll(Arrays.asList(
                "券后¥", "9.9", "¥14.9", "5元券", "加厚抽纸家用实惠装 6包", "7月15日前有效")));
    }

    @Test
    public void choosingPicturesShowsTheLargerPostersAndUnchoosingGoesBack() throws Exception {
        GoodsSharePosterMakeActivity activity = open("5");
        Class<?>[] posters = {PosterTwoFragment.class, PosterThreeFragment.class, PosterFourFragment.class, PosterFiveFragment.class};
        // Each tap on an unchosen thumbnail adds its picture: after positions 1 to i are tapped,
        // i+1 pictures are chosen, which gives the poster class at posters[i-1] and the indicator
        // (i+1)/5.
        for (int i = 1; i <= 4; i++) {
            tap(activity, i);
            assertEquals(posters[i - 1], poster(activity).getClass());
            assertEquals((i + 1) + "/5", ((TextView) activity.findViewById(R.id.tv_indicator)).getText().toString());
        }
        View five = poster(activity).getView();
        // Waits for the last two pictures to load on the five-picture poster before the next tap
        // replaces it.
        idleUntil(() -> ((ImageView) five.findViewById(R.id.poster_pic_5)).getDrawable() != null
                && ((ImageView) five.findViewById(R.id.poster_pic_4)).getDrawable() != null);
        // Tapping a chosen thumbnail unchooses it: five pictures drop to four and the four-picture
        // poster comes back.
        tap(activity, 2);
        assertEquals(PosterFourFragment.class, poster(activity).getClass());
        assertEquals("4/5", ((TextView) activity.findViewById(R.id.tv_indicator)).getText().toString());
    }

    @Test
    public void qrCodeShowsTheShareLinkWhenTickedAndATapRetriesAfterAFailure() throws Exception {
        GoodsSharePosterMakeActivity activity = open("5");
        // The first code links picture 1 with coupon flag 1, because the quan price is 5.
        assertEquals(link("1", 1), qrText(activity));
        View tip = poster(activity).getView().findViewById(R.id.tv_tip1);
        assertTrue(qrView(activity).isShown() && tip.isShown());
        activity.findViewById(R.id.checkbox).performClick();
        assertFalse(qrView(activity).isShown() || tip.isShown());
        activity.findViewById(R.id.checkbox).performClick();
        assertTrue(qrView(activity).isShown() && tip.isShown());
        serverDown();
        // Choosing a second picture requests a new code; with the server down the request fails
        // and the error image takes the code's place.
        tap(activity, 1);
        idleUntil(() -> errorQrShown(activity));
        pointAtServer();
        // With the server back, tapping the error image retries the request, which now carries
        // pictures 1 and 2.
        qrView(activity).performClick();
        assertEquals(link("1", 1, 2), qrText(activity));
    }

    @Test
    public void saveWithPermissionWritesAJpegOfThePoster() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted first, so saving writes the file without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GoodsSharePosterMakeActivity activity = open("5");
        // Waits for the code first, because saving with the box ticked is refused until a code has
        // arrived.
        qrText(activity);
        activity.findViewById(R.id.layout_bottom_confirm).performClick();
        idleUntil(() -> savedPictures().length == 1);
        assertTrue(savedPictures()[0].matches("dtk_share_\\d+\\.jpg"));
        byte[] jpeg = Files.readAllBytes(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), savedPictures()[0]).toPath());
        // Every JPEG file starts with the bytes FF D8, so this checks the file's format and not
        // only its name.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
    }

    @Test
    public void saveIsRefusedWithoutPermissionOrWithoutTheTickedQr() throws Exception {
        GoodsSharePosterMakeActivity activity = open("5");
        qrText(activity);
        // Without granted permissions the save asks for them; both are denied through
        // onRequestPermissionsResult, and the page answers with a toast.
        activity.findViewById(R.id.layout_bottom_confirm).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idleUntil(() -> "请授权存储权限".equals(ShadowToast.getTextOfLatestToast()));
        // the QR request fails: saving with the box ticked is refused before any permission is asked
        serverDown();
        GoodsSharePosterMakeActivity failed = open("5");
        idleUntil(() -> errorQrShown(failed));
        failed.findViewById(R.id.layout_bottom_confirm).performClick();
        assertEquals("请先获取到二维码后再保存!", ShadowToast.getTextOfLatestToast());
        // No permission request is made at all, because the missing code is checked first, and
        // neither activity saved anything.
        assertNull(shadowOf(failed).getLastRequestedPermission());
        assertEquals(0, savedPictures().length);
    }

    @Test
    public void couponOnlyAboveZeroAndTheSharePicturesJoinedInListOrder() throws Exception {
        // With a quan price of 0, the link's coupon flag is 0, the coupon block is INVISIBLE so it
        // keeps its space, and the original price is hidden.
        GoodsSharePosterMakeActivity activity = open("0");
        idleUntil(() -> poster(activity).getView() != null && texts(poster(activity).getView()).contains("券后¥"));
        // Tapping position 2 before position 1 still gives pictures 1, 2, 3 in the link, because
        // they are joined in list order, not tap order.
        tap(activity, 2);
        tap(activity, 1);
        assertEquals(link("0", 1, 2, 3), qrText(activity));
        View poster = poster(activity).getView();
        assertEquals(View.INVISIBLE, poster.findViewById(R.id.layout_coupon).getVisibility());
        assertFalse(poster.findViewById(R.id.tv_price_origin).isShown());
        assertTrue(texts(poster).containsAll(Arrays.asList("券后¥", "9.9")));
        // A coupon of 0.5 counts as above zero: the coupon and the original price show, and the
        // flag is 1.
        GoodsSharePosterMakeActivity withCoupon = open("0.5");
        idleUntil(() -> poster(withCoupon).getView() != null);
        assertTrue(texts(poster(withCoupon).getView()).containsAll(Arrays.asList("券后¥", "¥14.9", "0.5元券")));
        assertEquals(link("1", 1), qrText(withCoupon));
    }
}
