/*
 * Groups a list of HomeVideoBean entries with a list of categories and inherits the status field
 * from BaseBean; each list is returned as set, or null.
 */
package com.velvotro.browser.vclibrary.bean;

import java.util.List;

public class VideoResult extends BaseBean {

    private List<HomeVideoBean> datalist;
    private List<HomeVideoCategoryBean> category;

    public List<HomeVideoCategoryBean> getCategory() {
        return category;
    }

    public List<HomeVideoBean> getDatalist() {
        return datalist;
    }

    public void setCategory(List<HomeVideoCategoryBean> category) {
        this.category = category;
    }

    public void setDatalist(List<HomeVideoBean> datalist) {
        this.datalist = datalist;
    }
}
