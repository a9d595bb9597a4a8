/*
 * Exposes five public fields that callers assign directly, with no checks; toString lists them all
 * and quotes only the string ones.
 */
package com.velvotro.browser.vclibrary.bean.login;

public class ShadowAccountData {
    public int errorcode;
    public String msg;
    public boolean success;
    public String lsid;
    public String ltoken;

    /**
     * Fields that were never set print as 0, false or null.
     */
    @Override
    public String toString() {
        return "ShadowAccountData{" +
                "errorcode=" + errorcode +
                ", msg='" + msg + '\'' +
                ", success=" + success +
                ", lsid='" + lsid + '\'' +
                ", ltoken='" + ltoken + '\'' +
                '}';
    }
}
