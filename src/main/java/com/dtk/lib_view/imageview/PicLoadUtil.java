/*
 * Clips an image view to a rounded outline and downloads a picture into it on a two-thread pool,
 * then posts the decoded bitmap back to the main thread. Each call sets the outline, clears the
 * old picture and stores the URL as the view's tag before it starts the download. A finished
 * download is shown only if the tag still holds its URL, so a later call on the same view wins
 * over an earlier one.
 */
package com.dtk.lib_view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture from its URL into an image view, off the main thread, with rounded corners
 * (radius in dp). The view keeps the URL as its tag, so a recycled view shows only its last one.
 */
public class PicLoadUtil {
    /**
     * At most two downloads run at once; further calls wait in the pool's queue.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void loadRoundPic(final String url, final ImageView imageView, float radiusDp) {
        loadRoundPic(url, imageView, radiusDp, radiusDp, radiusDp, radiusDp);
    }

    /**
     * Corner radii in dp. An outline has one radius, the largest; a side (top or bottom) whose two
     * corners have none stays square, its corners pushed out of the view.
     */
    public static void loadRoundPic(final String url, final ImageView imageView, float topLeftDp, float topRightDp,
                                    float bottomRightDp, float bottomLeftDp) {
        // Example at density 2 with radii 8, 8, 0, 0: top is 8, bottom is 0, radius is 16 px,
        // topOut is 0 and bottomOut is 16, so the outline reaches 16 px below the view and the
        // bottom corners stay square.
        float top = Math.max(topLeftDp, topRightDp);
        float bottom = Math.max(bottomRightDp, bottomLeftDp);
        final float radius = Math.max(top, bottom) * imageView.getResources().getDisplayMetrics().density;
        final int topOut = top > 0 ? 0 : (int) Math.ceil(radius);
        final int bottomOut = bottom > 0 ? 0 : (int) Math.ceil(radius);
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, -topOut, view.getWidth(), view.getHeight() + bottomOut, radius);
            }
        });
        imageView.setClipToOutline(true);
        imageView.setTag(url);
        // Clearing the drawable stops a reused view from showing its previous picture while the
        // new one loads; a null or empty URL leaves the view blank.
        imageView.setImageDrawable(null);
        if (url == null || url.isEmpty()) {
            return;
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (url.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // the view stays empty; its background shows
                }
            }
        });
    }
}
