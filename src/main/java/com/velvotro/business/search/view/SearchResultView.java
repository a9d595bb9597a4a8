/*
 * Shows search suggestions for a typed keyword. search debounces: it removes any queued
 * SuggestionTask from the logic handler and posts a new one 200 ms later, so fast typing ends in
 * one request for the latest text. The task's callback switches to the UI thread, turns the JSON
 * array of title and url objects into SuggestionItems, and gives them with the current keyword to
 * a RecommendAdapter. The adapter is attached to the ListView only in addHeader. Scroll state
 * changes go to the listener passed to setListeners.
 */
package com.velvotro.business.search.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velvotro.browser.callback.Marker;
import com.velvotro.browser.R;
import com.velvotro.browser.history.HistoryItemListener;
import com.velvotro.browser.history.HistoryChangeListener;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.Logger;
import com.velvotro.business.search.adapter.RecommendAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import search.suggestion.engine.core.FillInputListener;
import search.suggestion.engine.core.SuggestionCallback;
import search.suggestion.engine.core.SuggestionTask;
import search.suggestion.engine.core.model.SuggestionItem;

public class SearchResultView extends RelativeLayout {
    private RecommendAdapter adapter;
    private FillInputListener actionListener;
    /**
     * Stops addHeader from adding the header twice. removeHeader resets it.
     */
    private boolean headerAdded;
    private HistoryItemListener historyManager;
    private String keyword;
    private LayoutInflater inflater;
    private ListView resultList;
    /**
     * The last queued task, kept so that a newer search or clear can remove it before it runs.
     */
    private Runnable pendingSearch;
    private HistoryChangeListener scrollListener;
    private SuggestionCallback searchCallback = new SuggestionCallback() {
        @Override
        public void onResult(final String rawJson) {
            ThreadManager.getUiHandler().post(new Runnable() {
                @Override
                public void run() {
                    // An empty response, or a keyword cleared while the request ran, empties the
                    // list instead of parsing.
                    if (TextUtils.isEmpty(rawJson) || TextUtils.isEmpty(SearchResultView.this.keyword)) {
                        SearchResultView.this.showResults(null);
                    } else {
                        SearchResultView.this.parseResults(rawJson);
                    }
                }
            });
        }
    };

    public SearchResultView(Context context) {
        this(context, null);
    }

    public SearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflater = LayoutInflater.from(context);
        initListView();
        initAdapter();
    }

    private void initAdapter() {
        this.adapter = new RecommendAdapter(getContext());
    }

    /**
     * Expects [{"title": ..., "url": ...}, ...]. getString throws when a key is missing, and the
     * catch ends the loop while keeping the items already read. For example, if the second of
     * three objects has no url, only the first is shown.
     */
    private void parseResults(String raw) {
        Logger.logError("SearchResultView", "Result2 = " + raw);
        List<SuggestionItem> results = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(raw);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                String title = obj.getString("title");
                String url = obj.getString("url");
                SuggestionItem item = new SuggestionItem();
                item.title = title;
                item.url = url;
                results.add(item);
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
        showResults(results);
        // The view is made visible only on this path, never for empty or cleared results.
        setVisibility(View.VISIBLE);
    }

    private void showResults(List<SuggestionItem> results) {
        List<SuggestionItem> data;
        // A null argument becomes an empty list, so the adapter always receives a list.
        if (results == null) {
            data = new ArrayList<>();
        } else {
            data = results;
        }
        // The keyword is set before the data, so rows built from this data highlight against it.
        this.adapter.setKeyword(this.keyword);
        this.adapter.updateData(data);
    }

    @SuppressLint({"InflateParams"})
    private void initListView() {
        this.inflater.inflate(R.layout.view_search_result, this);
        this.resultList = (ListView) findViewById(R.id.lv_result_part2);
        this.resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Every scroll state change (start, fling, stop) fires the listener, while
                // per-frame onScroll is ignored.
                SearchResultView.this.scrollListener.onHistoryChanged();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void clear() {
        // A null keyword makes any response still in flight show an empty list. Removing the
        // queued task stops one that has not started yet.
        this.keyword = null;
        if (this.pendingSearch != null) {
            ThreadManager.getLogicHandler().removeCallbacks(this.pendingSearch);
        }
        showResults(null);
    }

    public void addHeader(View header) {
        if (!this.headerAdded) {
            this.resultList.addHeaderView(header);
            this.headerAdded = true;
        }
        // The adapter is set again on every call, after the header has been added.
        this.resultList.setAdapter(this.adapter);
    }

    public void search(String k, boolean local) {
        this.keyword = k;
        // A null or empty keyword is stored but posts nothing, and any task already queued stays
        // in place.
        if (!TextUtils.isEmpty(this.keyword)) {
            if (this.keyword.length() > 2048) {
                // Keywords longer than 2048 characters are cut to their first 2048.
                this.keyword = this.keyword.substring(0, 2048);
            }
            if (this.pendingSearch != null) {
                ThreadManager.getLogicHandler().removeCallbacks(this.pendingSearch);
            }
            this.pendingSearch = new SuggestionTask(this.keyword, this.searchCallback);
            // For example, typing "a", "ab", "abc" less than 200 ms apart runs only the "abc"
            // task.
            ThreadManager.getLogicHandler().postDelayed(this.pendingSearch, 200);
        }
    }

    public void setHideImListener(Marker imListener) {
    }

    public void setListeners(HistoryItemListener handler, FillInputListener actionListener, HistoryChangeListener scrollListener) {
        this.historyManager = handler;
        this.actionListener = actionListener;
        this.scrollListener = scrollListener;
        this.adapter.setListeners(handler, actionListener);
    }

    public void removeHeader(View header) {
        this.resultList.removeHeaderView(header);
        // Resetting the flag lets the next addHeader add a header again.
        this.headerAdded = false;
    }
}
