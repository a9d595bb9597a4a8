/*
 * Hides the soft keyboard for the window that holds editText, after marking the field focusable.
 */
package com.velvotro.browser.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputUtils {
    public static void hideKeyboard(Context context, EditText editText) {
        editText.setFocusable(true);

        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
