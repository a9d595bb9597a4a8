/*
 * Shows one unrecognized downloaded file as a list row: the constructor inflates the shared
 * video/audio row layout, caches its child views and hooks the checkbox, and bind() later fills
 * them from an UnknownInfo. The checkbox writes its state back into the bound info and asks a
 * hosting FileClassifyDetailActivity to refresh, so bind() must run before the user can toggle it.
 */
package com.velvotro.browser.download.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.bean.UnknownInfo;
import com.velvotro.browser.common.ui.CommonCheckBox1;
import com.velvotro.browser.common.ui.OnVisibilityChangeListener;
import com.velvotro.browser.download.FileClassifyDetailActivity;
import com.velvotro.browser.utils.DateFormatter;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.utils.FileUtils;

public class UnknownFileItem extends RelativeLayout {

    private CommonCheckBox1 checkBox;
    private ImageView icon;
    private TextView titleText, sizeText, downloadTimeText;
    private UnknownInfo unknownInfo;

    public UnknownFileItem(Context context) {
        this(context, null);
    }

    public UnknownFileItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        RelativeLayout.inflate(getContext(), R.layout.view_video_audio_list_item,this);
        // Left padding is 36 raw pixels while top and bottom are 8dp converted to pixels, so only
        // the vertical insets scale with screen density.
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
                // Writes into whatever info the last bind() supplied; the tick lives on the info
                // object, not the view, so a reused row restores it on its next bind().
                unknownInfo.isChecked = checkState;
                if(getContext() instanceof FileClassifyDetailActivity){
                    ((FileClassifyDetailActivity)getContext()).refreshData();
                }
            }
        });
    }

    public void bind(UnknownInfo info){
        unknownInfo = info;
        icon.setImageResource(R.drawable.file_icon_other);
        titleText.setText(info.getName());
        sizeText.setText(FileUtils.formatFileSize(info.getSize()));
        // getDate() is cast to long before the multiply, so a value such as 3,000,000 becomes
        // 3,000,000,000 without overflowing int.
        downloadTimeText.setText(DateFormatter.formatMillis((long) info.getDate() * 1000));
        if(info.isEditing()){
            checkBox.setVisibility(View.VISIBLE);
            // Both branches set the check explicitly so a reused row never keeps the previous
            // item's tick.
            if (unknownInfo.isChecked){
                checkBox.setChecked(true);
            }else {
                checkBox.setChecked(false);
            }
        }else {
            checkBox.setVisibility(View.GONE);
        }
    }
}
