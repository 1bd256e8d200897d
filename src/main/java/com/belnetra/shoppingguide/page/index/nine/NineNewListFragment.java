/*
 * One tab page of the category pager. It receives its tab data in its arguments and inflates a
 * goods list layout with loading, error and empty states. It hands those views to a presenter
 * through the NineNewListView getters. The first visible load asks the presenter to refresh and
 * fetch the list, while later visits only reset the load state. The floating controls come from
 * static getters on the parent IndexNineNewFragment, so every tab uses the same set.
 */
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


    /**
     * Static, so one value serves every instance: it is 1 after any instance's onPause and 0 after
     * any instance's onResume, whichever ran last.
     */
    public static int isPaused = 0;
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
    /**
     * Created in initPresenter and used by loadData; reloadList builds its own presenter instead
     * of using this one.
     */
    private NineNewStateHandler presenter;
    /**
     * Starts as an empty bean so the getters have an object before initRootView replaces it with
     * the bean from the arguments.
     */
    private NineNewTabBean tabBean = new NineNewTabBean();

    public static NineNewListFragment newInstance(NineNewTabBean tabBean) {
        Bundle args = new Bundle();
        // The key written here must match the one initRootView reads back.
        args.putSerializable("rushBuyRound", tabBean);
        NineNewListFragment fragment = new NineNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = 0;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Page tracking runs only while the page is visible and only for a tab that has a title.
        if (isVisible) {
            if (tabBean.getTitle() != null) {
                ActionTracker.trackPage(getActivity(), "");
            }
        }
    }

    @Override
    protected void loadData() {
        // Nothing happens until the base class marks the views prepared. The adapter check makes
        // the fetch run once: a later visit, with the list already filled, only sets the load
        // state to 1.
        if (isPrepared) {
            presenter.setLoadState(1);
            if (recyclerGoodsList.getAdapter() == null && mActivity != null) {
                presenter.refresh();
                presenter.loadPage(70004);
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new NineNewListPresenter(this);
    }

    public void reloadList() {
        // A new presenter bound to this fragment does the reload with request type 70001; the
        // presenter field is left as it was.
        NineNewStateHandler reloadPresenter = new NineNewListPresenter(this);
        reloadPresenter.loadPage(70001);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has built the root view; onDestroyView undoes it.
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
    public LinearLayout getToTopLayout() {
        // The floating controls belong to the parent page and are fetched through its static
        // getters, so all tabs act on the same views.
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new_list, container, false);
        // Requires the arguments that newInstance sets; the bean stored there replaces the empty
        // default.
        tabBean = (NineNewTabBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public NineNewTabBean getTabBean() {
        return tabBean;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        return IndexNineNewFragment.getFloatBtnLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexNineNewFragment.getFloatBtnNumLayout();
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
    public void onPause() {
        super.onPause();
        isPaused = 1;
    }
}
