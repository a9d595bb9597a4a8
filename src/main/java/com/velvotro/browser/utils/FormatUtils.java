/*
 * Turns raw numbers into display strings. Timestamps become "yyyy-MM-dd HH:mm" text in the default
 * time zone, byte counts become B/KB/MB/GB values with two decimals, and second counts become
 * mm:ss or hh:mm:ss. twoDigits pads the duration fields. All methods are static and hold no state.
 */
package com.velvotro.browser.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @描述: 格式化工具.
 */
public final class FormatUtils {

    /**
     * 格式化时间戳（10位视为秒）
     */
    public static String formatTimestamp(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        String time = "" + timestamp;

        // The digit count chooses the unit: a 10-digit value is taken as seconds and multiplied by
        // 1000, and any other length is taken as milliseconds.
        if(time.length() == 10) {
            calendar.setTimeInMillis(timestamp * 1000);
        } else {
            calendar.setTimeInMillis(timestamp);
        }
        Date date = calendar.getTime();
        // A new formatter is created on each call, so no SimpleDateFormat instance is shared
        // between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public static String formatFileSize(long fileSize) {
        // With the "#.00" pattern every result has two decimals: 500 gives "500.00B" and 1536
        // gives "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileSize == 0) {
            return "0B";
        }
        if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    public static String formatDuration(int duration) {
        if (duration <= 0) {
            return "00:00";
        }

        String time = "";
        // For 125 seconds, minutes is 2, giving "02:05". For 3725 seconds, minutes is 62, so the
        // hour branch gives hours 1, minutes 2, seconds 5: "01:02:05".
        int minutes = duration / 60;
        if (minutes < 60) {
            int seconds = duration % 60;
            time = twoDigits(minutes) + ":" + twoDigits(seconds);
        } else {
            int hours = minutes / 60;
            // Up to 99 hours still fits two digits. At 100 hours or more the result is capped at
            // "99:59:59".
            if (hours > 99) {
                return "99:59:59";
            }
            minutes = minutes % 60;
            int seconds = duration - hours * 3600 - minutes * 60;
            time = twoDigits(hours) + ":" + twoDigits(minutes) + ":" + twoDigits(seconds);
        }
        return time;
    }

    public static String twoDigits(int n) {
        // Only 0 to 9 are padded. Negative values and values of 10 or more are returned unchanged.
        if (n >= 0 && n < 10) {
            return "0" + Integer.toString(n);
        } else {
            return "" + n;
        }
    }
}
