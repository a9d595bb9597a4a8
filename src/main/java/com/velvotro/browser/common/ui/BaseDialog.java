/*
 * A Dialog subclass that adds nothing beyond two constructors, which pass the context and an
 * optional theme resource straight to Dialog.
 */
package com.velvotro.browser.common.ui;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
