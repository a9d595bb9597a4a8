/*
 * Handles the buttons of the save-password bottom tip. Confirming stores the prompt's credentials:
 * it adds a new account when the prompt found none for the domain, and otherwise saves over the
 * existing one. Closing does nothing.
 */
package com.velvotro.browser.impl;

import android.view.View;

import com.velvotro.browser.utils.BottomTipHelper;

class SavePasswordCallback implements BottomTipHelper.BottomTipListener {
    final SavePasswordPrompt prompt;

    SavePasswordCallback(SavePasswordPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onSettingClick(View view) {
        if (prompt.info == null) {
            prompt.manager.addAccountAsync(prompt.domain, prompt.userName, prompt.password);
        } else {
            prompt.manager.saveAccountAsync(prompt.domain, prompt.userName, prompt.password);
        }
    }

    @Override
    public void onCloseClick(View v) {
    }
}
