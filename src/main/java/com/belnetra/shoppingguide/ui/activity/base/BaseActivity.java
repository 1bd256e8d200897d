/*
 * Stores the launching intent for subclasses and fixes the setup order of every page: the content
 * view first, then the subclass's onCreate body, then the init hooks in a fixed order.
 */
package com.belnetra.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the app's pages: onCreate sets the content view (getLayoutId) and binds it, so the
 * subclass's onCreate finds its views after super; initPresenter, initView, initData and
 * initListener run after the subclass's onCreate body (onPostCreate).
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(getLayoutId());
        // Binding needs the layout set just above; the subclass's bound fields are filled before
        // its own onCreate body continues.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // initPresenter runs before initView, so view setup can already use the presenter.
        initPresenter();
        initView(savedInstanceState);
        initData();
        initListener();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();
}
