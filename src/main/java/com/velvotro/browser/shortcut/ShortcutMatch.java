/*
 * Result of a shortcut lookup; index -1 with an empty title means no site matched.
 */
package com.velvotro.browser.shortcut;

public class ShortcutMatch {
    public int index = -1;
    public String title = "";
}
