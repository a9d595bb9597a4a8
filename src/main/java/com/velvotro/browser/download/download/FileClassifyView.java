/*
 * Shows the file categories and opens the matching category screen on tap. init inflates the
 * layout into this vertical LinearLayout and findViews looks up a label and a count view for each
 * category. Each of the eight labels gets this view as its click listener. onClick turns the
 * tapped label's id into a category key and an analytics label, logs the pair, and starts
 * FileClassifyDetailActivity with the key under a slide-in transition.
 */
package com.velvotro.browser.download.download;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.download.FileClassifyDetailActivity;

/**
 * 文件分类
 */
public class FileClassifyView extends LinearLayout implements View.OnClickListener {
    private TextView videoCountView;
    private TextView audioCountView;
    private TextView imageCountView;
    private TextView documentCountView;
    private TextView zipCountView;
    private TextView apkCountView;
    private TextView offlineCountView;
    private TextView otherCountView;

    private TextView videoView;
    private TextView imageView;
    private TextView musicView;
    private TextView documentView;
    private TextView zipView;
    private TextView apkView;
    private TextView webPageView;
    private TextView otherView;


    public FileClassifyView(Context context) {
        this(context, null);
    }

    public FileClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Children are inflated straight into this layout, which is why findViews can look them up on
     * this view right after.
     */
    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout.inflate(getContext(), R.layout.view_file_classify_layout, this);
        findViews();
    }

    private void findViews() {
        videoCountView = (TextView) findViewById(R.id.tv_video_count);
        audioCountView = (TextView) findViewById(R.id.tv_audio_count);
        imageCountView = (TextView) findViewById(R.id.tv_image_count);
        documentCountView = (TextView) findViewById(R.id.tv_document_count);
        zipCountView = (TextView) findViewById(R.id.tv_zip_file_count);
        apkCountView = (TextView) findViewById(R.id.tv_apk_count);
        offlineCountView = (TextView) findViewById(R.id.tv_offline_files_count);
        otherCountView = (TextView) findViewById(R.id.tv_other_files_count);

        videoView = (TextView) findViewById(R.id.tv_video);
        imageView = (TextView) findViewById(R.id.tv_image);
        musicView = (TextView) findViewById(R.id.tv_music);
        documentView = (TextView) findViewById(R.id.tv_document);
        zipView = (TextView) findViewById(R.id.tv_zip);
        apkView = (TextView) findViewById(R.id.tv_apk);
        webPageView = (TextView) findViewById(R.id.tv_web_page);
        otherView = (TextView) findViewById(R.id.tv_other);


        bindClickListeners();

    }

    /**
     * Each label registered here matches exactly one case in onClick, so a tap always yields a key
     * and an action.
     */
    private void bindClickListeners() {
        videoView.setOnClickListener(this);
        imageView.setOnClickListener(this);
        musicView.setOnClickListener(this);
        documentView.setOnClickListener(this);
        zipView.setOnClickListener(this);
        apkView.setOnClickListener(this);
        webPageView.setOnClickListener(this);
        otherView.setOnClickListener(this);
    }


    /**
     * Keys and visible labels do not always share a name: tapping tv_music logs 音乐分类 and opens the
     * screen with key audio, and tapping tv_zip uses key zip_file with the RAR label.
     */
    @Override
    public void onClick(View v) {
        String className = null;
        String action = null;
        switch (v.getId()) {
            case R.id.tv_video:
                className = "video";
                action = "视频分类";
                break;
            case R.id.tv_image:
                className = "image";
                action = "图片分类";
                break;
            case R.id.tv_music:
                className = "audio";
                action = "音乐分类";
                break;
            case R.id.tv_document:
                className = "doc";
                action = "文档分类";
                break;
            case R.id.tv_zip:
                className = "zip_file";
                action = "RAR分类";
                break;
            case R.id.tv_apk:
                className = "apk";
                action = "APK分类";
                break;
            case R.id.tv_web_page:
                className = "web_page";
                action = "离线网页分类";
                break;
            case R.id.tv_other:
                className = "other";
                action = "其他分类";
                break;
        }
        UrlUtils.logPair("下载管理", action);
        // The transition override follows the start call so it applies to that launch, and the
        // cast requires the view to sit in an Activity context.
        FileClassifyDetailActivity.start(getContext(), className);
        ((Activity)getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
}
