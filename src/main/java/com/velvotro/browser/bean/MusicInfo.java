package com.velvotro.browser.bean;

/**
 * 音频
 */
public class MusicInfo extends BaseFileClass {
}
