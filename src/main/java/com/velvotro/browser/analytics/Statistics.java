/*
 * Adds no fields or methods beyond those inherited from UrlUtils.
 */
package com.velvotro.browser.analytics;

public class Statistics extends UrlUtils {
}
