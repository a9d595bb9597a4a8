package com.velvotro.browser.bean;

/**
 * 压缩包
 */
public class ZipInfo extends BaseFileClass {
}
