/*
 * Lets the presenter reach the favourites page's host activity and views without knowing the
 * activity's class. The views fall into groups: the loading, error and not-signed-in states; the
 * list with its refresh layout; and the manage bar, with an "all" section and an "invalid"
 * section, each holding a check box, a count and its texts.
 */
package com.belnetra.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The favourites page as CollectPresenterImpl sees it: its host and its views.
 */
public interface CollectView {

    Activity getHostActivity();

    /**
     * Shown when a load fails; its button retries the load.
     */
    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    LinearLayout getLinearLoading();

    TextView getTvLoadingMessage();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getRecyclerGoodsList();

    LinearLayout getLinearAllBase();

    CheckBox getCheckboxCollectAll();

    TextView getTvCollectAllNum();

    TextView getTvCollectAllRemind();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllBracket2();

    LinearLayout getLinearInvalidBase();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidBracket2();

    LinearLayout getLinearNotLogin();

    LinearLayout getLinearCollectManage();

    TextView getTvCollectManage();

    LinearLayout getLinearCollectDelete();

    /**
     * The rows holding the two check boxes, shown only while managing.
     */
    LinearLayout getLinearAllCbx();

    LinearLayout getLinearInvalidCbx();
}
