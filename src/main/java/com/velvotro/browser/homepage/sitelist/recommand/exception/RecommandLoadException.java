/*
 * Checked exception with no message or cause; its type alone signals the failure.
 */
package com.velvotro.browser.homepage.sitelist.recommand.exception;

public class RecommandLoadException extends Exception {
    public RecommandLoadException() {
        super();
    }
}
