/*
 * Empty class with no fields or methods, so it has no behavior.
 */
package com.velvotro.browser.misc;

public class Placeholder {
}
