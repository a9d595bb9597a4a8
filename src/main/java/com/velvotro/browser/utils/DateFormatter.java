/*
 * Formats dates and timestamps as strings in the default locale, and turns the gap between two
 * dates into a short relative label; most methods return an empty string instead of throwing.
 */
package com.velvotro.browser.utils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式转换
 */
public class DateFormatter {

    public static String formatTimestamp(long timestamp) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Calendar mCal = Calendar.getInstance();
            // A timestamp with exactly ten decimal digits is taken as seconds, so 1234567890
            // becomes 1234567890000 ms; other lengths are used as milliseconds.
            if (("" + timestamp).length() == 10) {
                timestamp = timestamp * 1000;
            }
            mCal.setTimeInMillis(timestamp);
            return f.format(mCal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatWithPattern(String pattern, Date date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatDate(Date date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return format.format(date);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static String formatMillis(long time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
        // SimpleDateFormat formats a Number as epoch milliseconds; unlike the methods above,
        // nothing here is caught.
        return format.format(time);
    }


    // dataTime1 为需要转换的时间 dataTime2为现在的时间
    public static String formatRelativeTime(Date dataTime1, Date dataTime2) {

        //milliseconds
        long different = dataTime2.getTime() - dataTime1.getTime();
        //seconds
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        // Integer division truncates: a 90-minute gap gives elapsedMinute 90 and elapsedHour 1, so
        // the label is 1hr.
        long elapsedMinute = different / minutesInMilli;
        long elapsedHour = elapsedMinute / 60;
        String formattedTime = "";

        // From 24 hours on, the month and day of dataTime1 are shown instead of a duration.
        if (elapsedHour >= 24) {

            Format mdformat = new SimpleDateFormat("MM-dd");
            formattedTime = mdformat.format(dataTime1);


        } else if (1 < elapsedHour && elapsedHour < 24) {

            formattedTime = elapsedHour + "hrs";

        } else if (elapsedHour == 1) {

            formattedTime = elapsedHour + "hr";
        } else if (elapsedHour == 0) {
            // Gaps of 0 or 1 minute both read 1min, and 2 to 59 read as Nmins. A negative gap,
            // with dataTime1 after dataTime2, matches no branch and yields an empty string.
            if (1 < elapsedMinute && elapsedMinute < 60) {
                return elapsedMinute + "mins";

            } else if (elapsedMinute >= 0 && elapsedMinute <= 1) {
                return "1min";
            }
        }

        return formattedTime;
    }
}
