/*
 * Displays a single grid cell. It inflates its layout on construction, and setImage keeps the
 * ImageInfo and has Glide load its url into the image view with centre cropping.
 */
package com.velvotro.browser.imagebrowse;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvotro.browser.R;

public class ImageItem extends RelativeLayout {
    private ImageView imageView;
    private ImageInfo imageInfo;

    public ImageItem(Context context) {
        this(context, null);
    }

    private void initView() {
        RelativeLayout.inflate(getContext(), R.layout.item_image_browse, this);
        imageView = (ImageView) findViewById(R.id.iv_image);
    }

    public ImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setImage(ImageInfo image) {
        imageInfo = image;
        // Reads the url field directly. imageView exists only after initView, which both
        // constructors reach.
        Glide.with(getContext()).load(imageInfo.url).centerCrop().into(imageView);
    }
}
