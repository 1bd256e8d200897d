/*
 * Sets up an MVP activity in a fixed order in onCreate: the context field, the status bar style,
 * the layout, the ButterKnife view binding, the presenter and its view attachment, then initView.
 * Subscriptions added with addDisposable live until onDestroy. onDestroy clears them, detaches the
 * presenter and unbinds the views.
 */
package com.dtk.lib_base.mvp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * An activity with a presenter: onCreate sets the layout, binds the views, creates and attaches
 * the presenter and runs initView. The default style is a white status bar.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity {
    protected Context context;
    private P presenter;
    /**
     * Holds the page's Rx subscriptions so that onDestroy can end all of them at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Subclasses return false to keep the window's status bar colour.
     */
    protected boolean enableDefaultStyle() {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (enableDefaultStyle()) {
            getWindow().setStatusBarColor(Color.WHITE);
        }
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views don't exist before it.
        ButterKnife.bind(this);
        presenter = createPresenter();
        // The presenter is attached after binding, so it sees the bound views. initView runs last,
        // so it can use both the views and the presenter.
        presenter.attachView(this);
        initView();
    }

    public P getBasePresenter() {
        return presenter;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Subscriptions end first, so no late result reaches the presenter or views as they are
        // detached and unbound.
        disposables.clear();
        presenter.detachView();
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
