package com.velvotro.browser.imagebrowse;

import OooO0OO.OooO0O0.OooO00o.OooOO0O_2;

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

    /**
     * image must be non-null. The call keeps a reference to it and starts loading its url into
     * imageView.
     */
    public void setImage(ImageInfo image) {
        imageInfo = image;
        OooOO0O_2.OooOo0O(getContext()).OooOo0o(imageInfo.url).Oooo0OO().OooOo00(imageView);
    }
}
