/*
 * Hosts the five index tabs as fragments in one container, each paired with its bottom-bar view by
 * the order in which addTab was called, so a tab's index in tabViews is also its fragment's index.
 * All fragments are added once in onCreate and later only hidden or shown, so each keeps its state
 * while another tab is shown. currentTab is the shared state: showTab changes it, and refreshViews
 * draws it together with the titles that refreshData receives later. A pushed category intent is
 * noted in static state for the home tab.
 */
package com.belnetra.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belnetra.shoppingguide.aapush.bean.IntentDataBean;
import com.belnetra.shoppingguide.data.store.CategoryStore;
import com.belnetra.shoppingguide.network.ApiClient;
import com.belnetra.shoppingguide.network.ApiSigner;
import com.belnetra.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.belnetra.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.belnetra.shoppingguide.page.index.home.IndexHomeFragment;
import com.belnetra.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.belnetra.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.dataoke.shoppingguide.app299437.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The start: the index tabs, each shown or hidden by its entry in the bottom bar.
 */
public class IndexActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate when the start intent carries a pushed category; it is public and static, so
     * it can be read without a reference to this activity.
     */
    public static boolean isFromPush = false;
    /** The type of a pushed jump (extra "intentBean") whose jump value is a home category id. */
    public static final int PUSH_TYPE_CATEGORY = 10;

    /**
     * Parallel lists filled together by addTab: index i in both is the same tab.
     */
    private final List<Fragment> tabFragments = new ArrayList<>();
    private final List<View> tabViews = new ArrayList<>();
    /**
     * Index of the tab shown; it is 0, the home tab, at start, which is why onCreate hides every
     * other fragment.
     */
    private int currentTab = 0;
    /** The bottom bar's titles by tab tag, from the server's index config; null until it answers. */
    private Map<String, String> tabTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        addTab(R.id.tv_index_tab_home, IndexHomeFragment.newInstance("home"));
        addTab(R.id.tv_index_tab_ddq, IndexDdqNewFragment.newInstance("ddq"));
        addTab(R.id.tv_index_tab_nine, IndexNineNewFragment.newInstance("nine"));
        addTab(R.id.tv_index_tab_collect, IndexCollectFragment.newInstance("collect"));
        addTab(R.id.tv_index_tab_personal, IndexPersonalFragment.newInstance("personal"));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.size(); i++) {
            // Each fragment's manager tag is its index, for example "0" for home, while
            // refreshViews looks titles up under the "tag" argument instead.
            transaction.add(R.id.frame_index_content, tabFragments.get(i), String.valueOf(i));
            if (i != currentTab) {
                transaction.hide(tabFragments.get(i));
            }
        }
        transaction.commit();
        // a pushed category: the home tab, shown at start, moves to it once it has the categories
        IntentDataBean pushed = (IntentDataBean) getIntent().getSerializableExtra("intentBean");
        // Any other pushed type, or no extra at all, leaves CategoryStore and isFromPush
        // untouched.
        if (pushed != null && pushed.getType() == PUSH_TYPE_CATEGORY) {
            CategoryStore.setCid(pushed.getUrl());
            isFromPush = true;
        }
        // refreshData answers later, on the main thread, so refreshViews runs now to mark the home
        // tab with the layout's own titles.
        refreshData();
        refreshViews();
    }

    private void addTab(int tabViewId, Fragment fragment) {
        View tabView = findViewById(tabViewId);
        tabView.setOnClickListener(this);
        tabViews.add(tabView);
        tabFragments.add(fragment);
    }

    /** Shows the tab at this place of the bottom bar and hides the one shown before. */
    public void showTab(int index) {
        // A tap on the tab already shown makes no transaction, but the bar is still redrawn.
        if (index != currentTab) {
            getSupportFragmentManager().beginTransaction()
                    .hide(tabFragments.get(currentTab)).show(tabFragments.get(index)).commit();
            currentTab = index;
        }
        refreshViews();
    }

    /** Asks the server's index config for the bottom bar's titles again, and shows them. */
    public void refreshData() {
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiSigner.encodeApi("index/tab-titles"));
        // The request runs on an IO thread and delivers on the main thread, since the result
        // changes views; an error or a non-zero status leaves the titles as they were.
        ApiClient.create("https://mapi.shop.example/").getStringMap(ApiSigner.signParams(params, this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus() == 0 && response.getData() != null) {
                        tabTitles = response.getData();
                        refreshViews();
                    }
                }, throwable -> { });
    }

    /** Marks the selected tab in the bottom bar and gives the tabs the server's titles, once known. */
    public void refreshViews() {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == currentTab);
            // A tag the server did not send keeps the layout's text, and no text is set before the
            // first answer.
            String title = tabTitles == null ? null : tabTitles.get(tabFragments.get(i).getArguments().getString("tag"));
            if (title != null) {
                ((TextView) tabViews.get(i)).setText(title);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes first to the home tab's own handling, and only while the home tab is
        // shown; if that handling takes the key, the activity does not close.
        if (keyCode == KeyEvent.KEYCODE_BACK && tabFragments.get(currentTab) instanceof IndexHomeFragment
                && IndexHomeFragment.handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // The clicked view's place in tabViews is its tab index, since addTab added views and
        // fragments in step.
        showTab(tabViews.indexOf(v));
    }

}
