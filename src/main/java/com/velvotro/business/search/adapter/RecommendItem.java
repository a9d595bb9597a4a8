/*
 * Shows a list row with a suggestion's title, URL and icon, and highlights the title and URL
 * against a search keyword away from the UI thread. bind posts a HighlightTask to the logic thread
 * for each non-empty field. Each task reports through a callback, which drops the result unless
 * its keyword equals the row's keyword at that moment, and otherwise sets the HTML text on the UI
 * thread. setup must come before bind, since bind reads the keyword and onClick uses the
 * listeners. Tapping the arrow fills the URL into the input, and tapping the rest of the row opens
 * it.
 */
package com.velvotro.business.search.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.history.HistoryItemListener;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.UrlUtils;

import search.suggestion.engine.core.FillInputListener;
import search.suggestion.engine.core.HighlightCallback;
import search.suggestion.engine.core.HighlightTask;
import search.suggestion.engine.core.model.SuggestionItem;

public class RecommendItem extends LinearLayout implements View.OnClickListener {
    private SuggestionItem itemData;
    private TextView summaryView;
    private HighlightTask summaryTask;
    /**
     * The callback may run on any thread. The keyword check drops a result for a keyword the row
     * no longer holds, such as a late "ab" result after setup switched to "abc".
     */
    private HighlightCallback summaryCallback = new HighlightCallback() {
        @Override
        public void onHighlight(final String keyword, final String html) {
            if (TextUtils.equals(keyword, RecommendItem.this.keyword) && RecommendItem.this.summaryView != null) {
                ThreadManager.postUi(new Runnable() {
                    @Override
                    public void run() {
                        // The returned string is parsed as HTML and shown as styled text.
                        RecommendItem.this.summaryView.setText(Html.fromHtml(html));
                    }
                });
            }
        }
    };
    private TextView titleView;
    private HighlightTask titleTask;
    /**
     * Works the same way as the summary callback, but writes to the title view.
     */
    private HighlightCallback titleCallback = new HighlightCallback() {
        @Override
        public void onHighlight(final String keyword, final String html) {
            if (TextUtils.equals(keyword, RecommendItem.this.keyword) && RecommendItem.this.titleView != null) {
                ThreadManager.postUi(new Runnable() {
                    @Override
                    public void run() {
                        RecommendItem.this.titleView.setText(Html.fromHtml(html));
                    }
                });
            }
        }
    };
    private HistoryItemListener historyListener;
    private ImageView iconView;
    private FillInputListener iconListener;
    private ImageView arrowView;
    private String keyword;

    public RecommendItem(Context context) {
        this(context, null);
    }

    public RecommendItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.recommend_item, this);
        this.titleView = (TextView) findViewById(R.id.common_tv_title);
        this.summaryView = (TextView) findViewById(R.id.common_tv_summary);
        this.iconView = (ImageView) findViewById(R.id.common_img_icon);
        this.arrowView = (ImageView) findViewById(R.id.common_img_right);
        // The arrow and the row share this one listener, and onClick tells them apart by the view
        // passed in.
        this.arrowView.setOnClickListener(this);
        setOnClickListener(this);
    }

    public void bind(SuggestionItem data) {
        this.itemData = data;
        // A null item only clears itemData and leaves the text, icon and background from the
        // previous bind on screen.
        if (this.itemData == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.itemData.title)) {
            String title = this.itemData.title;
            String currentKeyword = this.keyword;
            // Title text is set only by the highlight callback. With a null keyword the view keeps
            // its earlier text, while an empty keyword still posts a task.
            if (currentKeyword != null) {
                this.titleTask = new HighlightTask(title, currentKeyword, this.titleCallback);
                ThreadManager.postLogic(this.titleTask);
            }
        }
        if (!TextUtils.isEmpty(this.itemData.url)) {
            String url = this.itemData.url;
            String currentKeyword = this.keyword;
            if (currentKeyword != null) {
                // The URL, not a description, goes into the summary line.
                this.summaryTask = new HighlightTask(url, currentKeyword, this.summaryCallback);
                ThreadManager.postLogic(this.summaryTask);
            }
        }
        // Reads "<filesDir>/icon/<UrlUtils.toFileName(url)>" synchronously on the calling thread,
        // even when the URL is empty.
        Bitmap bitmap = FileUtils.readBitmap(String.format("%s/%s/%s", getContext().getFilesDir().toString(), "icon", UrlUtils.toFileName(this.itemData.url)));
        if (bitmap != null) {
            this.iconView.setImageBitmap(bitmap);
        } else {
            // Used whenever readBitmap returns null, for example when no icon file exists for this
            // URL.
            this.iconView.setImageDrawable(getResources().getDrawable(R.drawable.icon_default));
        }
        setBackgroundResource(R.drawable.common_list_row1);
        this.titleView.setTextColor(getResources().getColorStateList(R.color.common_font_color_selector_2));
    }

    public void setup(HistoryItemListener historyHandler, FillInputListener actionListener, String keyword) {
        this.historyListener = historyHandler;
        this.iconListener = actionListener;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        // The arrow puts the URL into the input for more editing. Any other click opens the URL,
        // but only when a history listener is set.
        if (v.equals(this.arrowView)) {
            this.iconListener.onFillInput(this.itemData.url);
        } else if (this.historyListener != null) {
            this.historyListener.openUrl(this.itemData.url);
        }
    }
}
