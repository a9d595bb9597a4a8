/*
 * Drives a find-in-page bar. Typed text and Enter presses go to SearchCallback as the query, and
 * prev/next/close presses are forwarded to it too. updateResultCount writes back the
 * "current/total" text and enables or disables the arrows. Two pieces of state tie the methods
 * together: the searching flag, where setSearching(false) also clears the query, and the
 * container's top margin, which show() sets from the bar's height and hideNow() puts back to zero.
 * All views are looked up from the activity in the constructor, and onPageStart hides the bar and
 * clears the search when a new page starts.
 */
package com.velvotro.browser.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.callback.ActionHandler;
import com.velvotro.browser.impl.WebViewClientImpl;
import com.velvotro.browser.utils.DimensionUtils;

/**
 * Find-in-page bar at the top of the screen. It forwards the query and prev/next presses to
 * SearchCallback, and pushes the content container down while it is shown. As an ActionHandler,
 * show() and showNow() show the bar, hideNow() hides it, and isShown() reports whether it is
 * visible.
 */
public class FindInPageBar implements
        View.OnClickListener, ActionHandler, WebViewClientImpl.PageStartListener {
    private LemonBaseActivity activity;
    private View searchTopBar;
    private ImageButton closeButton;
    private TextView resultText;
    private EditText searchInput;
    private View controlLayout, prevLayout, nextLayout, inputLayout;
    private ImageView prevIcon;
    private View nextIcon;
    /**
     * Changed only through setSearching and read by isSearching, which
     * FullScreenController.showBars uses to show this bar in place of the top bar.
     */
    private boolean searching = false;
    /**
     * View pushed below the bar through its top margin; its layout params must be
     * RelativeLayout.LayoutParams, because adjustTopMargin and hideNow cast them to that type.
     */
    private ViewGroup container;
    private SearchCallback callback;

    /**
     * Views are found through the activity, so its content view must already hold these ids;
     * otherwise the lookups return null and binding the listeners throws a NullPointerException.
     */
    public FindInPageBar(LemonBaseActivity activity, SearchCallback callback, ViewGroup
            container) {
        this.activity = activity;
        this.callback = callback;
        this.container = container;
        bindViews();
    }

    /**
     * Uses the window token of whichever view currently has focus; with no focused view or no
     * input service it does nothing.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (imm != null && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    private View findView(int id) {
        return activity.findViewById(id);
    }

    private void bindViews() {
        searchTopBar = findView(R.id.search_page_top);
        // hideNow runs before the other views are looked up, which works because it only touches
        // searchTopBar, container and the focused view; the bar starts hidden with the container
        // at margin zero.
        hideNow();
        searchInput = (EditText) findView(R.id.edit_text_search_page);
        controlLayout = findView(R.id.search_control_layout);
        prevLayout = findView(R.id.search_page_prev_layout);
        prevIcon = (ImageView) findView(R.id.search_page_prev_iv);
        nextLayout = findView(R.id.search_page_next_layout);
        nextIcon = findView(R.id.search_page_next_iv);
        closeButton = (ImageButton) findView(R.id.imagebutton_close_search_page);
        resultText = (TextView) findView(R.id.search_page_result_tv);
        inputLayout = findView(R.id.search_input_layout);
        bindListeners();
    }

    /**
     * Applies the margin only while the current top margin is zero or less, so repeated show()
     * calls keep the first value until hideNow sets it back to 0. Example: a bar 150 px tall with
     * DimensionUtils.dpToPx(activity, 4) returning 12 gives 150 - 12 - 1 = 137 px.
     */
    private void adjustTopMargin() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                container.getLayoutParams();
        if (layoutParams.topMargin <= 0) {
            int margin = searchTopBar.getHeight() - DimensionUtils.dpToPx(activity, 4) - 1;
            layoutParams.setMargins(0, margin, 0, 0);

            // Setting the params back makes the container request a new layout with the changed
            // margin.
            container.setLayoutParams(layoutParams);
        }
    }

    /**
     * Setting the input to empty fires textWatcher, which sends an empty query to the callback and
     * hides the count and arrows; the GONE calls below hide those views directly as well.
     */
    private void resetSearch() {
        resultText.setText("");
        searchInput.setText("");
        searchInput.setHint(activity.getString(R.string.search_page_tip));
        controlLayout.setVisibility(View.GONE);
        resultText.setVisibility(View.GONE);
        inputLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Only afterTextChanged acts. On every edit, including setText from code, it resets the count
     * text to the normal color, forwards the whole text as the query, and shows the count and
     * arrow controls only when the text is not empty.
     */
    TextWatcher textWatcher = new TextWatcher
            () {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            resultText.setTextColor(activity.getResources().getColor(R.color.black54));
            resultText.setText("");
            callback.onSearchQueryChanged(s.toString());
            resultText.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            controlLayout.setVisibility(!TextUtils.isEmpty(s.toString()) ? View.VISIBLE : View
                    .GONE);
        }
    };

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        searchInput.addTextChangedListener(textWatcher);
        // On Enter the keyboard closes, the current text is sent as the query again, and focus
        // leaves the input.
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    hideKeyboard();
                    callback.onSearchQueryChanged(searchInput.getText().toString());
                    searchInput.clearFocus();
                    resultText.setVisibility(TextUtils.isEmpty(searchInput.getText().toString()) ?
                            View.GONE : View.VISIBLE);
                    controlLayout.setVisibility(!TextUtils.isEmpty(searchInput.getText()
                            .toString()) ? View.VISIBLE : View.GONE);
                    com.velvotro.browser.analytics.AnalyticsUtils.logPair("页面内查找",
                            "提交关键词（页面内查找");
                }
                // Returning false leaves the key event unconsumed, so the EditText's own key
                // handling still runs.
                return false;
            }
        });
        prevLayout.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
    }

    /**
     * showSoftInput targets the given view, which is why showNow requests focus on the input
     * before calling this.
     */
    private void showKeyboard(EditText input) {
        Context context = input.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, 0);
    }

    /**
     * 页面跳转时，关闭搜索栏
     */
    @Override
    public void onPageStart() {
        // Acts only while the bar is visible: it clears the flag and the query, then hides the bar
        // and zeroes the container margin. Unlike close2, it does not call the callback's
        // onSearchClosed.
        if (isShown()) {
            setSearching(false);
            hideNow();
        }
    }

    /**
     * Shows the bar and pushes the container down without opening the keyboard.
     */
    @Override
    public void show() {
        searchTopBar.setVisibility(View.VISIBLE);
        adjustTopMargin();
    }

    /**
     * Shows the bar and opens the keyboard on the input, leaving the container margin unchanged.
     */
    @Override
    public void showNow() {
        searchTopBar.setVisibility(View.VISIBLE);
        searchInput.requestFocus();
        showKeyboard(searchInput);
    }

    @Override
    public boolean isShown() {
        return searchTopBar.getVisibility() == View.VISIBLE;
    }

    /**
     * Besides hiding the keyboard and bar, it sets the container's top margin to 0, so the next
     * show() computes the margin again.
     */
    @Override
    public void hideNow() {
        hideKeyboard();
        searchTopBar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                container.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        container.setLayoutParams(layoutParams);
    }

    public boolean isSearching() {
        return searching;
    }

    /**
     * Close-button path. Clearing the flag already resets the query; then the callback learns the
     * search is closed, the views are reset again, and the bar and keyboard are hidden.
     */
    public void close2() {
        setSearching(false);
        callback.onSearchClosed();
        resetSearch();
        searchTopBar.setVisibility(View.GONE);
        hideKeyboard();
    }

    @Override
    public void hideAnimated() {

    }

    /**
     * @param searching 在点击关闭按钮的时候，或者页面跳转时候变为false
     */
    public void setSearching(boolean searching) {

        this.searching = searching;

        // Turning searching off always clears the query and result views; turning it on changes
        // only the flag.
        if (searching == false) {
            resetSearch();
        }
    }

    /**
     * @param matchNumber 即currentIndex
     * @param count       需要检索的元素个数
     */
    public void updateResultCount(int matchNumber, int count) {
        // Example: (0, 0) shows "0/0" in the no-result color with both arrows disabled; (1, 5)
        // shows "1/5" with previous disabled and next enabled; (5, 5) disables next.
        if (matchNumber == 0 && count == 0) {
            resultText.setTextColor(activity.getResources().getColor(R.color
                    .search_no_result_color));
        } else {
            resultText.setTextColor(activity.getResources().getColor(R.color.black54));
        }
        resultText.setText(matchNumber + "/" + count);
        // Layouts and icons get the same enabled state, so the click target and the icon's look
        // both follow the match position.
        prevLayout.setEnabled(count != 0 && matchNumber != 1);
        nextLayout.setEnabled(count != 0 && matchNumber != count);
        prevIcon.setEnabled(count != 0 && matchNumber != 1);
        nextIcon.setEnabled(count != 0 && matchNumber != count);
    }

    /**
     * 查找页面中的元素
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Previous and next only forward to the callback and
        // leave the count display to updateResultCount.
        switch (v.getId()) {
            case R.id.clear_search_tv:
                resetSearch();
                break;
            case R.id.imagebutton_close_search_page:
                close2();
                break;
            case R.id.search_page_prev_layout://上一个
                callback.onPrevMatch();
                com.velvotro.browser.analytics.AnalyticsUtils.logPair("页面内查找",
                        "切换上一个（页面内查找)");
                break;
            case R.id.search_page_next_layout://下一个
                com.velvotro.browser.analytics.AnalyticsUtils.logPair("页面内查找",
                        "切换下一个（页面内查找)");
                callback.onNextMatch();
                break;
            default:
                break;
        }
    }
}
