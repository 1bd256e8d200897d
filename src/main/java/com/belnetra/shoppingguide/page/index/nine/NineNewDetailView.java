/*
 * Getter contract for a detail screen: a presenter reads its host activity and launching intent,
 * and reaches its list, its empty, header, footer, status and bottom containers, three text views,
 * an action button and the swipe-to-load layout without knowing the concrete screen class.
 */
package com.belnetra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface NineNewDetailView {
    Activity getDetailActivity();

    RecyclerView getListView();

    RelativeLayout getEmptyView();

    LinearLayout getHeaderView();

    LinearLayout getFooterView();

    LinearLayout getStatusView();

    LinearLayout getBottomView();

    TextView getTitleView();

    TextView getSubtitleView();

    TextView getHintView();

    Button getActionButton();

    SwipeToLoadLayout getRefreshLayout();

    Intent getLaunchIntent();
}
