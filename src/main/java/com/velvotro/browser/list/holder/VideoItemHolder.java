/*
 * Fills one row of a video list from a VideoModel: the quality title, the format extension, the
 * formatted file size and a download button. bind does nothing for any other data type. A click on
 * the download view opens LoadingActivity and hands the URL, a content-disposition string and a
 * "video/" MIME type to DownloadStarter.startDownload. It then notifies the optional
 * VideoActionListener.
 */
package com.velvotro.browser.list.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.activity.LoadingActivity;
import com.velvotro.browser.download.DownloadStarter;
import com.velvotro.browser.utils.FormatUtils;
import com.velvotro.browser.ytbdownload.VideoActionListener;
import com.velvotro.browser.ytbdownload.VideoModel;
import com.velvotro.browser.ytbdownload.YtbVideoActivity;

public class VideoItemHolder extends ViewHolder{

    private VideoActionListener listener;
    private TextView qualityView;
    private TextView formatView;
    private TextView sizeView;
    private TextView downloadView;
    private YtbVideoActivity activity;

    /**
     * The four views are looked up once from the row view and reused on every bind.
     */
    public VideoItemHolder(YtbVideoActivity activity,View v, VideoActionListener listener){
        this.activity = activity;
        this.listener = listener;
        qualityView = (TextView) v.findViewById(R.id.video_quality);
        formatView = (TextView) v.findViewById(R.id.video_format);
        sizeView = (TextView) v.findViewById(R.id.video_size);
        downloadView = (TextView) v.findViewById(R.id.video_download_click);
    }

    @Override
    public void bind(Object data) {
        if(data instanceof VideoModel){
            final VideoModel model = (VideoModel) data;
            String quality = model.title;
            final String downUrl = model.downUrl;
            final String ext = model.ext;
            String size = FormatUtils.formatFileSize(model.filesize);
            // Empty fields clear the text, so a reused row shows nothing from before.
            qualityView.setText(TextUtils.isEmpty(quality) ? "" : quality);
            formatView.setText(TextUtils.isEmpty(ext) ? "" : ext);
            // Both a zero filesize and an empty formatted string show "-".
            if(!TextUtils.isEmpty(size) && model.filesize != 0L){
                sizeView.setText(size);
            }else{
                sizeView.setText("-");
            }
            // Each bind replaces the previous click listener, so a recycled row downloads the
            // model it currently shows.
            downloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity, LoadingActivity.class));
                    // The URL is passed twice. The filename keeps the title and lowercases ext:
                    // title "clip" with ext "MP4" gives attachment;filename="clip.mp4" and the
                    // type "video/MP4". A null ext leaves a trailing dot after the title.
                    DownloadStarter.startDownload(
                            downUrl,
                            downUrl,
                            null, null, "attachment;filename=\""
                                    + model.title + "." + (ext == null ? "" : ext.toLowerCase())+"\"",
                            "video/" + ext, model.filesize);
                    if(listener != null){
                        listener.onDownloadClicked();
                    }
                }
            });
        }
    }
}
