/*
 * Base class holding a status value that response beans such as VideoResult inherit.
 */
package com.velvotro.browser.vclibrary.bean;

/**
 * 状态
 */
public class BaseBean {
    private StatusBean status;
}
