package com.velvotro.browser.bean;

/**
 * 安装包
 */
public class ApkInfo extends BaseFileClass {
}
