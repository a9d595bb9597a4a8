/*
 * Passes each event's type and value unchanged to the inherited logPair.
 */
package com.velvotro.browser.analytics;

public class EventReporter extends UrlUtils {

    public static void onEvent(String messagetype, String value) {
        logPair(messagetype, value);
    }
}
