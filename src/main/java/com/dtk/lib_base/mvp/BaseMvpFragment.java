/*
 * Gives each fragment view a fresh presenter: onCreateView inflates the subclass's layout, binds
 * it with ButterKnife, attaches a new presenter and hands the view to initView, and onDestroyView
 * detaches that presenter and unbinds the views.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A fragment with a presenter: onCreateView inflates the layout, binds the views, creates and
 * attaches the presenter and runs initView.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {
    private P presenter;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        presenter.attachView(this);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        ButterKnife.unbind(this);
    }
}
