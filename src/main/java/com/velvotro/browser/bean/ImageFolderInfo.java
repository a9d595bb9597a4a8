/*
 * Describes one image album: its name, a folder ID, how many images it holds, one sample image's
 * ID and path, the album's folder path and a date. It extends BaseFileClass and overrides its
 * date, ID and name accessors with its own fields, so code written against BaseFileClass reads the
 * album's values. The image count, sample image and folder path are extra to that base type.
 */
package com.velvotro.browser.bean;

public class ImageFolderInfo extends BaseFileClass {
    /**相册名称*/
    private String name;
    /**相册路径中的某个文件夹的ID*/
    private long id;
    /**相册中图片的数量*/
    private int imageCount;
    /**相册中一张照片的ID*/
    private long imageID;
    /** 相册中一张照片的路径*/
    private String imagePath;
    /**
     * 相册所在路径，比如 /mnt/sdcard/DCIM/Camera
     */
    private String folderPath;

    /**
     * date has no unit or source of its own here; it is whatever setDate stores, returned
     * unchanged by the overridden getDate.
     */
    private long date;

    @Override
    public long getDate() {
        return date;
    }

    public String getFolderPath() {
        return folderPath;
    }

    @Override
    public long getId() {
        return id;
    }

    public int getImageCount() {
        return imageCount;
    }

    public long getImageID() {
        return imageID;
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public String getName() {
        return name;
    }


    @Override
    public void setDate(long date) {
        this.date = date;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setImageID(long imageID) {
        this.imageID = imageID;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ImageFolderInfo{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", imageCount=" + imageCount +
                ", imageID=" + imageID +
                ", imagePath='" + imagePath + '\'' +
                ", folderPath='" + folderPath + '\'' +
                ", date=" + date +
                '}';
    }
}
