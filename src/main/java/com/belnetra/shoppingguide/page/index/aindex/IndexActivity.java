package com.belnetra.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.belnetra.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.belnetra.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.belnetra.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.belnetra.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.dataoke.shoppingguide.app299437.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the index tabs, each shown or hidden by its entry in the bottom bar.
 */
public class IndexActivity extends AppCompatActivity implements View.OnClickListener {
    public static boolean isFromPush = false;

    private final List<Fragment> tabFragments = new ArrayList<>();
    private final List<View> tabViews = new ArrayList<>();
    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        addTab(R.id.tv_index_tab_ddq, IndexDdqNewFragment.newInstance("ddq"));
        addTab(R.id.tv_index_tab_nine, IndexNineNewFragment.newInstance("nine"));
        addTab(R.id.tv_index_tab_collect, IndexCollectFragment.newInstance("collect"));
        addTab(R.id.tv_index_tab_personal, IndexPersonalFragment.newInstance("personal"));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.size(); i++) {
            transaction.add(R.id.frame_index_content, tabFragments.get(i), String.valueOf(i));
            if (i != currentTab) {
                transaction.hide(tabFragments.get(i));
            }
        }
        transaction.commit();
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
        if (index != currentTab) {
            getSupportFragmentManager().beginTransaction()
                    .hide(tabFragments.get(currentTab)).show(tabFragments.get(index)).commit();
            currentTab = index;
        }
        refreshViews();
    }

    /** Marks the selected tab in the bottom bar. */
    public void refreshViews() {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == currentTab);
        }
    }

    @Override
    public void onClick(View v) {
        showTab(tabViews.indexOf(v));
    }

}
