/*
 * Gives pager pages a lazy load: the view is inflated once and reused, and loadData runs only from
 * onVisible, once the page is visible with its view ready. isPrepared records that initPresenter
 * and initView have run. isVisible is the last value passed to setVisible, so a repeated call with
 * the same value does nothing. setUserVisibleHint may arrive before the view exists; then only the
 * flag is kept, and onViewCreated resets it and replays the current visibility.
 */
package com.belnetra.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the pager pages. onCreateView inflates rootView once (initRootView) and returns it; the
 * subclass binds its views after super (again each time the pager brings the kept view back).
 * initPresenter and initView run once, before the first visibility callback; setUserVisibleHint
 * drives onVisible / onInvisible while the view is there; onVisible loads.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected View rootView;
    protected boolean isVisible;
    protected boolean isPrepared;
    protected boolean isPageStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A rootView kept from before is taken out of its old parent, so the framework can add it
        // again.
        if (rootView == null) {
            initRootView(inflater, container, savedInstanceState);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isPrepared) {
            initPresenter();
            initView();
        }
        isPrepared = true;
        // Reset so that setVisible sees a change and calls onVisible again for a page that is
        // shown when its view is created again.
        isVisible = false;
        setVisible(isShownToUser());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setVisible(isVisibleToUser);
    }

    /** Whether the page is shown once its view is ready. */
    protected boolean isShownToUser() {
        return getUserVisibleHint();
    }

    /** Keeps the visibility; once the view is ready, a change calls onVisible or onInvisible. */
    protected void setVisible(boolean visible) {
        // Example: two setUserVisibleHint(true) calls in a row load only once, because the second
        // one sees no change.
        if (visible == isVisible) {
            return;
        }
        isVisible = visible;
        // Before the view is ready only the flag changes; onViewCreated replays it later.
        if (isPrepared && getView() != null) {
            if (visible) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void initPresenter() {
    }

    protected void initView() {
    }

    protected void loadData() {
    }

    protected void onVisible() {
        isPageStarted = true;
        loadData();
    }

    protected void onInvisible() {
    }
}
