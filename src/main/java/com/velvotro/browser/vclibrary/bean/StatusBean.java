/*
 * Read-only response status holding a code and a message; nothing here sets them.
 */
package com.velvotro.browser.vclibrary.bean;

public class StatusBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
