/*
 * Loads the rush-buy rounds on each loadData call and builds the pager and the indicator from
 * them. markRounds picks the round on now, one pager page is made for each round, and a listener
 * each way keeps the two views on the same position. The loading and error views are switched
 * around each request. An error or an empty answer leaves the pager untouched and arms the reload
 * button.
 */
package com.belnetra.shoppingguide.page.index.ddq.presenter;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.belnetra.shoppingguide.model.RushBuyRoundBean;
import com.belnetra.shoppingguide.network.ApiClient;
import com.belnetra.shoppingguide.network.ApiSigner;
import com.belnetra.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.belnetra.shoppingguide.page.index.ddq.IndexDdqParentView;
import com.belnetra.shoppingguide.ui.adapter.FragmentListAdapter;
import com.belnetra.shoppingguide.ui.widget.HackyViewPager;
import com.belnetra.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The rush-buy rounds: they fill the indicator (time and state) and the pager (one goods list a
 * round), both at the round on now; a tap on a round moves the pager, a page change the
 * indicator. A failed load shows the error view, whose reload button loads again.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqParentView view;

    public IndexDdqPresenterImpl(IndexDdqParentView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // A reload starts from the loading state, so the error view left by a failed try is hidden
        // first.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiSigner.encodeApi("ddq/rounds"));
        ApiClient.create("https://mapi.shop.example/").getRushBuyRounds(ApiSigner.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    // An empty list counts as a failure, so showRounds and markRounds always get
                    // at least one round.
                    if (response.getStatus() == 0 && response.getData() != null && !response.getData().isEmpty()) {
                        showRounds(response.getData());
                    } else {
                        showError();
                    }
                }, throwable -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    showError();
                });
    }

    /**
     * Marks each round's state at the time now and returns the round on now: the last one started
     * by then, or the first, still to come, when none has started. The rounds come in start order.
     */
    static int markRounds(List<RushBuyRoundBean> rounds, long now) {
        // Starts at 0, so when no round has started, the first one, still to come, is returned.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            // Because the test is <=, rounds with the same start time resolve to the later one in
            // the list. Example: starts 10, 12 and 14 with now 13 give current 1.
            if (rounds.get(i).getStart_time() <= now) {
                current = i;
            }
        }
        for (int i = 0; i < rounds.size(); i++) {
            RushBuyRoundBean round = rounds.get(i);
            // In the example above, round 0 is STARTED, 1 is ON_NOW and 2 is UPCOMING. With now 9,
            // current is 0 but all three rounds, round 0 included, are UPCOMING, since the
            // start-time test comes first.
            round.setStatus(round.getStart_time() > now ? RushBuyRoundBean.UPCOMING
                    : i == current ? RushBuyRoundBean.ON_NOW : RushBuyRoundBean.STARTED);
        }
        return current;
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        // The device clock is read once, so all rounds are marked against the same moment.
        int current = markRounds(rounds, System.currentTimeMillis());
        final List<IndexDdqNewListFragment> pages = new ArrayList<>();
        for (RushBuyRoundBean round : rounds) {
            pages.add(IndexDdqNewListFragment.newInstance(round));
        }
        final HackyViewPager pager = view.getViewPager();
        pager.setAdapter(new FragmentListAdapter(view.getPagerFragmentManager(), pages));
        final RecyclerIndicatorView indicator = view.getIndicator();
        indicator.setRounds(rounds);
        // Jumps without scrolling; the page change then comes back to the indicator through the
        // listener below.
        indicator.setOnItemSelectedListener(position -> pager.setCurrentItem(position, false));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
            }
        });
        // Both are set directly because the pager's listener fires only on a change of page, so at
        // current 0 the indicator would otherwise get no position.
        pager.setCurrentItem(current, false);
        indicator.setCurrentItem(current);
        // The round tabs appear only once there are rounds to show.
        view.getTabBar().setVisibility(View.VISIBLE);
    }

    private void showError() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // The listener is set again on each failure, and each tap starts a whole new loadData.
        view.getReloadButton().setOnClickListener(v -> loadData());
    }
}
