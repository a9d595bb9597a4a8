/*
 * Plain data holder for one file or folder row in the folder list.
 */
package com.velvotro.browser.folder;

/**
 * Folder和File的数据实体
 */
public class FileEntry {

 public String name;

 public String path;

 public boolean isFolder; // 是否为目录

 public int childCount; // 子项数目

}
