/*
 * Builds a bottom-anchored, full-width dialog from dialog_image_source and routes clicks on its
 * camera, gallery and cancel entries to the ImageSourceListener given to setListener.
 */
package com.velvotro.browser.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.BaseDialog;

/**
 * Bottom dialog for choosing where a picture comes from: the camera or the gallery.
 */
public class ImageSourceDialog extends BaseDialog implements View.OnClickListener {

    public interface ImageSourceListener {
        void onCancel();

        void onCameraSelected();

        void onGallerySelected();
    }

    private ImageSourceListener listener;

    public ImageSourceDialog(Context context) {
        super(context, R.style.common_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_image_source, null);
        view.findViewById(R.id.tv_image_source_camera).setOnClickListener(this);
        view.findViewById(R.id.tv_image_source_gallery).setOnClickListener(this);
        view.findViewById(R.id.tv_image_source_cancel).setOnClickListener(this);
        setContentView(view);
        // The window is set up after setContentView: bottom gravity, the slide-from-bottom
        // animation, full width and content height.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim_show_from_bottom);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setListener(ImageSourceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, any click just closes the dialog. With a listener, the dialog stays
        // open and the listener has to dismiss it.
        if (listener == null) {
            dismiss();
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_image_source_camera) {
            listener.onCameraSelected();
        } else if (id == R.id.tv_image_source_gallery) {
            listener.onGallerySelected();
        } else {
            listener.onCancel();
        }
    }
}
