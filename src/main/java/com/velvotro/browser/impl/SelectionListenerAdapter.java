/*
 * Adapts CheckChangeListener to an ItemCheckListener: checked changes go to onItemChecked and
 * enabled changes go to onItemToggled, with the same id and flag.
 */
package com.velvotro.browser.impl;

import com.velvotro.browser.callback.CheckChangeListener;
import com.velvotro.browser.callback.ItemCheckListener;

public class SelectionListenerAdapter implements CheckChangeListener {

    private ItemCheckListener target;

    public SelectionListenerAdapter(ItemCheckListener target) {
        this.target = target;
    }

    @Override
    public void onCheckedChanged(int id, boolean isChecked) {
        target.onItemChecked(id, isChecked);
    }

    @Override
    public void onEnabledChanged(int id, boolean isEnabled) {
        target.onItemToggled(id, isEnabled);
    }
}
