/*
 * Drives a paged goods list over a RecyclerView. A PageRequest makes each page's observable, the
 * loader keeps the last page and the server's total, and results go into a GoodsListAdapter. load
 * starts again from page 1, and the scroll listener asks for page + 1 once the last row is visible
 * while fewer goods are shown than total. Only one request runs at a time: a new one unsubscribes
 * the pending one, and loading is null when nothing is pending. The status views, refresh layout
 * and float button are set through the chained setters, and any left unset is skipped.
 */
package com.belnetra.shoppingguide.ui.list;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belnetra.shoppingguide.model.ResponseGoodsList;
import com.belnetra.shoppingguide.network.ApiClient;
import com.belnetra.shoppingguide.network.ApiSigner;
import com.belnetra.shoppingguide.ui.adapter.GoodsListAdapter;
import com.belnetra.shoppingguide.ui.widget.toast.ToastHelper;
import com.dataoke.shoppingguide.app299437.R;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One way for the goods lists to load: 70004 (first load) and 70002 (reload) show the loading
 * view, 70001 (pull-to-refresh) does not; a failure of it or of a next page only shows a toast
 * while the list shows goods or has no error view (the picks), otherwise a failure shows the error
 * view, whose reload button loads again. An empty first page shows the empty view, the list's
 * end asks for the next page, and the float button shows the position (current/total) while
 * scrolling and goes back to the top on a tap. A loader made again for a list keeps the goods
 * that the list shows until its own answer comes.
 */
public class GoodsListLoader {
    /**
     * Goods per page; every page request sends it, so page 3 covers goods 41 to 60.
     */
    private static final int PAGE_SIZE = 20;

    public interface PageRequest {
        Observable<ResponseGoodsList> request(int page);
    }

    /** A page of a goods list route, asked with that route's own params. */
    public static Observable<ResponseGoodsList> requestPage(Activity activity, String route, Map<String, Object> params,
                                                            int page) {
        // Writes into the caller's map, so that map gains the route, page and page_size entries.
        params.put("", ApiSigner.encodeApi(route));
        params.put("page", page);
        params.put("page_size", PAGE_SIZE);
        return ApiClient.create("https://mapi.shop.example/").getGoodsList(ApiSigner.signParams(params, activity));
    }

    /** The pages of a goods list route for a category (cid; 0: all). */
    public static PageRequest categoryPages(final Activity activity, final String route, final int cid) {
        // A fresh map for each page, so params from an earlier page never carry over.
        return page -> {
            Map<String, Object> params = new HashMap<>();
            params.put("cid", cid);
            return requestPage(activity, route, params, page);
        };
    }

    private final Activity activity;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final GoodsListAdapter adapter;
    private final PageRequest pageRequest;
    private View statusBase;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private SwipeToLoadLayout refreshLayout;
    private View floatLayout;
    private View floatNumLayout;
    private View floatToTopLayout;
    /**
     * The last page loaded successfully.
     */
    private int page;
    /**
     * The goods count the server reports, compared with the adapter's count in hasNextPage.
     */
    private int total;
    /**
     * Non-null while a request is pending, and the scroll listener asks for no page then.
     */
    private Subscription loading;

