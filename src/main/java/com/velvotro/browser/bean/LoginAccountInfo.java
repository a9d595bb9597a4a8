/*
 * Saved site login made of a URL, a user name and a password. All three are set once in the
 * constructor; there are getters but no setters.
 */
package com.velvotro.browser.bean;

/**
 * 保存的网站登录账号
 */
public class LoginAccountInfo {
    private String url;
    private String username;
    private String password;

    public LoginAccountInfo(String url, String username, String password) {
        this.url = url;
        this.username = username;
        this.password = password;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
