/*
 * Provides the bottom bar of the download manager, which switches between an edit layout (clear,
 * edit) and an operate layout (check-all, delete, more, complete). Taps are forwarded to a
 * BatchSelection listener that the host supplies through setListener; until it is set, those taps
 * do nothing. The host drives the mode with enterOperateMode and exitEditMode, reports the
 * selection size through updateButtons, and reports tab switches through onTabSelected.
 * updateButtons reads the total count from the hosting DownloadActivity, so the view must sit
 * inside that activity.
 */
package com.velvotro.browser.download.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.velvotro.browser.callback.BatchSelection;
import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.common.ui.CommonCheckBox1;
import com.velvotro.browser.download.DownloadActivity;

public class OperateView extends RelativeLayout implements View.OnClickListener {
    private View editLayout;
    private View operateLayout;
    private View clearView;
    private View editView;
    private CommonCheckBox1 checkAllBox;
    private View checkAllView;
    private View deleteView;
    private View moreView;
    private View completeView;
    /**
     * Null until setListener is called. Every click branch except check-all tests it first.
     */
    private BatchSelection listener;

    public OperateView(Context context) {
        this(context, null);
    }

    public OperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates view_operate into this layout itself, so the views that bindViews looks up are
        // its own children. Both constructors end with all listeners bound.
        init();
    }

    private void bindViews() {
        editLayout = findViewById(R.id.ll_edit);
        operateLayout = findViewById(R.id.ll_operate);
        clearView = findViewById(R.id.tv_clear);
        editView = findViewById(R.id.tv_edit);
        checkAllBox = (CommonCheckBox1) findViewById(R.id.cb_check_all);
        checkAllView = findViewById(R.id.tv_check_all);
        deleteView = findViewById(R.id.tv_delete);
        moreView = findViewById(R.id.tv_more);
        completeView = findViewById(R.id.tv_complete);
    }

    private void init() {
        inflate(getContext(), R.layout.view_operate, this);
        bindViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        clearView.setOnClickListener(this);
        editView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        completeView.setOnClickListener(this);
        checkAllBox.setOnClickListener(this);
    }

    public void exitEditMode() {
        editLayout.setVisibility(View.VISIBLE);
        operateLayout.setVisibility(GONE);
        // Clears the check-all box so that the next entry into operate mode starts unchecked.
        checkAllBox.setChecked(false);
    }

    public void setListener(BatchSelection listener) {
        this.listener = listener;
    }

    /**
     * Index 0 restores the edit bar and keeps the operate bar only if it was already on screen.
     * Any other index hides both bars. In either case an analytics pair naming the tab is logged.
     */
    public void onTabSelected(int index) {
        String action = "下载tab";
        if (index == 0) {
            editLayout.setVisibility(View.VISIBLE);
            operateLayout.setVisibility(isOperateVisible() ? View.VISIBLE : View.GONE);
        } else {
            editLayout.setVisibility(View.GONE);
            operateLayout.setVisibility(View.GONE);
            action = "文件tab";
        }
        UrlUtils.logPair("下载管理",action);
    }

    public boolean isOperateVisible() {
        // isShown is true only when the bar and every ancestor are visible and the view is
        // attached to a window. A hidden parent therefore makes this false even if the bar itself
        // is VISIBLE.
        return operateLayout.isShown();
    }

    public void enterOperateMode() {
        editLayout.setVisibility(View.GONE);
        operateLayout.setVisibility(View.VISIBLE);
    }

    /**
     * With nothing checked, delete and more are disabled while complete stays enabled. One or more
     * checked items enable all three.
     */
    public void updateButtons(int checkedCount) {
        if (checkedCount == 0) {
            deleteView.setEnabled(false);
            moreView.setEnabled(false);
            completeView.setEnabled(true);
        } else if (checkedCount == 1) {
            deleteView.setEnabled(true);
            moreView.setEnabled(true);
            completeView.setEnabled(true);
        } else {
            deleteView.setEnabled(true);
            moreView.setEnabled(true);
            completeView.setEnabled(true);
        }
        int sourceCount = ((DownloadActivity) getContext()).getDownloadCount();
        // Check-all is ticked only when the checked count equals the total: 3 of 3 ticks it and 2
        // of 3 clears it. Zero checked out of zero items also ticks it.
        checkAllBox.setChecked(sourceCount == checkedCount);
    }

    public void setEditEnabled(boolean isEnabled){
        editView.setEnabled(isEnabled);
        clearView.setEnabled(isEnabled);
    }
    public View getCheckAllView() {
        return checkAllView;
    }

    public View getViewMore()
    {
        return moreView;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear:
                if (listener != null) {
                    listener.clear();
                }
                break;
            case R.id.tv_edit:
                if (listener != null) {
                    listener.startEditing();
                }
                break;
            case R.id.tv_complete:
                if (listener != null) {
                    listener.finishEditing();
                }
                break;
            case R.id.tv_delete:
                if (listener != null) {
                    listener.requestDeleteChecked();
                }
                break;
            case R.id.cb_check_all:
                // The click is replayed on the check-all label. The selection logic for both
                // therefore lives in whatever listener the host attaches to the view returned by
                // getCheckAllView.
                checkAllView.performClick();
                break;
            case R.id.tv_more:
                if (listener != null) {
                    listener.toggleMoreMenu();
                }
                break;
        }
    }

    public void setCheckedAll(boolean checked) {
        checkAllBox.setChecked(checked);
    }
}
