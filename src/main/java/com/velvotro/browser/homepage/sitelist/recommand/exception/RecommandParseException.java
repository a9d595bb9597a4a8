/*
 * Checked exception with no message or cause; its type alone signals the failure.
 */
package com.velvotro.browser.homepage.sitelist.recommand.exception;

public class RecommandParseException extends Exception {
    public RecommandParseException() {
        super();
    }
}
