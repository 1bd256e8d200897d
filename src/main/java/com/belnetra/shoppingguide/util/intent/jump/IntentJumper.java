/*
 * Chooses a screen by the jump type. A web address opens through an ACTION_VIEW intent. The
 * ranking and discount types open their pages with the title in the "intent_title" extra. Any
 * other type does nothing.
 */
package com.belnetra.shoppingguide.util.intent.jump;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belnetra.shoppingguide.aapush.bean.IntentDataBean;
import com.belnetra.shoppingguide.page.discount.DiscountActivity;
import com.belnetra.shoppingguide.page.rank.SnapUpNewActivity;

/**
 * Opens the screen for a jump's type: a web address goes to the host's browser, the ranking
 * and discount types open the ranking and discount pages with the jump's title.
 */
public class IntentJumper {
    public static final int TYPE_WEB = 1;
    public static final int TYPE_RANK = 2;
    public static final int TYPE_DISCOUNT = 3;

    /**
     * The activity starts the new screen, so a page opened this way returns to it on back.
     */
    public static void jump(IntentDataBean bean, Activity activity) {
        switch (bean.getType()) {
            case TYPE_WEB:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl())));
                break;
            case TYPE_RANK:
                activity.startActivity(new Intent(activity, SnapUpNewActivity.class)
                        .putExtra("intent_title", bean.getTitle()));
                break;
            case TYPE_DISCOUNT:
                activity.startActivity(new Intent(activity, DiscountActivity.class)
                        .putExtra("intent_title", bean.getTitle()));
                break;
            default:
                break;
        }
    }
}
