package com.velvotro.browser.bean;

/**
 * 文档
 */
public class DocInfo extends BaseFileClass {
}
