/*
 * Empty type with no members; the activity only tests a field of this type for null.
 */
package com.velvotro.browser.ytbdownload;

public class VideoTaskState {
}
