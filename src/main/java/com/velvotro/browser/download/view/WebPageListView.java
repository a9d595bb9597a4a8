/*
 * Lists saved web pages, which come from SavedPageManager rather than a database cursor, so
 * parseCursor is a no-op and queryCurrentType loads the list directly. Tapping a row sends its
 * file path to BrowserActivity to load it; deleting removes the selected files through FileDeleter
 * and then reloads the list.
 */
package com.velvotro.browser.download.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.download.savedpage.SavedPageInfo;
import com.velvotro.browser.download.savedpage.SavedPageManager;
import com.velvotro.browser.download_refactor.filename.FileDeleter;
import com.velvotro.browser.library.util.ListUtils;

import java.util.List;

public class WebPageListView extends AbstractFileListView<SavedPageInfo> {

    public WebPageListView(Context context) {
        this(context, null);
    }

    public WebPageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns null because this list never parses a cursor; queryCurrentType supplies the data.
     */
    @Override
    protected List<SavedPageInfo> parseCursor(Cursor cursor) {
        return null;
    }

    @Override
    protected void bindItemView(View view, int position, SavedPageInfo entity, boolean scrollState) {
        ((WebPageItem) view).bind(entity);
    }

    @Override
    public String getFileType() {
        return "web_page";
    }

    @Override
    protected String getMimeType() {
        return "message/rfc822";
    }

    @Override
    protected View createItemView(Context context, SavedPageInfo info, ViewGroup parent, int viewType) {
        return new WebPageItem(context);
    }

    /**
     * Deletion goes straight to confirmDelete instead of touching the media store.
     */
    @Override
    protected void deleteFromMediaStore(List<SavedPageInfo> list) {
        confirmDelete(list);
    }

    @Override
    protected void deleteSelectedFiles(List<SavedPageInfo> selectedFiles) {
        // List mode is restored before the empty check, so even an empty selection leaves editing
        // mode.
        activity.showListMode();
        if (selectedFiles.isEmpty()) return;
        for (int i = 0; i < selectedFiles.size(); i++) {
            FileDeleter.deleteFile(selectedFiles.get(i).getPath());
        }
        // Reloading from SavedPageManager afterwards drops the deleted pages from the adapter.
        queryCurrentType();
    }


    @Override
    protected void queryCurrentType() {
        // A null result is passed to the adapter as-is; the empty-view check below covers both
        // null and empty.
        List<SavedPageInfo> infoList = SavedPageManager.getSavedPages(activity);
        adapter.swapData(infoList);
        // 无文件时显示空view
        activity.updateEmptyView(infoList == null || ListUtils.isEmpty(infoList));
    }

    @Override
    protected void openFile(AdapterView<?> parent, View view, int position, long id) {
        UrlUtils.logPair("下载管理", "离线网页条目");
        SavedPageInfo savedPageInfo = adapter.getItem(position);
        Intent intent = new Intent(getContext(), BrowserActivity.class);
        intent.setAction("com.velvotro.browser.BrowserActivity.load.savedpage");
        // Opening uses the info's file while deletion uses getPath().
        intent.putExtra("com.velvotro.browser.BrowserActivity.type.load.savedpage.data", savedPageInfo.file.getAbsolutePath());
        // The later cast to Activity for overridePendingTransition(0, 0) requires this view's
        // context to be an Activity; the zero arguments switch off the transition animation.
        getContext().startActivity(intent);

        ((Activity) getContext()).overridePendingTransition(0, 0);
    }
}
