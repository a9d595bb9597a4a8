/*
 * A subclass of Logger with no members of its own, so it behaves exactly as Logger.
 */
package com.velvotro.browser.utils;

public class LogUtils extends Logger {
}
