/*
 * Serializable class with no fields and a fixed serialVersionUID.
 */
package com.velvotro.browser.video;

import java.io.Serializable;

/**
 * 视频状态信息
 */
public class VideoStateData implements Serializable {
    private static final long serialVersionUID = 127042028305743523L;
}
