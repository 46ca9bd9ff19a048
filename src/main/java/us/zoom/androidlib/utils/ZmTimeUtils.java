/*
 * Formats epoch milliseconds for display in the device's default time zone and locale.
 */
package us.zoom.androidlib.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ZmTimeUtils {

    /** For example "9:05 AM". */
    public static String formatTime12(long time) {
        // A new formatter is built on each call, so calls share no SimpleDateFormat state. The "h"
        // pattern gives hours 1 to 12 with no leading zero.
        return new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date(time));
    }

    /** Weekday, month and day, for example "Monday, March 3". */
    public static String meetingListFormatDate(Context context, long time) {
        return DateUtils.formatDateTime(context, time,
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
    }
}
