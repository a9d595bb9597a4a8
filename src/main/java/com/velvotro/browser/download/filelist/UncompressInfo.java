package com.velvotro.browser.download.filelist;

import com.velvotro.browser.bean.BaseFileClass;

/**
 * An entry of an archive or an extracted folder. Type 1 is a file, 2 a folder, 3 an extracted
 * folder listed at the download root.
 */
public class UncompressInfo extends BaseFileClass {
    private int type;
    private int childCount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }
}
