package com.belnetra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app299437.R;
import com.belnetra.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.belnetra.shoppingguide.page.index.nine.presenter.NineNewListPresenter;
import com.belnetra.shoppingguide.page.index.nine.presenter.NineNewStateHandler;
import com.belnetra.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnetra.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.belnetra.shoppingguide.util.ActionTracker;

public class NineNewListFragment extends BaseFragment implements NineNewListView, OnItemClickListener {


    public static int pageVisibility = 0;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.scroll_load_status_base)
    NestedScrollView scrollLoadStatusBase;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    private NineNewStateHandler presenter;
    private NineNewTabBean tabBean = new NineNewTabBean();

    public static NineNewListFragment newInstance(NineNewTabBean tabBean) {
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", tabBean);
        NineNewListFragment fragment = new NineNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void G_() {
        super.G_();
        pageVisibility = 0;
    }

    @Override
    protected void onVisibleLoad() {
        super.onVisibleLoad();
        if (userVisible) {
            if (tabBean.getTitle() != null) {
            }
        }
    }

    @Override
    protected void loadData() {
        if (viewCreated && firstVisible) {
            presenter.setLoadState(1);
            if (recyclerGoodsList.getAdapter() == null && activity != null) {
                presenter.refresh();
                presenter.loadPage(70004);
            }
        }
    }

    @Override
    protected void onFirstVisible() {
        firstVisible = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new NineNewListPresenter(this);
    }

    public void reloadList() {
        NineNewStateHandler reloadPresenter = new NineNewListPresenter(this);
        reloadPresenter.loadPage(70001);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getHeaderLayout() {
        return IndexNineNewFragment.getFloatBtnToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    protected void showTitleHint() {
        super.showTitleHint();
        if (userVisible) {
            if (tabBean.getTitle() != null) {
                ActionTracker.trackEvent(E_(), "");
            }
        }

    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index_nine_new_list, container, false);
        tabBean = (NineNewTabBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public NineNewTabBean getTabBean() {
        return tabBean;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return IndexNineNewFragment.getFloatBtnLayout();
    }

    @Override
    public void f() {
        super.f();
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getNavLayout() {
        return IndexNineNewFragment.getNavigationLayout();
    }

    @Override
    public NestedScrollView getScrollView() {
        return scrollLoadStatusBase;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void s() {
        super.s();
        pageVisibility = 1;
    }
}