    public GoodsListLoader(Activity activity, RecyclerView recyclerView, LinearLayoutManager layoutManager,
                           PageRequest pageRequest) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.pageRequest = pageRequest;
        // Any other adapter on the list is replaced by a new, empty GoodsListAdapter.
        adapter = recyclerView.getAdapter() instanceof GoodsListAdapter
                ? (GoodsListAdapter) recyclerView.getAdapter() : new GoodsListAdapter(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Removes earlier scroll listeners, so a loader made again for the same list drops the old
        // loader's paging and float button.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                showFloatButton(newState != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                showFloatButton(recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
                // Example: with total 45 and 40 goods shown, a last visible position of 39 reaches
                // 40 - 1, so page 3 is asked for with type 70003. Once 45 are shown, hasNextPage
                // is false.
                if (loading == null && hasNextPage()
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    request(page + 1, 70003);
                }
            }
        });
    }

    /** A category list page's loader: a goods list route's pages for cid, its views and its float button. */
    public static GoodsListLoader forPage(GoodsListPage page, View reloadButton, String route, int cid) {
        return new GoodsListLoader(page.getHostActivity(), page.getRecyclerView(), page.getLayoutManager(),
                categoryPages(page.getHostActivity(), route, cid))
                .setStatusViews(null, page.getLoadingLayout(), page.getErrorReloadLayout(), reloadButton,
                        page.getEmptyBaseLayout())
                .setRefreshLayout(page.getSwipeToLoadLayout())
                .setFloatButton(page.getFloatButtonLayout(), page.getFloatNumLayout(), page.getToTopLayout());
    }

    /** The loading, error and empty views, the reload button, and the container they stand in. */
    public GoodsListLoader setStatusViews(View statusBase, View loadingView, View errorView, View reloadButton,
                                          View emptyView) {
        this.statusBase = statusBase;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.emptyView = emptyView;
        // The reload button must be given; it reloads page 1 with type 70002, which shows the
        // loading view.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(70002);
            }
        });
        return this;
    }

    public GoodsListLoader setRefreshLayout(SwipeToLoadLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        return this;
    }

    /** The float button: its container, the current/total part and the back-to-top part. */
    public GoodsListLoader setFloatButton(View floatLayout, View floatNumLayout, View floatToTopLayout) {
        this.floatLayout = floatLayout;
        this.floatNumLayout = floatNumLayout;
        this.floatToTopLayout = floatToTopLayout;
        return this;
    }

    public GoodsListAdapter getAdapter() {
        return adapter;
    }

    public void load(int requestType) {
        // Any type but 70001 covers the list with the loading view. A pull-to-refresh only clears
        // an error view that is showing, so the list stays visible while it refreshes.
        if (requestType != 70001) {
            showStatus(loadingView);
        } else if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            showStatus(null);
        }
        // Every load restarts at page 1, and the first-page branch then replaces the whole list.
        request(1, requestType);
    }

    public boolean hasNextPage() {
        // With total 0, before any answer, this is false, so scrolling never asks for more before
        // the first page arrives.
        return adapter.getItemCount() < total;
    }

    private void request(final int requestedPage, final int requestType) {
        if (loading != null) {
            // Unsubscribing drops the earlier answer, so a late next page can't be appended after
            // a page 1 reload has started.
            loading.unsubscribe();
        }
        loading = pageRequest.request(requestedPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        // Cleared first, so the next scroll may ask again even after a failure.
                        loading = null;
                        // A null answer, a status other than 0, or missing data count as a
                        // failure, the same as a thrown error.
                        if (response == null || response.getStatus() != 0 || response.getData() == null) {
                            onFailure(requestType);
                            return;
                        }
                        stopRefreshing();
                        // page moves only on success, so a failed next page is asked for again on
                        // the next scroll to the end.
                        page = requestedPage;
                        total = response.getData().getTotal();
                        if (requestedPage == 1) {
                            adapter.setData(response.getData().getList());
                            // Only a first page decides whether the empty view shows; later pages
                            // leave the status as it is.
                            showStatus(adapter.getItemCount() == 0 ? emptyView : null);
                            // Back to the top, since a first page replaces what was shown.
                            recyclerView.scrollToPosition(0);
                        } else {
                            adapter.addData(response.getData().getList());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = null;
                        onFailure(requestType);
                    }
                });
    }

    private void onFailure(int requestType) {
        stopRefreshing();
        // Example: a next page (70003) failing with 40 goods shown only gives a toast, while a
        // first load (70004) failing with 40 goods kept from an earlier loader shows the error
        // view.
        if ((requestType == 70001 || requestType == 70003) && (adapter.getItemCount() > 0 || errorView == null)) {
            showStatus(null);
            ToastHelper.show(activity.getString(R.string.load_failed));
        } else {
            showStatus(errorView);
        }
    }

    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /** Shows one of the loading, error and empty views (or none) and the list behind them. */
    private void showStatus(View shown) {
        // Null views are skipped, so a loader with only some of the status views still works.
        for (View status : new View[]{loadingView, errorView, emptyView}) {
            if (status != null) {
                status.setVisibility(status == shown ? View.VISIBLE : View.GONE);
            }
        }
        if (statusBase != null) {
            // The container is gone when no status view is shown, so it doesn't cover the list.
            statusBase.setVisibility(shown == null ? View.GONE : View.VISIBLE);
        }
    }

    /** The position while the list moves, back-to-top while it rests away from the top. */
    public void showFloatButton(boolean scrolling) {
        if (floatLayout == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        // Example: at rest with the first visible position 0, the whole button is hidden; at rest
        // at position 12, back-to-top shows.
        floatLayout.setVisibility(first > 0 || scrolling ? View.VISIBLE : View.GONE);
        floatNumLayout.setVisibility(scrolling ? View.VISIBLE : View.GONE);
        floatToTopLayout.setVisibility(scrolling ? View.GONE : View.VISIBLE);
        ((TextView) floatNumLayout.findViewById(R.id.tv_float_btn_num_current))
                .setText(String.valueOf(layoutManager.findLastVisibleItemPosition() + 1));
        ((TextView) floatNumLayout.findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(total));
        // Set again on each call, replacing the earlier listener.
        floatToTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                // Hides the button now that the list is back at its top.
                floatLayout.setVisibility(View.GONE);
            }
        });
    }
}
