/*
 * A vertical, light-grey container for search suggestions that registers itself with ConfigManager
 * as a preference listener in every constructor. It holds the current keywords and a
 * SuggestionEvent. The only preference change it reacts to is an empty "suggestion_event" string,
 * which clears that event list. resetSuggestions records new keywords and removes all child views,
 * and unregisterEvents removes the listener registration.
 */
package com.velvotro.browser.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velvotro.browser.callback.PreferenceListener;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.vclibrary.bean.SuggestionEvent;

/**
 * 快捷搜索suggestion view 展示.
 */
public class SearchSuggestionView extends LinearLayout implements PreferenceListener {
    private static final String TAG = SearchSuggestionView.class.getSimpleName();

    private String currKeyWords;
    private OpenUrlDelegate openUrlDelegate;
    private SuggestionEvent suggestionEvent;

    public SearchSuggestionView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        registerEvents();
        setOrientation(LinearLayout.VERTICAL);
        // Bottom padding of 10 dp, converted to pixels for the current display.
        setPadding(0, 0, 0, DimensionUtils.dpToPx(getContext(), 10.0F));
        setBackgroundColor(Color.argb(0xFF, 0xF4, 0xF4, 0xF4));
        suggestionEvent = new SuggestionEvent();
    }

    private void registerEvents() {
        ConfigManager.getInstance().addListener(this);
    }

    /**
     * Counterpart to the registration every constructor makes through initView; call it when the
     * view is discarded.
     */
    public void unregisterEvents() {
        ConfigManager.getInstance().removeListener(this);
    }

    /**
     * Replaces the keywords and removes every child view, leaving the container empty until new
     * children are added.
     */
    public void resetSuggestions(String keyWords) {
        setCurrKeyWords(keyWords);
        removeAllViews();
    }

    @Override
    public void onStringChanged(String key, String value) {
        // A non-empty value, or any other key, leaves the events untouched.
        if ("suggestion_event".equals(key)) {
            if (TextUtils.isEmpty(value)) {
                suggestionEvent.getEvents().clear();
            }
        }
    }

    @Override
    public void onIntChanged(String key, int value) {

    }

    public void setCurrKeyWords(String keyWords) {
        currKeyWords = keyWords;
    }

    @Override
    public void onBooleanChanged(String key, boolean value) {

    }

    interface OpenUrlDelegate {

    }

    public void setOpenUrlDelegate(OpenUrlDelegate delegate) {
        openUrlDelegate = delegate;
    }

    public SearchSuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchSuggestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
