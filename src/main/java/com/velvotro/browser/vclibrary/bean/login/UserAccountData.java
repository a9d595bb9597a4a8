/*
 * Mutable profile of the logged-in account, holding the account type, avatar, avatar modification
 * time, username and sId. toString prints every field, sId included.
 */
package com.velvotro.browser.vclibrary.bean.login;

/**
 * 登录用户信息
 */
public class UserAccountData {
    /**
     * "type_login_phone_number" or "type_login_facebook"
     */
    private String accountType;
    private String avatar;
    /**
     * A long that stays 0 until setAvatarLastModified is called.
     */
    private long avatarLastModified;
    private String username;
    private String sId;

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getAvatarLastModified() {
        return avatarLastModified;
    }

    public void setAvatarLastModified(long avatarLastModified) {
        this.avatarLastModified = avatarLastModified;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The accessor names getsId and setsId follow the field name sId.
     */
    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    /**
     * Includes sId and username, so anything that logs this object logs them too.
     */
    @Override
    public String toString() {
        return "UserAccountData{accountType='" + accountType + "', avatar='" + avatar + "', avatarLastModified="
                + avatarLastModified + ", username='" + username + "', sId='" + sId + "'}";
    }
}
