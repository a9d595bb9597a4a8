/*
 * A list row view that inflates ytb_video_item into itself and binds the quality, format, size and
 * download text views. A tap on the download text starts a download of the row's stream: it first
 * notifies the VideoActionListener, then hands the referrer URL, stream URL, a file name, a MIME
 * type and the size to DownloadStarter.
 */
package com.velvotro.browser.ytbdownload;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.EventTracker;
import com.velvotro.browser.download.DownloadStarter;
import com.velvotro.browser.vclibrary.bean.YouTubeVidVo;

public class YtbVideoItem extends LinearLayout implements View.OnClickListener {
    private VideoActionListener downloadListener;
    private TextView qualityView;
    private TextView formatView;
    private TextView sizeView;
    private TextView downloadButton;
    private YouTubeVidVo.VideoInfo videoInfo;
    private YouTubeVidVo.DownloadInfo downloadInfo;

    public YtbVideoItem(Context context) {
        this(context, null);
    }

    public YtbVideoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.ytb_video_item, this);
        qualityView = (TextView) findViewById(R.id.video_quality);
        formatView = (TextView) findViewById(R.id.video_format);
        sizeView = (TextView) findViewById(R.id.video_size);
        downloadButton = (TextView) findViewById(R.id.video_download_click);
        downloadButton.setOnClickListener(this);

    }


    /**
     * Returns early when the stream URL is empty; otherwise the quality is logged with
     * EventTracker before the download starts.
     */
    @Override
    public void onClick(View v) {

        if(TextUtils.isEmpty(downloadInfo.getUrl()))return;
        EventTracker.logKeyValue("视频下载插件", "下载按钮", downloadInfo.getQuality());
        if (downloadListener != null) {
            downloadListener.onDownloadClicked();
        }
        // The file name is the title plus the lowercased type, while the MIME type keeps the
        // original case; title "clip" with type "MP4" gives clip.mp4 and video/MP4. An empty size
        // string counts as 0, and any other must parse as a long or Long.parseLong throws.
        DownloadStarter.startDownload(
                videoInfo.getUrl(), //refer url
                downloadInfo.getUrl(), //download url
                null,//useragent
                "youtube.com",//domain
                "attachment;filename=\"" + downloadInfo.getTitle() + "." + downloadInfo.getType().toLowerCase() + "\"",//file name
                "video/" + downloadInfo.getType(),//mime type
                Long.parseLong(TextUtils.isEmpty(downloadInfo.getSize()) ? "0" : downloadInfo.getSize())//file size
        );
    }
}
