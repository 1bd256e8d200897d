/*
 * Serves the 9.9 pager from two lists the caller supplies: page i is fragments[i] and its tab
 * title is tabs[i]. setTabs swaps both lists and tells the pager to rebuild. The count follows the
 * fragment list, so tabs must be at least as long, or getPageTitle fails with an index error.
 */
package com.belnetra.shoppingguide.page.index.nine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belnetra.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.belnetra.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The 9.9 pager's pages: one goods list a category tab.
 */
public class NineNewListFgAdapter extends FragmentPagerAdapter {
    private List<NineNewTabBean> tabs = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    public NineNewListFgAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's own lists, so a later change to them shows only after another notify.
     */
    public void setTabs(List<NineNewTabBean> tabs, List<BaseFragment> fragments) {
        this.tabs = tabs;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /** A new set of pages gets new fragment tags, so the pager shows the new fragments. */
    @Override
    public long getItemId(int position) {
        // The identity hash of the fragment object serves as its id, so the same fragment keeps
        // its id across rebuilds.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
