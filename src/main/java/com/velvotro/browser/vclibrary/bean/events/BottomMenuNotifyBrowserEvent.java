/*
 * Immutable event carrying one int menu code, set at construction.
 */
package com.velvotro.browser.vclibrary.bean.events;

/**
 * 底部菜单点击, 通知浏览器页
 */
public class BottomMenuNotifyBrowserEvent {
    private int menu;

    public BottomMenuNotifyBrowserEvent(int menu) {
        this.menu = menu;
    }

    public int getMenu() {
        return menu;
    }
}
