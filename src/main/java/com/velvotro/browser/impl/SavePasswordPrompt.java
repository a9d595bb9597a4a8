/*
 * Shows the bottom tip that asks whether to remember a login for a domain. The tip uses the stored
 * account, the manager and the credentials captured when the prompt was built. run is posted to
 * the UI thread, finds the tip container in the owner's activity and passes a SavePasswordCallback
 * wired to this prompt, so the callback reads these same fields when the user confirms.
 */
package com.velvotro.browser.impl;

import android.widget.RelativeLayout;

import com.velvotro.browser.R;
import com.velvotro.browser.bean.LoginAccountInfo;
import com.velvotro.browser.login.LoginAssistantManager;
import com.velvotro.browser.utils.BottomTipHelper;

class SavePasswordPrompt implements Runnable {
    final WebViewClientImpl owner;
    final String domain;
    final LoginAccountInfo info;
    final LoginAssistantManager manager;
    final String userName;
    final String password;

    SavePasswordPrompt(WebViewClientImpl owner, String domain, LoginAccountInfo info, LoginAssistantManager manager, String userName, String password) {
        this.owner = owner;
        this.domain = domain;
        this.info = info;
        this.manager = manager;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void run() {
        RelativeLayout rlTip = (RelativeLayout) owner.mApplication.findViewById(R.id.rl_bottom_tip);
        // The domain is substituted into the placeholder of the formatted string resource to build
        // the tip text.
        String tip = String.format(owner.mApplication.getString(R.string.setting_remember_username_and_password_tip), this.domain);
        String buttonText = owner.mApplication.getResources().getString(R.string.setting_editlogo_type_ok);
        BottomTipHelper.addBottomTip(owner.mApplication, rlTip, new SavePasswordCallback(this), tip, buttonText);
    }
}
