/*
 * Title bar with a back arrow, a title and download and settings buttons, inflated into a vertical
 * layout. When created from XML, the title text is read from the attributes and applied once the
 * views exist; the back arrow finishes the host Activity when there is one. Callers attach one
 * click listener for both buttons and can hide the download button.
 */
package com.velvotro.browser.common.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.utils.UiUtils;

public class DownloadTitleBar extends LinearLayout {
    private String title;

    private ImageView backImage;
    private TextView titleView;
    private ImageButton downloadButton;
    private ImageButton settingButton;

    public DownloadTitleBar(Context context) {
        super(context);
        initView();
    }

    public DownloadTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The title is read before initView so that initView can apply it after inflating; the
        // one-argument constructor leaves it null, so no title is set.
        title = UiUtils.getTextAttribute(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setFitsSystemWindows(true);

        inflate(getContext(), R.layout.activity_download_title_bar, this);

        backImage = (ImageView) findViewById(R.id.common_img_back);
        titleView = (TextView) findViewById(R.id.common_tv_title);
        downloadButton = (ImageButton) findViewById(R.id.imageview_open_goDownloader);
        settingButton = (ImageButton) findViewById(R.id.imageview_setting);

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        bindBackClick();
    }

    private void bindBackClick() {
        // Without an Activity context the back arrow gets no listener.
        if (getContext() instanceof Activity) {
            backImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            });
        }
    }

    /**
     * Both buttons share one listener, which must tell them apart by view id.
     */
    public void setClickListener(View.OnClickListener listener) {
        settingButton.setOnClickListener(listener);
        downloadButton.setOnClickListener(listener);
    }

    /**
     * Hiding uses GONE, so the download button also gives up its space in the bar.
     */
    public void setDownloadImgVisibile(boolean visibility) {
        downloadButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Takes a string resource id rather than literal text.
     */
    public void setTitle(int id) {
        titleView.setText(id);
    }
}
