/*
 * Declares no members; everything it offers comes from UrlUtils.
 */
package com.velvotro.browser.analytics;

public class AnalyticsUtils extends UrlUtils {
}
