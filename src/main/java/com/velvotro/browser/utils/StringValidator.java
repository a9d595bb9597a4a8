/*
 * Tests whether a whole string is ASCII letters or digits only; empty gives false, and null
 * throws.
 */
package com.velvotro.browser.utils;

public class StringValidator {

    public static boolean isAlphanumeric(String str) {
        return str.matches("[a-zA-Z0-9]+");
    }

}
