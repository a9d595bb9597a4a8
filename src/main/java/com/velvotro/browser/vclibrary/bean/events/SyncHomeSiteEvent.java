package com.velvotro.browser.vclibrary.bean.events;

/**
 * 首页网站已更新
 */
public class SyncHomeSiteEvent {
}
