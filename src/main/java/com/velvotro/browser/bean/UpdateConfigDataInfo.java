package com.velvotro.browser.bean;

/**
 * 更新配置中的一项
 */
public class UpdateConfigDataInfo {
}
