/*
 * Reads calendar fields of a millisecond time, using a new Calendar for each call.
 */
package com.belnetra.shoppingguide.util.time;

import java.util.Calendar;

/**
 * Parts of a time in milliseconds, in the device's time zone.
 */
public class DateUtil {

    /** The month, 1 to 12. */
    public static int getMonth(long millis) {
        // Calendar.MONTH counts from 0, so January's 0 becomes 1.
        return calendar(millis).get(Calendar.MONTH) + 1;
    }

    /** The day of the month. */
    public static int getDay(long millis) {
        return calendar(millis).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(long millis) {
        // getInstance uses the device's default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
