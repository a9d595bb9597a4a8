/*
 * Holds one saved page: its file, size and display name, plus the inherited isChecked flag.
 */
package com.velvotro.browser.download.savedpage;

import com.velvotro.browser.bean.BaseFileClass;

import java.io.File;

public class SavedPageInfo extends BaseFileClass {
    public File file;
    public long fileSize;
    public String name;
}
