/*
 * Empty subclass that exposes UrlUtils' members under this name.
 */
package com.velvotro.browser.analytics;

public class AnalyticsLogger extends UrlUtils {
}
