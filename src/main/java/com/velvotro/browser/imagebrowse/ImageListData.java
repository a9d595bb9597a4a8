package com.velvotro.browser.imagebrowse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Carries the image list to the gallery page inside an Intent.
 */
public class ImageListData implements Serializable {

    public List<ImageInfo> imgs;

    public ImageListData(List<ImageInfo> imgs) {
        this.imgs = new ArrayList<>(imgs);
    }
}
