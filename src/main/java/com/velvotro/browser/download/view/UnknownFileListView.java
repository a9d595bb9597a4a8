/*
 * Fills the generic file list with files of the "other" category: cursor rows become UnknownInfo
 * through MediaListParser, each row is an UnknownFileItem bound to its entity, and a tap opens the
 * file from its path.
 */
package com.velvotro.browser.download.view;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velvotro.browser.R;
import com.velvotro.browser.bean.UnknownInfo;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.FileOpenUtil;
import com.velvotro.browser.utils.MediaListParser;
import com.velvotro.browser.analytics.UrlUtils;

import java.io.File;
import java.util.List;

public class UnknownFileListView extends AbstractFileListView<UnknownInfo> {

    public UnknownFileListView(Context context) {
        this(context, null);
    }

    public UnknownFileListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<UnknownInfo> parseCursor(Cursor cursor) {
        return MediaListParser.parseUnknown(cursor,queryHandler);
    }

    /**
     * The cast holds because createItemView below only creates UnknownFileItem rows.
     */
    @Override
    protected void bindItemView(View view, int position, UnknownInfo entity, boolean scrollState) {
        ((UnknownFileItem)view).bind(entity);
    }

    @Override
    public String getFileType() {
        return "other";
    }

    @Override
    protected View createItemView(Context context, UnknownInfo info, ViewGroup parent, int viewType) {
        return new UnknownFileItem(context);
    }

    @Override
    protected void openFile(AdapterView<?> parent, View view, int position, long id) {

        UrlUtils.logPair("下载管理","其他条目");
        // A null path, or any exception from getItem or from opening, ends in the not-found toast;
        // only a successful open returns early.
        try {
            UnknownInfo info = adapter.getItem(position);
            if (info.getPath()!=null){
                FileOpenUtil.openFile(new File(info.getPath()),getContext());
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        CustomToast.getInstance().showPlainResText(R.string.openfile_no_exist);
    }
}
