/*
 * Read-only holder of one category's type code, title and icon resource id. The no-argument
 * constructor leaves type and iconRes at 0 and title null.
 */
package com.velvotro.browser.homepage.sitelist.classify;

public class ClassifyData {

    private int type;
    private String title;
    private int iconRes;

    public ClassifyData(int type, String title, int iconRes) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
    }

    public ClassifyData() {
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
