/*
 * Response result made of a numeric code and a message. toString prints both, which is useful in
 * logs.
 */
package com.velvotro.browser.vclibrary.bean;

public class LGResultBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "LGResultBean{code=" + code + ", msg='" + msg + "'}";
    }
}
