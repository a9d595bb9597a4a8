/*
 * Adds nothing of its own; all behavior is inherited from UrlUtils.
 */
package com.velvotro.browser.analytics;

public class Analytics extends UrlUtils {
}
