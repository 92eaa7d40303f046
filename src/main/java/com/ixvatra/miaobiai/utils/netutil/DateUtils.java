package com.ixvatra.miaobiai.utils.netutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class DateUtils {

    /**
     * Current time in milliseconds; callers use it for time-stamped file names and countdowns.
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Today's date as yyyy-MM-dd, e.g. "2024-05-01", printed on share cards.
     */
    public static String getCurrentDateYyyymmdd() {
        // A new format each call, as SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * True once the given start date (yyyy-MM-dd, anything after the date is ignored) has been
     * reached; false before it or when the text is not such a date.
     */
    public static boolean getControlTime(String showTime) {
        try {
            // The date counts from local midnight, e.g. "2024-05-01 12:00" from May 1 00:00. The
            // format is lenient, so "2024-13-01" rolls over to the next January.
            Date start = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(showTime);
            return System.currentTimeMillis() >= start.getTime();
        } catch (ParseException e) {
            return false;
        }
    }
}
