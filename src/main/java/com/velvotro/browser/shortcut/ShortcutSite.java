/*
 * One shortcut entry: a display name and its URL strings, as split from a config line.
 */
package com.velvotro.browser.shortcut;

public class ShortcutSite {
    public String name;
    public String[] urls;
}
