/*
 * Turns server text into strings, numbers, presence checks and joined or split lists without
 * throwing. Every string helper ends in orEmpty, every int helper in parseInt, every long helper
 * in parseLong and every double helper in parseDouble, so they share the same null, trim and
 * fallback rules. The many names are aliases with a fixed default of 0 or the empty string.
 */
package com.zennotor.common.utils.parser;

import android.text.TextUtils;

import com.zennotor.common.utils.DisplayFormatUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe conversions of server text: a missing or bad value gives the empty string or the
 * default number, never an exception.
 */
public class DurationParser {

    // ---- text ----
    public static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String parse(String s) {
        return orEmpty(s);
    }

    public static String safeString(String s) {
        return orEmpty(s);
    }

    public static String toText(String s) {
        return orEmpty(s);
    }

    public static String textOrEmpty(String s) {
        return orEmpty(s);
    }

    public static String emptyIfNull(String s) {
        return orEmpty(s);
    }

    /** With trim, blank text also gives the empty string. */
    public static String orDefault(String s, boolean trim) {
        // Without trim the text passes unchanged, so "  a " stays as it is; with trim it becomes
        // "a".
        return s == null ? "" : trim ? s.trim() : s;
    }

    public static String orDefault(String s, String def) {
        // Only null or "" take def; blank text such as " " is returned as it is.
        return TextUtils.isEmpty(s) ? def : s;
    }

    // ---- numbers ----
    public static int parseInt(String s, int def) {
        if (s == null) {
            return def;
        }
        try {
            // The text is trimmed first, so " 42 " gives 42.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            try {
                // The second attempt accepts decimals and exponents and truncates toward zero:
                // "12.7" gives 12 and "1e3" gives 1000. Values beyond the int range clamp, so
                // "3000000000" gives Integer.MAX_VALUE, and "NaN" gives 0.
                return (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public static int parseInt(String s) {
        return parseInt(s, 0);
    }

    public static int parse(String s, int def) {
        return parseInt(s, def);
    }

    public static int toInt(String s, int def) {
        return parseInt(s, def);
    }

    public static int toInt(String s) {
        return parseInt(s, 0);
    }

    public static int safeInt(String s) {
        return parseInt(s, 0);
    }

    public static int parseIntSafe(String s) {
        return parseInt(s, 0);
    }

    public static int parseIntOrDefault(String s, int def) {
        return parseInt(s, def);
    }

    public static int parseCount(String s) {
        return parseInt(s, 0);
    }

    public static int parseDays(String s) {
        return parseInt(s, 0);
    }

    public static int parseValue(String s) {
        return parseInt(s, 0);
    }

    public static int orDefault(String s) {
        return parseInt(s, 0);
    }

    public static int toNumber(String s) {
        return parseInt(s, 0);
    }

    public static int parseNumberOrZero(String s) {
        return parseInt(s, 0);
    }

    public static long parseLong(String s, long def) {
        if (s == null) {
            return def;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            // Text that is not a whole long is read as a double and truncated, so "12.9" gives 12;
            // bad text gives def through parseDouble.
            return (long) parseDouble(s, def);
        }
    }

    public static long parseLong(String s) {
        return parseLong(s, 0L);
    }

    public static long toLong(String s) {
        return parseLong(s, 0L);
    }

    public static long toTime(String s) {
        return parseLong(s, 0L);
    }

    public static double parseDouble(String s, double def) {
        if (s == null) {
            return def;
        }
        try {
            // The text is trimmed first, and Double.parseDouble also accepts forms such as "1e3",
            // "NaN" and "Infinity".
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static float parseDouble(String s) {
        // The result is narrowed to float, so large or very precise values lose digits.
        return (float) parseDouble(s, 0d);
    }

    public static double parseDoubleOrDefault(String s, double def) {
        return parseDouble(s, def);
    }

    public static double toDouble(String s) {
        return parseDouble(s, 0d);
    }

    public static long toDecimal(String s, long def) {
        return parseLong(s, def);
    }

    public static double parseScore(String s) {
        return parseDouble(s, 0d);
    }

    // ---- presence ----
    public static boolean isNotNull(Object o) {
        return o != null;
    }

    public static boolean isPresent(Object o) {
        return o != null;
    }

    /** With checkEmpty, an empty text, collection or map counts as absent. */
    public static boolean isPresent(Object o, boolean checkEmpty) {
        // Without checkEmpty, any non-null value counts as present.
        return o != null && !(checkEmpty && isEmptyValue(o));
    }

    public static boolean isNotEmpty(Object o, boolean checkEmpty) {
        return isPresent(o, checkEmpty);
    }

    public static boolean isEmpty(Object o, boolean checkEmpty) {
        return !isPresent(o, checkEmpty);
    }

    public static boolean isEmpty(Object o) {
        return !isPresent(o, true);
    }

    private static boolean isEmptyValue(Object o) {
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map) o).isEmpty();
        }
        // Other types, arrays included, are never empty here.
        return false;
    }

    // ---- lists ----
    public static String join(List<String> list, String separator) {
        return DisplayFormatUtils.joinWithSeparator(list, separator);
    }

    public static String join(List<String> list) {
        return join(list, ",");
    }

    public static String listToString(List<String> list) {
        return join(list, ",");
    }

    /** Ids joined by commas; with skipEmpty, null or empty ids are left out. */
    public static String joinIds(List<String> ids, boolean skipEmpty) {
        // A new list is built, so the caller's list is left unchanged; a null list joins as an
        // empty one.
        List<String> kept = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                // Without skipEmpty every id is kept, null ones included.
                if (!skipEmpty || !TextUtils.isEmpty(id)) {
                    kept.add(id);
                }
            }
        }
        return join(kept, ",");
    }

    public static String joinIds(List<String> ids) {
        return joinIds(ids, false);
    }

    /** Splits on the literal separator, keeping empty parts: "1." gives ["1", ""]. */
    public static ArrayList<String> split(String s, String separator) {
        ArrayList<String> parts = new ArrayList<>();
        // Null gives an empty list, while "" gives [""].
        if (s == null) {
            return parts;
        }
        int start = 0;
        int index;
        // Each match ends the current part, and the search resumes after the separator: "a,,b"
        // with "," finds index 1 ("a", start 2), then index 2 ("", start 3).
        while ((index = s.indexOf(separator, start)) >= 0) {
            parts.add(s.substring(start, index));
            start = index + separator.length();
        }
        // The text after the last separator is always added. This gives "b" in the example, and an
        // empty part when the text ends with the separator.
        parts.add(s.substring(start));
        return parts;
    }
}
