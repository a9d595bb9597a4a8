/*
 * Trims the text and checks it against Android's Patterns.EMAIL_ADDRESS; null or empty text is
 * rejected.
 */
package com.velvotro.browser.utils;

import android.text.TextUtils;
import android.util.Patterns;

public class ValidationUtils {

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
