package com.velvotro.browser.bean;

/**
 * 视频
 */
public class VideoInfo extends BaseFileClass {
}
