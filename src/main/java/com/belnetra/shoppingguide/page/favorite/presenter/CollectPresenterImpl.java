/*
 * Binds the favourites page. init builds a GoodsListLoader that fetches pages through request and
 * fills the adapter, then wires the page's controls. A data observer on that adapter recomputes
 * the counts and the check-box states after every full data change. The set of chosen ids is the
 * one piece of state that manage mode, the check boxes, the counts and delete all read and write.
 */
package com.belnetra.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.belnetra.shoppingguide.model.NormGoodsBean;
import com.belnetra.shoppingguide.model.ResponseGoodsList;
import com.belnetra.shoppingguide.network.ApiClient;
import com.belnetra.shoppingguide.network.ApiSigner;
import com.belnetra.shoppingguide.page.favorite.CollectView;
import com.belnetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.belnetra.shoppingguide.ui.adapter.GoodsListAdapter;
import com.belnetra.shoppingguide.ui.list.GoodsListLoader;
import com.belnetra.shoppingguide.ui.widget.toast.ToastHelper;
import com.belnetra.shoppingguide.util.common.LoginChecker;
import com.dataoke.shoppingguide.app299437.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The signed-in user's favourites (GoodsListLoader), with the counts of all and of the invalid
 * (expired) ones. The manage control switches choosing on and off: a tap chooses a goods, the
 * check boxes choose all or the invalid ones, and delete removes the chosen on the server and
 * loads the list again. Signed out, the page shows the not-signed-in view.
 */
