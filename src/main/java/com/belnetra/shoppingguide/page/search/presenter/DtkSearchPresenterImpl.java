/*
 * Wires the search page's views to the server's word lists and to the keyword history. init joins
 * the field to the search icon, passes every text change to suggest, and hooks up the suggestion
 * list and the clear-history control. loadData fetches the hot words and the categories, and
 * refresh redraws the history from LastKeywordStore. Tags, suggestions and the search icon all go
 * through view.applyKeyword. onKeywordApplied takes an applied keyword, hides the suggestions,
 * records the keyword and opens the results. Requests run on the io scheduler and answer on the
 * main thread, and their failures are dropped with no message.
 */
package com.belnetra.shoppingguide.page.search.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belnetra.shoppingguide.cache.keyword.LastKeywordStore;
import com.belnetra.shoppingguide.model.BaseResponse;
import com.belnetra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.belnetra.shoppingguide.network.ApiClient;
import com.belnetra.shoppingguide.network.ApiService;
import com.belnetra.shoppingguide.network.ApiSigner;
import com.belnetra.shoppingguide.page.search.DtkSearchFragmentView;
import com.belnetra.shoppingguide.page.search.SearchResultActivity;
import com.belnetra.shoppingguide.util.system.KeyboardUtils;
import com.dataoke.shoppingguide.app299437.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The in-app search page: hot words, categories and the history as tags, suggestions while
 * typing; an applied keyword goes on top of the history and opens its results.
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    private final DtkSearchFragmentView view;
    /**
     * The suggestion request still pending, if any. suggest unsubscribes it before starting a new
     * one, so an older, slower answer can't replace the list for newer text.
     */
    private Subscription suggesting;

    public DtkSearchPresenterImpl(DtkSearchFragmentView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // The callback reads the keyword when the icon is tapped, so it uses whatever the field
        // holds at that moment.
        AllSearchPresenterImpl.joinSearchBar(view.getEditText(), view.getSearchIconView(),
                () -> view.applyKeyword(view.getKeyword()));
        view.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a field of only spaces counts as empty and hides the
                // suggestions without sending a request.
                suggest(s.toString().trim());
            }
        });
        // The list's items are the strings of the ArrayAdapter that suggest sets, hence the cast.
        view.getRelativeWordList().setOnItemClickListener((parent, item, position, id) ->
                view.applyKeyword((String) parent.getItemAtPosition(position)));
        view.getClearHistoryView().setOnClickListener(v -> {
            // refresh redraws the history tags after clearing, and showTags hides their container
            // because the list is now empty.
            LastKeywordStore.clearHistory();
            refresh();
        });
    }

    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiSigner.encodeApi("search/hot-words"));
        // The hot words come as Goods_Search_Hot_New objects, and only their names become tags.
        onMainThread(api().getSearchHotWords(ApiSigner.signParams(params, view.getHostActivity())))
                .subscribe(response -> {
                    List<String> names = new ArrayList<>();
                    for (Goods_Search_Hot_New hotWord : response.getData()) {
                        names.add(hotWord.getName());
                    }
                    showTags(view.getHotListView(), view.getHotFlowLayout(), names);
                }, error -> {
                });
        // Categories use the same word-list request as suggestions but with a null keyword, so no
        // keyword param is sent.
        requestWords("search/categories", null).subscribe(
                response -> showTags(view.getCategoryListView(), view.getCategoryFlowLayout(), response.getData()),
                error -> {
                });
    }

    @Override
    public void refresh() {
        showTags(view.getHistoryListView(), view.getHistoryFlowLayout(), LastKeywordStore.getHistory());
    }

    @Override
    public void onKeywordApplied(Goods_Search_Hot_New keyword) {
        // suggest("") cancels a pending suggestion request and hides the list before the results
        // page opens.
        suggest("");
        LastKeywordStore.addHistory(keyword.getName());
        KeyboardUtils.hideSoftInput(view.getEditText(), 0);
        view.getHostActivity().startActivity(SearchResultActivity.createIntent(view.getHostActivity(),
                keyword.getName(), SearchResultActivity.SCOPE_SITE));
    }

    /** Shows the suggestions for the keyword, or hides them for an empty one. */
    private void suggest(String keyword) {
        if (suggesting != null) {
            suggesting.unsubscribe();
        }
        // Hidden first, so no stale suggestions stay on screen while the new answer is pending.
        view.getRelativeWordLayout().setVisibility(View.GONE);
        if (keyword.isEmpty()) {
            return;
        }
        suggesting = requestWords("search/suggest", keyword).subscribe(response -> {
            view.getRelativeWordList().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                    android.R.layout.simple_list_item_1, response.getData()));
            // An empty answer keeps the list hidden.
            view.getRelativeWordLayout().setVisibility(response.getData().isEmpty() ? View.GONE : View.VISIBLE);
        }, error -> {
        });
    }

    /**
     * Hides the whole container when the list is empty. The click listener reads from the same
     * words list, so a tag's position maps to the word it shows.
     */
    private void showTags(View container, TagFlowLayout flowLayout, final List<String> words) {
        container.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flowLayout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
        flowLayout.setOnTagClickListener((tag, position, parent) -> {
            view.applyKeyword(words.get(position));
            return true;
        });
    }

    /**
     * Signs the params for a route that answers a list of strings. A null keyword leaves the
     * keyword param out (categories), and any other keyword adds it (suggestions).
     */
    private Observable<BaseResponse<List<String>>> requestWords(String route, String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiSigner.encodeApi(route));
        if (keyword != null) {
            params.put("keyword", keyword);
        }
        return onMainThread(api().getSearchWords(ApiSigner.signParams(params, view.getHostActivity())));
    }

    /**
     * Runs the request on io and delivers on the main thread, so subscribers may touch views.
     */
    private static <T> Observable<T> onMainThread(Observable<T> request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static ApiService api() {
        return ApiClient.create("https://mapi.shop.example/");
    }
}
