/*
 * Crop screen wrapping a CropImageView with confirm and cancel buttons. Taps are reported through
 * a CropCallback set by the owner, and the image is supplied with setImageBitmap.
 */
package com.velvotro.browser.cropedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.edmodo.cropper.CropImageView;
import com.velvotro.browser.R;
import com.velvotro.browser.utils.DoubleClickChecker;

/**
 * 裁剪界面
 */
public class CropView extends RelativeLayout implements View.OnClickListener {

    private CropImageView cropImage;
    private View okButton;
    private View cancelButton;

    private CropCallback callback;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_crop, this);
        bindViews();
    }

    private void bindViews() {
        cropImage = (CropImageView) findViewById(R.id.cropview);
        okButton = findViewById(R.id.iv_ok);
        cancelButton = findViewById(R.id.iv_cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void setCallback(CropCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Rapid second taps are dropped before any callback runs.
        if(DoubleClickChecker.isDoubleClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.iv_ok:
                if (null != callback) {
                    // The cropped region is taken only at confirm time, so the callback gets the
                    // crop frame as it was when the button was pressed.
                    callback.onCropped(cropImage.getCroppedImage());
                }
                // Cleared even when no callback is set, marking the image as changed since the
                // last save.
                CropEditActivity.isSaved = false;
                break;
            case R.id.iv_cancel:
                if (null != callback) {
                    callback.onCancel();
                }
                break;
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored and the previous image stays.
        if (null != bitmap) {
            cropImage.setImageBitmap(bitmap);
        }
    }
}
