/*
 * Controls a quick-input bar: visibility, dismissal, clearing its text, its top margin, and the
 * listener for chosen suggestions.
 */
package com.velvotro.browser.callback;

import com.velvotro.business.search.view.QuickInputView;

public interface QuickInputBar
{
    void dismiss();
    void setTopMargin(int margin);
    void setSuggestionListener(QuickInputView.OnTextSelectListener listener);
    void clearInput();
    void setVisibility(int visibility);
    int getTopMargin();
}
