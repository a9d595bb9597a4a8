package com.velvotro.browser.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Base of the app's screens: BaseActivity plus soft-keyboard and interstitial helpers.
 */
public abstract class LemonBaseActivity extends BaseActivity {

    /**
     * Hides the soft keyboard from the focused view, or from the window when nothing has focus.
     */
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focused = getCurrentFocus();
        imm.hideSoftInputFromWindow(focused != null ? focused.getWindowToken()
                : getWindow().getDecorView().getWindowToken(), 0);
    }

    public boolean isInterstitialAdLoaded() {
        return hasInterstitialAd();
    }
}
