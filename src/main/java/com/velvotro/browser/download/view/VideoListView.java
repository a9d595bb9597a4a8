/*
 * Supplies the video-specific hooks of the generic file list: cursor rows are parsed into
 * VideoInfo by MediaListParser with the inherited queryHandler, each row is a VideoItem, and
 * binding forwards the scroll state so the thumbnail loader receives it.
 */
package com.velvotro.browser.download.view;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.velvotro.browser.bean.VideoInfo;
import com.velvotro.browser.utils.MediaListParser;

import java.util.List;

public class VideoListView extends AbstractFileListView<VideoInfo> {

    public VideoListView(Context context) {
        this(context, null);
    }

    public VideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<VideoInfo> parseCursor(Cursor cursor) {
        return MediaListParser.parseVideos(cursor,queryHandler);
    }

    /**
     * The cast is valid because createItemView always returns a VideoItem.
     */
    @Override
    protected void bindItemView(View view, int position, VideoInfo entity, boolean scrollState) {
        ((VideoItem)view).bind(entity,scrollState);
    }

    @Override
    public String getFileType() {
        return "video";
    }

    @Override
    protected View createItemView(Context context, VideoInfo info, ViewGroup parent, int viewType) {
        return new VideoItem(context);
    }
}
