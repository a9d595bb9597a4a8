/*
 * Bare subclass of UrlUtils with no members of its own.
 */
package com.velvotro.browser.analytics;

public class StatsUtils extends UrlUtils {
}
