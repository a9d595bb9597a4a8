/*
 * Immutable event carrying the images as one string plus a loadMore flag; the string's format is
 * set by whoever builds the event.
 */
package com.velvotro.browser.vclibrary.bean.events;

/**
 * 进入图片浏览
 */
public class IntoImageBrowseEvent {
    private String imgs;
    private boolean loadMore;

    public IntoImageBrowseEvent(String imgs, boolean loadMore) {
        this.imgs = imgs;
        this.loadMore = loadMore;
    }

    public String getImgs() {
        return imgs;
    }

    public boolean isLoadMore() {
        return loadMore;
    }
}
