/*
 * Adapts the generic file list to APK files. It tags the list as type apk, turns a query cursor
 * into ApkInfo items through MediaListParser, and creates and binds one ApkItemView per row.
 */
package com.velvotro.browser.download.view;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.velvotro.browser.bean.ApkInfo;
import com.velvotro.browser.utils.MediaListParser;

import java.util.List;

public class ApkListView extends AbstractFileListView<ApkInfo> {

    public ApkListView(Context context) {
        this(context, null);
    }

    public ApkListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getFileType() {
        return "apk";
    }

    @Override
    protected List<ApkInfo> parseCursor(Cursor cursor) {
        // The APK parser is given the Context, where the audio, document and image lists pass
        // queryHandler instead.
        return MediaListParser.parseApks(cursor, getContext());
    }

    @Override
    protected View createItemView(Context context, ApkInfo itemData, ViewGroup parentView, int position) {
        return new ApkItemView(context);
    }

    /**
     * createItemView here returns only ApkItemView instances, which is what the cast relies on;
     * the scroll flag is forwarded for icon loading.
     */
    @Override
    protected void bindItemView(View view, int position, ApkInfo itemData,boolean isScrollState) {
        ((ApkItemView)view).bindData(itemData,isScrollState);
    }
}
