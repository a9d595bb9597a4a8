/*
 * Shows one downloaded video as a list row, using the shared row layout plus a thumbnail. The
 * constructor inflates the layout, caches the child views and hooks the checkbox; bind() then
 * fills them from a VideoInfo and hands the icon to ImageLoader along with the list's scroll
 * state. Checking the box stores the state on the bound VideoInfo and refreshes a hosting
 * FileClassifyDetailActivity.
 */
package com.velvotro.browser.download.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.bean.VideoInfo;
import com.velvotro.browser.common.ui.CommonCheckBox1;
import com.velvotro.browser.common.ui.OnVisibilityChangeListener;
import com.velvotro.browser.download.FileClassifyDetailActivity;
import com.velvotro.browser.utils.DateFormatter;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.image.ImageLoader;

public class VideoItem extends RelativeLayout {

    private CommonCheckBox1 checkBox;
    private ImageView icon;
    private TextView titleText,sizeText,downloadTimeText;
    private VideoInfo videoInfo;

    public VideoItem(Context context) {
        this(context, null);
    }

    public VideoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        RelativeLayout.inflate(getContext(), R.layout.view_video_audio_list_item,this);
        setPadding(36, DimensionUtils.dpToPx(getContext(),8), 0, DimensionUtils.dpToPx(getContext(),8));
        checkBox = (CommonCheckBox1) findViewById(R.id.video_audio_checkbox);
        icon = (ImageView) findViewById(R.id.video_audio_icon);
        titleText = (TextView) findViewById(R.id.video_audio_title);
        sizeText = (TextView) findViewById(R.id.video_audio_size);
        downloadTimeText = (TextView) findViewById(R.id.video_audio_download_time);

        setCheckListener();
    }


    private void setCheckListener() {
        checkBox.setOnCheckedChangedListener(new OnVisibilityChangeListener() {
            @Override
            public void onVisibilityChanged(View view, boolean checkState) {
                // Writes into whatever info the last bind() supplied, so the listener assumes
                // bind() has already run.
                videoInfo.isChecked = checkState;
                if(getContext() instanceof FileClassifyDetailActivity){
                    ((FileClassifyDetailActivity)getContext()).refreshData();
                }
            }
        });
    }

    public void bind(VideoInfo info, boolean isScrollState){
        // Logs every bind at error level, including the info's toString().
        Logger.logError("VideoItem", "info = " + info.toString() + " " + "isScrollState = " + isScrollState );
        videoInfo = info;
        // 在图片view中设置他的TAG为当前info的path
        icon.setTag(info.getPath());

        // The default video icon is set before the thumbnail request, so a reused row shows the
        // placeholder rather than the previous video's image while the thumbnail is fetched.
        icon.setImageResource(R.drawable.file_icon_video);
        ImageLoader.getInstance().displayVideoThumbnail(videoInfo.getId(),videoInfo.getPath(),icon,R.drawable.file_icon_video, isScrollState);
        titleText.setText(info.getName());
        sizeText.setText(FileUtils.formatFileSize(info.getSize()));
        // Unlike the zip and other-file rows, the raw date goes to formatTimestamp with no ×1000
        // scaling.
        downloadTimeText.setText(DateFormatter.formatTimestamp(info.getDate()));
        if(info.isEditing()){
            checkBox.setVisibility(View.VISIBLE);
            if (videoInfo.isChecked){
                checkBox.setChecked(true);
            }else {
                checkBox.setChecked(false);
            }
        }else {
            checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * These accessors let callers reach the bound info and the thumbnail view of a row.
     */
    public VideoInfo getVideoInfo(){
        return videoInfo;
    }

    public ImageView getVideo_icon(){
        return icon;
    }
}
