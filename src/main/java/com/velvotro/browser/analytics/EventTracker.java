/*
 * Empty UrlUtils subclass; every method it offers is inherited.
 */
package com.velvotro.browser.analytics;

public class EventTracker extends UrlUtils {
}
