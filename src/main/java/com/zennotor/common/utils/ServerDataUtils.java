/*
 * Turns possibly missing or malformed string fields into defaults and converts between comma lists
 * and string lists. Every check for an empty or null string goes through isValidString, which also
 * reports it through LogUtils and TransformLogger.
 */
package com.zennotor.common.utils;

import android.text.TextUtils;

import com.zennotor.common.utils.logger.TransformLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * this class is used to avoid server returned null or other crush-inducing results
 */
@Deprecated
public class ServerDataUtils {
    public static boolean isValidObject(Object o) {
        if (o == null) {
            LogUtils.logTrace("NullDataFromServer", "null object");
            return false;
        }
        return true;
    }

    /**
     * Null, empty or non-integer text all give 0, as does a literal "0".
     */
    public static int parseIntOrZero(String in) {
        int ret = 0;
        if (isValidString(in)) {
            try {
                ret = Integer.parseInt(in);
            } catch (Exception e) {
                LogUtils.logTrace("ErrorDataFromServer", "error int");
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Failures give -1.0, which a literal "-1" also produces.
     */
    public static double parseDoubleOrNegative(String in) {
        double ret = -1.0;
        if (isValidString(in)) {
            try {
                ret = Double.parseDouble(in);
            } catch (Exception e) {
                LogUtils.logTrace("ErrorDataFromServer", "error double");
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Replaces null or empty input with "" and returns other strings unchanged.
     */
    public static String stringOrEmpty(String in) {
        String ret = in;
        if (!isValidString(in)) {
            ret = "";
        }
        return ret;
    }

    /**
     * StringTokenizer skips empty tokens and keeps spaces, so "a,,b " gives a and "b ".
     */
    public static ArrayList<String> splitCommaList(String commaList) {
        ArrayList<String> out = new ArrayList<>();
        if (isValidString(commaList)) {
            StringTokenizer stringTokenizer = new StringTokenizer(commaList, ",");
            while (stringTokenizer.hasMoreTokens()) {
                out.add(stringTokenizer.nextToken());
            }
        }
        return out;
    }

    /**
     * ["1", "2"] gives "1,2"; null or empty gives "", and a null element appears as the text null.
     */
    public static String joinCommaList(List<String> ids) {
        String out = "";
        if (ids != null && ids.size() > 0) {
            for (String id : ids) {
                out += id + ",";
            }
            out = out.substring(0, out.length() - 1);
        }
        return out;
    }

    /**
     * Empty strings and null both count as invalid.
     */
    private static boolean isValidString(String in) {
        if (TextUtils.isEmpty(in)) {
            LogUtils.logTrace("NullDataFromServer", "null string");
            TransformLogger.log("NULL STRING!!!");
            return false;
        }
        return true;
    }
}
