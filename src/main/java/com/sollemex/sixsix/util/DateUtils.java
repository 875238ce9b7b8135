package com.sollemex.sixsix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private DateUtils() {
    }

    /**
     * The "dateTime" request parameter: digits only, as it goes unencoded into a query string.
     */
    public static String getDateTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * 显示用的时间
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
    }

    /**
     * Reads time in the given pattern and gives the display form; text that does not match comes
     * back unchanged.
     */
    public static String formatDate(String time, String pattern) {
        if (!StringUtils.isNotEmpty(time)) {
            return time;
        }
        try {
            return formatDate(new SimpleDateFormat(pattern, Locale.US).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
