/*
 * An empty public class with no members of its own.
 */
package com.velvotro.browser.dialog;

public class DialogMarker {
}
