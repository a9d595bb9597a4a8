/*
 * A BaseDialog with the common_dialog style and the dialog_login_success layout, closed by a touch
 * outside it.
 */
package com.velvotro.browser.loginassistant.login;

import android.content.Context;

import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.BaseDialog;

/**
 * 首次登录成功提示: 书签已导入
 */
public class LoginSuccessDialog extends BaseDialog {

    public LoginSuccessDialog(Context context) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.dialog_login_success);
        setCanceledOnTouchOutside(true);
    }
}
