/*
 * Adapts the generic file list to documents. It tags the list as doc, parses cursor rows into
 * DocInfo and renders each with a DocumentFileItem. Its openFile override opens a tapped document
 * through FileOpenUtil. A tap logs an analytics pair first, and when the item has no path or
 * opening throws, a toast reports that the file does not exist.
 */
package com.velvotro.browser.download.view;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.bean.DocInfo;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.FileOpenUtil;
import com.velvotro.browser.utils.MediaListParser;

import java.io.File;
import java.util.List;

public class DocListView extends AbstractFileListView<DocInfo> {

    public DocListView(Context context) {
        this(context, null);
    }

    public DocListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getFileType() {
        return "doc";
    }

    @Override
    protected void openFile(AdapterView<?> parent, View view, int position, long id) {
        // The analytics pair is recorded on each tap, before it is known whether the file can be
        // opened.
        UrlUtils.logPair("下载管理","文档文件条目");
        try {
            DocInfo info = adapter.getItem(position);
            if (info.getPath() != null) {
                FileOpenUtil.openFile(new File(info.getPath()), getContext());
                // Returning here skips the toast, so only an item without a path or an exception
                // reaches it.
                return;
            }
        } catch (Exception e) {
            // Any exception from the lookup or from opening is printed and then falls through to
            // the toast below.
            e.printStackTrace();
        }
        CustomToast.getInstance().showPlainResText(R.string.openfile_no_exist);
    }

    @Override
    protected List<DocInfo> parseCursor(Cursor cursor) {
        return MediaListParser.parseDocs(cursor, queryHandler);
    }

    @Override
    protected View createItemView(Context context, DocInfo itemData, ViewGroup parentView, int position) {
        return new DocumentFileItem(context);
    }

    @Override
    protected void bindItemView(View view, int position, DocInfo itemData,boolean isScrollState) {
        ((DocumentFileItem)view).bindData(itemData);
    }
}
