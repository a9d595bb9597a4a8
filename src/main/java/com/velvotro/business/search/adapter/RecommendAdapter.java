/*
 * Shows SuggestionItem rows as RecommendItem views. The adapter stores the history handler, the
 * fill-input listener and the current keyword, and passes all three to each row in bindView before
 * binding its data. Rows bound before setListeners or setKeyword is called get null values.
 */
package com.velvotro.business.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvotro.browser.base.BaseListAdapter;
import com.velvotro.browser.history.HistoryItemListener;

import search.suggestion.engine.core.FillInputListener;
import search.suggestion.engine.core.model.SuggestionItem;

public class RecommendAdapter extends BaseListAdapter<SuggestionItem> {
    private HistoryItemListener historyHandler;
    private FillInputListener actionListener;
    private String keyword;

    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view, int position, SuggestionItem data) {
        // The cast relies on the views passed here being ones that newView built.
        RecommendItem item = (RecommendItem) view;
        // setup must run before bind, because bind reads the keyword to start highlighting.
        item.setup(this.historyHandler, this.actionListener, this.keyword);
        item.bind(data);
    }

    @Override
    public View newView(Context context, SuggestionItem data, ViewGroup parent, int position) {
        return new RecommendItem(context);
    }

    public void setListeners(HistoryItemListener historyHandler, FillInputListener actionListener) {
        this.historyHandler = historyHandler;
        this.actionListener = actionListener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
