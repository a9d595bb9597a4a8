/*
 * Shows one downloaded archive as a list row in the shared row layout, but resizes its icon to a
 * square taken from a dimension resource. The constructor inflates and caches the views and hooks
 * the checkbox; bind() fills them from a ZipInfo and shows the checkbox only in editing mode. A
 * toggle stores the state on the bound info and refreshes a hosting FileClassifyDetailActivity.
 */
package com.velvotro.browser.download.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.bean.ZipInfo;
import com.velvotro.browser.common.ui.CommonCheckBox1;
import com.velvotro.browser.common.ui.OnVisibilityChangeListener;
import com.velvotro.browser.download.FileClassifyDetailActivity;
import com.velvotro.browser.utils.DateFormatter;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.utils.FileUtils;

public class ZipFileItem extends RelativeLayout {

    private CommonCheckBox1 checkBox;
    private ImageView icon;
    private TextView titleText, sizeText, downloadTimeText;
    private ZipInfo zipInfo;

    public ZipFileItem(Context context) {
        this(context, null);
    }

    public ZipFileItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        RelativeLayout.inflate(getContext(), R.layout.view_video_audio_list_item, this);
        setPadding(36, DimensionUtils.dpToPx(getContext(), 8), 0, DimensionUtils.dpToPx(getContext(), 8));
        checkBox = (CommonCheckBox1) findViewById(R.id.video_audio_checkbox);
        //压缩包icon修改size
        icon = (ImageView) findViewById(R.id.video_audio_icon);
        // getDimension returns pixels as a float; the cast truncates, so 40.5 px becomes 40.
        int size = (int) getResources().getDimension(R.dimen.file_list_item_other_iv_width);
        // New LayoutParams replace whatever the layout file gave the icon, so its place to the
        // right of the checkbox and its vertical centering are re-added here; any other layout
        // settings from the XML are lost.
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.video_audio_checkbox);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        icon.setLayoutParams(params);

        titleText = (TextView) findViewById(R.id.video_audio_title);
        sizeText = (TextView) findViewById(R.id.video_audio_size);
        downloadTimeText = (TextView) findViewById(R.id.video_audio_download_time);

        setCheckListener();
    }


    private void setCheckListener() {
        checkBox.setOnCheckedChangedListener(new OnVisibilityChangeListener() {
            @Override
            public void onVisibilityChanged(View view, boolean checkState) {
                // Assumes bind() has already set zipInfo.
                zipInfo.isChecked = checkState;
                if (getContext() instanceof FileClassifyDetailActivity) {
                    ((FileClassifyDetailActivity) getContext()).refreshData();
                }
            }
        });
    }

    public void bind(ZipInfo info) {
        zipInfo = info;
        icon.setImageResource(R.drawable.file_icon_zip);
        titleText.setText(info.getName());
        sizeText.setText(FileUtils.formatFileSize(info.getSize()));
        // Casting to long before multiplying by 1000 keeps large values from overflowing int, e.g.
        // 3,000,000 becomes 3,000,000,000.
        downloadTimeText.setText(DateFormatter.formatMillis((long) info.getDate() * 1000));
        if (info.isEditing()) {
            checkBox.setVisibility(View.VISIBLE);
            if (zipInfo.isChecked) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }


}
