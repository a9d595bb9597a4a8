/*
 * Provides the edit-mode bar for file lists, with complete, delete, more and select-all controls.
 * It starts hidden and passes every action to the BatchSelection.ProviderBatch set through
 * setOperateListener. It asks that listener for checked and total counts to enable buttons and to
 * keep the select-all box in step. show makes the bar visible, refreshes the buttons and puts the
 * listener into edit mode; hide reverses this. Most entry points skip their work when no listener
 * is set, but updateButtons requires one.
 */
package com.velvotro.browser.download.download;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.callback.BatchSelection;
import com.velvotro.browser.common.ui.CommonCheckBox1;
import com.velvotro.browser.download.DecompresstionFolderActivity;

public class FileDetailOperateView extends LinearLayout implements View.OnClickListener {

    private CommonCheckBox1 checkAllBox;
    private View completeView;
    private View deleteView;
    private View moreView;
    private TextView checkAllText;
    /**
     * Receives every action; when it is a DecompresstionFolderActivity, updateButtons also asks it
     * whether a non-file item locks the more button.
     */
    private BatchSelection.ProviderBatch operateListener;


    public FileDetailOperateView(Context context) {
        this(context, null);
    }


    public FileDetailOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void findViews() {
        completeView = findViewById(R.id.tv_complete);
        deleteView = findViewById(R.id.tv_delete);
        moreView = findViewById(R.id.tv_more);
        checkAllText = (TextView) findViewById(R.id.tv_check_all);
        checkAllBox = (CommonCheckBox1) findViewById(R.id.cb_check_all);
    }

    /**
     * Starts GONE, so the bar takes no space until show is called.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.view_file_detail_operate, this);
        setVisibility(GONE);
        findViews();
        bindClickListeners();

    }

    private void bindClickListeners() {
        completeView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        checkAllText.setOnClickListener(this);
        checkAllBox.setOnClickListener(this);
    }

    /**
     * Takes the checked count from the listener, which is 0 when no listener is set, and updates
     * the buttons for the given file type.
     */
    public void refreshOperations(String type) {
        int checkCount = getCheckedCount();
        updateButtons(checkCount, type);
    }

    public void refreshList() {
        if (operateListener != null) {
            operateListener.reloadItems();
        }
    }

    public void setOperateListener(BatchSelection.ProviderBatch listener) {
        operateListener = listener;
    }

    /**
     * isLocked is true only when the listener is a DecompresstionFolderActivity reporting a
     * non-file item. The box is set when the checked count equals the listener's data count, so 3
     * of 3 turns it on and 2 of 3 turns it off.
     */
    public void updateButtons(int count, String type) {
        boolean isLocked = false;
        if (operateListener instanceof DecompresstionFolderActivity) {
            isLocked = ((DecompresstionFolderActivity) operateListener).hasNonFileItem();
        }
        if (count == 0) {
            refreshButtons(count, type, isLocked);
        } else if (count == 1) {
            refreshButtons(count, type, isLocked);
        } else {
            refreshButtons(count, type, isLocked);
        }
        checkAllBox.setChecked(count == operateListener.getDataCount());
    }

    /**
     * Delete and more need at least one checked item, and the select-all text stays enabled in
     * every case. More is also off for type image or when locked; for decompress_file it is
     * allowed with one item but not with two or more.
     */
    private void refreshButtons(int count, String type, boolean isLocked) {
        if (count == 0) {
            deleteView.setEnabled(false);
            moreView.setEnabled(false);
            checkAllText.setEnabled(true);
        } else if (count == 1) {
            deleteView.setEnabled(true);
            moreView.setEnabled(!"image".equals(type)
                    && !isLocked);
            checkAllText.setEnabled(true);
        } else {
            deleteView.setEnabled(true);
            moreView.setEnabled(!"image".equals(type)
                    && !isLocked
                    && !"decompress_file".equals(type));
            checkAllText.setEnabled(true);
        }
    }


    /**
     * isShown is true only when this view and all its ancestors are visible and it is attached, so
     * a hidden parent makes it false even after show.
     */
    public boolean isShowing() {
        return isShown();
    }


    /**
     * Unchecks the box and hides the bar before the listener is told to leave edit mode.
     */
    public void hide() {
        checkAllBox.setChecked(false);
        setVisibility(GONE);
        if (operateListener != null) {
            operateListener.exitEditMode();
        }
    }

    /**
     * Buttons are refreshed from the counts the listener reports before enterEditMode runs.
     */
    public void show(String type) {
        setVisibility(VISIBLE);
        if (operateListener != null) {
            refreshOperations(type);
            operateListener.enterEditMode();
        }
    }


    /**
     * Passes the query parameters unchanged to the listener's queryItems; without a listener
     * nothing happens.
     */
    public void forwardAsyncOperation(int token, Object cookie, Uri uri, ContentValues values,
                                      String selection, String[] selectionArgs) {
        if (operateListener != null) {
            operateListener.queryItems(token, cookie, uri, values, selection, selectionArgs);
        }
    }

    public View getCheckAllView() {
        return checkAllText;
    }

    public int getCheckedCount() {
        if (operateListener != null) {
            return operateListener.getCheckedCount();
        }
        return 0;
    }

    public View getViewMore() {
        return moreView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complete:
                //完成

                if (operateListener != null) {
                    operateListener.finishEditing();
                }
                break;
            case R.id.tv_delete:
                //删除
                if (operateListener != null) {
                    operateListener.requestDeleteChecked();
                }
                break;
            case R.id.tv_more:
                //更多
                if (operateListener != null) {
                    operateListener.toggleMoreMenu();
                }
                break;
            case R.id.tv_check_all:
                //全选
                if (operateListener != null) {
                    // Toggles: when every item is checked it unchecks all, otherwise it checks
                    // all, and the box mirrors the new state.
                    boolean isAllChecked = operateListener.getCheckedCount() == operateListener.getDataCount();
                    operateListener.setAllChecked(!isAllChecked);
                    checkAllBox.setChecked(!isAllChecked);
                }
                break;
            case R.id.cb_check_all:
                // Routes a tap on the box through the text's click so both controls share the
                // toggle above.
                checkAllText.performClick();
                break;
        }
    }

    public void setCheckedAll(boolean checkedAll) {
        checkAllBox.setChecked(checkedAll);
    }
}
