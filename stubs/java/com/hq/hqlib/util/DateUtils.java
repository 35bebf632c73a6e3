/* Replacement of the maker's library com.hq.hqlib (not served by any registry): re-formats a date text
 * such as "2019-05-01 10:00:00" (or seconds since 1970) to a pattern. */
package com.hq.hqlib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final String[] INPUT_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** value formatted with pattern; value itself if it is no date. */
    public static String format(String value, String pattern) {
        if (value == null) {
            return "";
        }
        Date date = null;
        if (value.matches("\\d{9,}")) {
            long time = Long.parseLong(value);
            date = new Date(value.length() <= 10 ? time * 1000 : time);
        }
        for (int i = 0; date == null && i < INPUT_PATTERNS.length; i++) {
            try {
                date = new SimpleDateFormat(INPUT_PATTERNS[i], Locale.US).parse(value);
            } catch (ParseException ignored) {
            }
        }
        return date == null ? value : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
