/* Replacement of the maker's library com.hq.hqlib (not served by any registry): builds request paths
 * "/module/version/action" (empty segments dropped) and parses numbers with a fallback. */
package com.hq.hqlib.util;

import android.text.TextUtils;

public class PathBuilder {

    public static String build(String module, String version, String action) {
        StringBuilder path = new StringBuilder();
        for (String part : new String[]{module, version, action}) {
            if (part == null) {
                continue;
            }
            for (String segment : part.split("/")) {
                if (!segment.isEmpty()) {
                    path.append('/').append(segment);
                }
            }
        }
        return path.toString();
    }

    public static String buildPath(String module, String version, String action) {
        return build(module, version, action);
    }

    public static String joinPath(String module, String version, String action) {
        return build(module, version, action);
    }

    /** The number in value, or defaultValue if it holds none. */
    public static int build(String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int toInt(String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int parseOrDefault(String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int valueOrDefault(String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static double parseDouble(String value, double defaultValue) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static double toDouble(String value, double defaultValue) {
        return parseDouble(value, defaultValue);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