public class CollectPresenterImpl implements CollectPresenter, GoodsListLoader.PageRequest {
    /**
     * ApiClient.create lets the api.base.url system property take the place of this address.
     */
    private static final String BASE_URL = "https://mapi.shop.example/";
    private final CollectView view;
    /**
     * The ids (NormGoodsBean.getId) of the favourites chosen for deletion; emptied whenever manage
     * mode is switched.
     */
    private final Set<String> chosen = new HashSet<>();
    private GoodsListLoader listLoader;
    private boolean managing;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final Activity activity = view.getHostActivity();
        // The first status view is left null. The empty view is found next to the loading view, so
        // both must share a parent in the layout.
        listLoader = new GoodsListLoader(activity, view.getRecyclerGoodsList(), new LinearLayoutManager(activity), this)
                .setStatusViews(null, view.getLinearLoading(), view.getLinearErrorReload(), view.getBtnErrorReload(),
                        ((View) view.getLinearLoading().getParent()).findViewById(R.id.relative_empty_base))
                .setRefreshLayout(view.getSwipeToLoadLayout());
        // Only onChanged is overridden, so the counts refresh on full notifications, such as the
        // one choose sends, and not on range changes.
        listLoader.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showCounts();
            }
        });
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(
                v -> activity.startActivity(new Intent(activity, UserLoginActivity.class)));
        view.getTvCollectManage().setOnClickListener(v -> setManaging(!managing));
        // The click has already toggled the box, so isChecked gives its new state.
        view.getCheckboxCollectAll().setOnClickListener(v -> choose(((CheckBox) v).isChecked(), false));
        view.getCheckboxCollectInvalid().setOnClickListener(v -> choose(((CheckBox) v).isChecked(), true));
        view.getLinearCollectDelete().setOnClickListener(v -> deleteChosen());
    }

    @Override
    public void requestData(int requestType) {
        // Checked on every request, so signing in or out takes effect at the next load; while
        // signed out, the manage bar is hidden and nothing is fetched.
        boolean loggedIn = LoginChecker.isLoggedIn(view.getHostActivity());
        view.getLinearNotLogin().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getLinearCollectManage().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (loggedIn) {
            listLoader.load(requestType);
        }
    }

    @Override
    public Observable<ResponseGoodsList> request(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiSigner.encodeApi("user/collect-list"));
        // The token ties the list to the signed-in user.
        params.put("token", LoginChecker.getToken(view.getHostActivity()));
        return ApiClient.create(BASE_URL).getGoodsList(ApiSigner.signParams(params, view.getHostActivity()));
    }

    /** A favourite is invalid once its end time has passed. */
    static boolean isInvalid(NormGoodsBean goods) {
        try {
            // Parsed in the device's time zone; text that does not parse counts as still valid.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(goods.getEnd_time()).before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    private void setManaging(boolean managing) {
        this.managing = managing;
        // Clearing in both directions means every manage session starts with nothing chosen.
        chosen.clear();
        int shown = managing ? View.VISIBLE : View.GONE;
        view.getLinearAllCbx().setVisibility(shown);
        view.getLinearInvalidCbx().setVisibility(shown);
        view.getLinearCollectDelete().setVisibility(shown);
        view.getTvCollectManage().setText(managing ? R.string.collect_manage_done : R.string.collect_manage);
        // Passes the live set, not a copy, while managing, and null otherwise.
        listLoader.getAdapter().setChosen(managing ? chosen : null);
    }

    /** Checked, chooses all favourites or only the invalid ones; unchecked, chooses none. */
    private void choose(boolean checked, boolean invalidOnly) {
        GoodsListAdapter adapter = listLoader.getAdapter();
        // Clearing first makes an unchecked box choose nothing, since the loop runs only while
        // checked is true.
        chosen.clear();
        for (int i = 0; checked && i < adapter.getItemCount(); i++) {
            // With 5 favourites of which 2 have expired, checking the invalid box chooses just
            // those 2 ids.
            if (!invalidOnly || isInvalid(adapter.getItem(i))) {
                chosen.add(adapter.getItem(i).getId());
            }
        }
        // This full notification also reaches showCounts through the observer, which sets both
        // boxes from the new choice; if every favourite has expired, both boxes end up checked.
        adapter.notifyDataSetChanged();
    }

    /** The counts of all and of the invalid favourites; each box is checked while it is what is chosen. */
    private void showCounts() {
        GoodsListAdapter adapter = listLoader.getAdapter();
        // The sets are keyed by id, so a duplicate id is counted once.
        Set<String> all = new HashSet<>();
        Set<String> invalid = new HashSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            all.add(adapter.getItem(i).getId());
            if (isInvalid(adapter.getItem(i))) {
                invalid.add(adapter.getItem(i).getId());
            }
        }
        // Drops chosen ids that are no longer in the list, for example after a reload.
        chosen.retainAll(all);
        view.getTvCollectAllNum().setText(String.valueOf(all.size()));
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid.size()));
        // With 5 favourites, 2 of them invalid and exactly those 2 chosen, the all box is
        // unchecked and the invalid box is checked; an empty list leaves both unchecked.
        view.getCheckboxCollectAll().setChecked(!all.isEmpty() && chosen.equals(all));
        view.getCheckboxCollectInvalid().setChecked(!invalid.isEmpty() && chosen.equals(invalid));
    }

    private void deleteChosen() {
        // With nothing chosen, no request is sent.
        if (chosen.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiSigner.encodeApi("user/collect-delete"));
        params.put("token", LoginChecker.getToken(view.getHostActivity()));
        // A HashSet keeps no order, so the ids are joined in no fixed order.
        params.put("ids", TextUtils.join(",", chosen));
        ApiClient.create(BASE_URL).deleteCollect(ApiSigner.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus() == 0) {
                        chosen.clear();
                        // After a delete the list loads again as a first load, and the observer
                        // then refreshes the counts; manage mode stays on.
                        requestData(70002);
                    } else {
                        // A non-zero status and a failed request show the same toast, and the
                        // choice is kept so the delete can be tried again.
                        ToastHelper.show(view.getHostActivity().getString(R.string.collect_delete_failed));
                    }
                }, throwable -> ToastHelper.show(view.getHostActivity().getString(R.string.collect_delete_failed)));
    }
}
