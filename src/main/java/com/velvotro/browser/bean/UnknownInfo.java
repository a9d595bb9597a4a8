package com.velvotro.browser.bean;

/**
 * 其他文件
 */
public class UnknownInfo extends BaseFileClass {
}
