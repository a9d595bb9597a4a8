/*
 * Fills the generic file list with archives: cursor rows become ZipInfo through MediaListParser,
 * each row is a ZipFileItem, and a tap opens the archive from its path.
 */
package com.velvotro.browser.download.view;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velvotro.browser.R;
import com.velvotro.browser.bean.ZipInfo;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.FileOpenUtil;
import com.velvotro.browser.utils.MediaListParser;
import com.velvotro.browser.analytics.UrlUtils;

import java.io.File;
import java.util.List;

public class ZipListView extends AbstractFileListView<ZipInfo> {

    /**
     * Unlike the sibling lists, this constructor calls super(context) directly instead of
     * this(context, null).
     */
    public ZipListView(Context context) {
        super(context);
    }

    public ZipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<ZipInfo> parseCursor(Cursor cursor) {
        return MediaListParser.parseZips(cursor,queryHandler);
    }

    /**
     * The cast holds because createItemView only creates ZipFileItem rows.
     */
    @Override
    protected void bindItemView(View view, int position, ZipInfo entity, boolean scrollState) {
        ((ZipFileItem)view).bind(entity);
    }

    @Override
    public String getFileType() {
        return "zip_file";
    }

    @Override
    protected View createItemView(Context context, ZipInfo info, ViewGroup parent, int viewType) {
        return new ZipFileItem(context);
    }

    @Override
    protected void openFile(AdapterView<?> parent, View view, int position, long id) {

        UrlUtils.logPair("下载管理","RAR条目");
        ZipInfo info = adapter.getItem(position);
        // A null item, a null path or an exception all fall through to the not-found toast; after
        // an exception the exception text is shown first for 5000, so two toasts are requested.
        if (info != null) {
            try {
                if (info.getPath()!=null){
                    FileOpenUtil.openFile(new File(info.getPath()),getContext());
                    return;
                }
            }catch (Exception e){
                e.printStackTrace();
                CustomToast.getInstance().showTimedText(e.toString(),5000);
            }
        }

        CustomToast.getInstance().showPlainResText(R.string.openfile_no_exist);
    }
}
