/*
 * Has no body of its own; it only inherits UrlUtils.
 */
package com.velvotro.browser.analytics;

public class EventLogger extends UrlUtils {
}
