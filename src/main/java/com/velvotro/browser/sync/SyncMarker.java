/*
 * Declares an empty class with no fields or methods.
 */
package com.velvotro.browser.sync;

public class SyncMarker {
}
