/*
 * Exposes, as text, the epoch-millisecond time this interface was initialized.
 */
package com.velvotro.browser.vclibrary.common;

public interface TimestampHolder {
    String startTimestamp = String.valueOf(System.currentTimeMillis());
}
