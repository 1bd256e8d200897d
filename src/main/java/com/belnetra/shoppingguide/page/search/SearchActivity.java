/*
 * onCreate builds the two search pages once, each given its tab's title. It sets them as the
 * pager's pages through FragmentListAdapter. Then it builds one TabItem per title and ties the
 * CustomTabLayout to the pager. Titles and pages share one order, so tab i names page i; adding a
 * page means adding its title at the same index.
 */
package com.belnetra.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.belnetra.shoppingguide.ui.adapter.FragmentListAdapter;
import com.belnetra.shoppingguide.ui.widget.HackyViewPager;
import com.belnetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.belnetra.shoppingguide.ui.widget.tablayout.TabItem;
import com.dataoke.shoppingguide.app299437.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search page: in-app search (DtkSearchFragment) and whole-network search (AllSearchFragment)
 * as the two pages of a pager under a tab strip.
 */
public class SearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The titles come from string resources, in page order.
        final List<String> titles = Arrays.asList(getString(R.string.search_tab_dtk), getString(R.string.search_tab_all));
        final List<Fragment> pages = Arrays.<Fragment>asList(DtkSearchFragment.newInstance(titles.get(0)),
                AllSearchFragment.newInstance(titles.get(1)));
        HackyViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), pages));
        List<TabItem> tabs = new ArrayList<>();
        // The tabs are made from the same titles list, so the strip matches the pager.
        for (String title : titles) {
            TabItem tab = new TabItem();
            tab.setTitle(title);
            tabs.add(tab);
        }
        ((CustomTabLayout) findViewById(R.id.custom_search_tab)).setViewPager(viewPager, tabs);
    }
}
