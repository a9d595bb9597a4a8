/*
 * Specialises the generic file list for audio. It tags the list as audio, parses cursor rows into
 * MusicInfo through MediaListParser with queryHandler, and creates and binds one AudioItem per
 * row.
 */
package com.velvotro.browser.download.view;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.velvotro.browser.bean.MusicInfo;
import com.velvotro.browser.utils.MediaListParser;

import java.util.List;

public class AudioListView extends AbstractFileListView<MusicInfo> {

    public AudioListView(Context context) {
        super(context);
    }

    public AudioListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getFileType() {
        return "audio";
    }

    @Override
    protected List<MusicInfo> parseCursor(Cursor cursor) {
        return MediaListParser.parseMusic(cursor, queryHandler);
    }

    @Override
    protected View createItemView(Context context, MusicInfo itemData, ViewGroup parentView, int position) {
        return new AudioItem(context);
    }

    /**
     * AudioItem.bindData takes no scroll flag because its icon is a fixed resource with nothing to
     * load.
     */
    @Override
    protected void bindItemView(View view, int position, MusicInfo itemData,boolean isScrollState) {
        ((AudioItem)view).bindData(itemData);
    }
}
