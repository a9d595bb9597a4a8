/*
 * Row view for one browsing-history entry. bind shows the title, shows the URL as the summary, and
 * loads the site's cached icon from the app's files directory, falling back to a default icon. It
 * also sets the checkbox from the entry's selected flag. The checkbox's change callback writes the
 * new state back into the entry and notifies the item listener. In edit mode a tap flips the
 * checkbox. Outside edit mode a tap opens the URL, and a long press asks the edit callback to turn
 * edit mode on and checks this row.
 */
package com.velvotro.browser.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.Analytics;
import com.velvotro.browser.callback.ToggleCallback;
import com.velvotro.browser.common.ui.CommonCheckBox1;
import com.velvotro.browser.common.ui.OnVisibilityChangeListener;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.UrlUtils;

/**
 * 浏览历史项
 */
public class HistoryItem extends LinearLayout {

    private TextView titleView;
    private TextView summaryView;
    private ImageView iconView;
    private CommonCheckBox1 checkBox;

    private boolean editMode = false;

    /**
     * The checkbox callback uses this without a null check, so setListeners must run before the
     * checkbox state changes.
     */
    private HistoryItemListener listener;
    private ToggleCallback editListener;

    private HistoryEntry entry;

    public HistoryItem(Context context) {
        this(context, null);
    }

    public HistoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.history_list_row, this);
        titleView = (TextView) findViewById(R.id.common_tv_title);
        summaryView = (TextView) findViewById(R.id.common_tv_summary);
        iconView = (ImageView) findViewById(R.id.common_img_icon);
        checkBox = (CommonCheckBox1) findViewById(R.id.common_check);
        checkBox.setOnCheckedChangedListener(new OnVisibilityChangeListener() {
            @Override
            public void onVisibilityChanged(View view, boolean visible) {
                // The entry is kept in step with the checkbox here, so entry must be bound by the
                // time the callback fires.
                entry.selected = visible;
                listener.onSelectionChanged();
            }
        });
    }

    public void bind(HistoryEntry entry) {
        this.entry = entry;
        String url = entry.url;
        summaryView.setText(url);
        titleView.setText(this.entry.title);
        String fileName = UrlUtils.getIconFileName(this.entry.url);
        // Icons are cached per URL in an icon folder inside the app's private files directory,
        // under the file name UrlUtils derives from the URL.
        String iconPath = String.format("%s/%s/%s", getContext().getFilesDir().toString(), "icon", fileName);
        Bitmap bitmap = FileUtils.loadBitmap(iconPath);
        if (bitmap != null) {
            iconView.setImageBitmap(bitmap);
        } else {
            iconView.setImageDrawable(getResources().getDrawable(R.drawable.icon_default));
        }
        checkBox.setChecked(this.entry.selected);
        // Background and text colors are set on every bind, so a row's styling does not depend on
        // what it showed before.
        findViewById(R.id.common_ll_root).setBackgroundResource(R.drawable.common_list_row1);
        titleView.setTextColor(getResources().getColorStateList(R.color.common_font_color_selector_2));
        summaryView.setTextColor(getResources().getColor(R.color.common_font_color_10));
    }

    /**
     * Only shows or hides the checkbox. The checked state itself is left alone.
     */
    public void setEditMode(boolean b) {
        editMode = b;
        if (editMode) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    public void setListeners(HistoryItemListener listener, ToggleCallback editListener) {
        this.listener = listener;
        this.editListener = editListener;
    }


    /**
     * In edit mode a tap only flips the checkbox. Outside edit mode it opens the URL and logs an
     * analytics pair, and with no listener set it does nothing.
     */
    public void onItemClick() {
        if (editMode) {
            // 处理列表项点击事件
            boolean b = checkBox.isChecked();
            b = !b;
            checkBox.setChecked(b);
        } else {
            if (listener != null) {
                listener.openUrl(entry.url);
                Analytics.logPair("收藏和历史", "历史记录");
            }
        }
    }

    /**
     * Returns true only when it has just switched into edit mode, so the caller can consume the
     * long press. It returns false if the row is already in edit mode or has no edit callback.
     */
    public boolean onItemLongPress() {
        if (!editMode && editListener != null) {
            // 长按的时候,打开编辑模式
            if (editListener != null) {
                editListener.onToggled(true);
                // The pressed row starts out selected in the new edit mode.
                checkBox.setChecked(true);
                return true;
            }
        }
        return false;
    }

}
