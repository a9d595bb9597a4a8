/*
 * Read-only id and title of a home video category; no setter or constructor here fills them.
 */
package com.velvotro.browser.vclibrary.bean;

public class HomeVideoCategoryBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
