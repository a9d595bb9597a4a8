/*
 * Image entry: the base file fields plus the id and name of the image's bucket, each set and read
 * through plain accessors.
 */
package com.velvotro.browser.bean;

/**
 * 图片
 */
public class ImageItemInfo extends BaseFileClass {
    private long bucketId;
    private String bucketName;

    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }
}
