/*
 * Adapts BaseFragment to tabs that a fragment transaction shows and hides instead of a pager.
 * Visibility follows isHidden rather than the user visible hint, and onHiddenChanged feeds
 * setVisible, so onVisible and onInvisible still fire.
 */
package com.belnetra.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the index tabs, which IndexActivity shows and hides: the hooks of BaseFragment, with
 * the view bound here before initView, and visibility from the first show and onHiddenChanged.
 */
public abstract class BaseChildFragment extends BaseFragment {
    /** The host activity, for the tabs' static methods. */
    protected static Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each attach overwrites the shared static, so it holds the activity of whichever tab
        // attached last.
        activity = mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after super so rootView exists; this also runs for a kept view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected boolean isShownToUser() {
        return !isHidden();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setVisible(!hidden);
    }
}
