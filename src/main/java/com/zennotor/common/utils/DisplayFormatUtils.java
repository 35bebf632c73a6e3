/*
 * Static helpers that turn raw strings and numbers into display text: full-width to ASCII
 * conversion, safe parsing that falls back to zero, list joining and splitting, grade and teacher
 * labels, distances, truncation, and several ways of rendering an amount in fen (hundredths of a
 * yuan). Members share no mutable state. Price formatting chains together: formatPriceOrZero goes
 * through centsToYuan and then formatTwoDecimals, which uses formatDecimal. formatPriceTrimmed
 * builds a string with formatCentsAsYuan and then strips trailing zeros the same way
 * trimTrailingZeros does.
 */
package com.zennotor.common.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zennotor.common.model.lesson.Lesson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DisplayFormatUtils {

    /**
     * Indexed by grade number minus one, so 1..12 map to these twelve labels.
     */
    private static String[] gradeNames = new String[] {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级", "高一", "高二", "高三"};

    /**
     * Maps the ideographic space to an ASCII space and full-width forms U+FF01..U+FF5E to ASCII
     * 0x21..0x7E by subtracting the fixed Unicode offset 0xFEE0 (65248). For example, 'Ａ' (U+FF21)
     * becomes 'A' (U+0041).
     */
    public static String toHalfWidth(String input){
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);

            }
        }
        String returnString = new String(c);
        return returnString;
    }

    /**
     * Swaps full-width brackets, exclamation mark and colon for their ASCII forms, deletes 『 and
     * 』, and trims the result.
     */
    public static String normalizePunctuation(String origin) {
        String result = origin.replaceAll("【", "[").replaceAll("】", "]")
                .replaceAll("！", "!").replaceAll("：", ":");
        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(result);
        return m.replaceAll("").trim();
    }


    /**
     * Returns 0 for empty input or unparsable text, so "12a" yields 0 after the stack trace is
     * printed.
     */
    public static int toIntOrZero(String num) {
        int res = 0;
        if (!TextUtils.isEmpty(num)) {
            try {
                res = Integer.valueOf(num);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    public static String toStringOrEmpty(Object obj) {
        if (obj == null) {
            return "";
        }
        return obj.toString();
    }


    /**
     * Inserts a decimal point two digits from the right of the integer's digits: 5 gives "0.05",
     * 42 gives "0.42", 12345 gives "123.45".
     */
    public static String formatFenToYuan(int fen) {
        String num = String.valueOf(fen);
        if (!TextUtils.isEmpty(num) && num.length() == 1) {
            return "0.0" + num;
        }
        if (!TextUtils.isEmpty(num) && num.length() >= 2) {
            if (num.length() < 3) {
                return "0." + num;
            } else {
                return num.substring(0, num.length() - 2) + "." + num.substring(num.length() - 2, num.length());
            }
        } else {
            return "0.00";
        }
    }

    /**
     * Integer division drops the fractional yuan, so 199 gives "1".
     */
    public static String fenToYuanWhole(int fen) {
        return "" + (fen / 100);
    }


    /**
     * "3" gives the third label. Values outside 1..12 and non-numeric text both give "".
     */
    public static String getGradeName(String gradeNumber) {
        String grade = "";
        try {
            int number = Integer.valueOf(gradeNumber);
            if (number > 0 && number <= 12) {
                grade = grade + gradeNames[number - 1];
            } else {
                grade = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return grade;
    }

    public static double parseDoubleSafe(String num) {
        double res = 0.0d;
        if (!TextUtils.isEmpty(num)) {
            try {
                res = Double.valueOf(num);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Joins with "," and adds no separator after the last item: ["a","b","c"] gives "a,b,c". Null
     * or empty input gives "".
     */
    public static String joinWithComma(List<String> items) {
        String res = "";

        if (items == null || items.size() == 0) {
            res = "";
        } else if (items.size() == 1) {
            res = items.get(0);
        } else {
            for (int i = 0; i < items.size() - 1; i++) {
                res += items.get(i) + ",";
            }
            res += items.get(items.size() - 1);
        }
        return res;
    }

    public static String joinWithSeparator(List<String> items, String separator) {
        String res = "";

        if (items == null || items.size() == 0) {
            res = "";
        } else if (items.size() == 1) {
            res = items.get(0);
        } else {
            for (int i = 0; i < items.size() - 1; i++) {
                res += items.get(i) + separator;
            }
            res += items.get(items.size() - 1);
        }
        return res;
    }

    public static String joinWithFullWidthComma(List<String> items) {
        String res = "";

        if (items == null || items.size() == 0) {
            res = "";
        } else if (items.size() == 1) {
            res = items.get(0);
        } else {
            for (int i = 0; i < items.size() - 1; i++) {
                res += items.get(i) + "，";
            }
            res += items.get(items.size() - 1);
        }
        return res;
    }

    /**
     * Works on the digit string alone without parsing it: "7" gives "0.07", "150" gives "1.50",
     * and null, empty or "0" give "0.00".
     */
    public static String formatCentsWithZeroPad(String cents) {
        if (cents == null || TextUtils.isEmpty(cents) || cents.equals("0")) {
            return "0.00";
        }
        if (cents.length() == 1) {
            return "0.0" + cents;
        } else if (cents.length() == 2) {
            return "0." + cents;
        } else {
            return cents.substring(0, cents.length() - 2) + "." + cents.substring(cents.length() - 2, cents.length());
        }
    }

    /**
     * Parses through parseDoubleSafe, so bad input becomes "0.00". "1234" gives "12.34", formatted
     * with the default locale.
     */
    public static String formatFenAsYuan(String fen) {
        double yuan = parseDoubleSafe(fen) / 100;
        return String.format("%.2f", yuan);
    }

    public static List<String> collectTeachTimes(List<Lesson> lessons) {
        List<String> times = new ArrayList<>();
        if (lessons != null) {
            for (Lesson lesson : lessons) {
                if (lesson != null) {
                    times.add(lesson.getTeachAt());
                }
            }
        }
        return times;
    }

    public static float parseFloatSafe(String str) {
        float res = 0.0f;
        try {
            res = Float.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static long parseLongSafe(String str) {
        long res = 0;
        try {
            res = Long.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * A role containing "teacher" gets the title suffix. Any other non-empty role returns the name
     * unchanged, or "" for null. An empty role always gives "".
     */
    public static String formatTeacherName(String role, String name) {
        if (TextUtils.isEmpty(role)) {
            return "";
        } else if (!role.contains("teacher")){
            return toStringOrEmpty(name);
        } else {
            return appendTeacherTitle(name);
        }
    }


    /**
     * Appends the title only when the name lacks it, so repeated calls do not stack it. An empty
     * name gets a fixed placeholder.
     */
    public static String appendTeacherTitle(String name) {
        if (TextUtils.isEmpty(name)) {
            name = "无名老师";
        } else if (!name.contains("老师")) {
            name += "老师";
        }
        return name;
    }

    /**
     * Dividing a BigDecimal by 100 always terminates, so it never throws for lack of a rounding
     * mode: "1999" becomes 19.99. Non-numeric text throws NumberFormatException from Long.valueOf.
     */
    private static Double centsToYuan(String cents) {
        BigDecimal integer = BigDecimal.valueOf(Long.valueOf(cents));
        BigDecimal divided = integer.divide(BigDecimal.valueOf(100));
        return divided.doubleValue();
    }

    /**
     * "0" or empty gives "0". "500" becomes 5.0 and then "5.00".
     */
    public static String formatPriceOrZero(String cents) {
        if (isZeroOrEmpty(cents)) {
            return "0";
        }
        return formatTwoDecimals(centsToYuan(cents));
    }

    private static boolean isZeroOrEmpty(String cents) {
        return TextUtils.isEmpty(cents) || Long.valueOf(cents) == 0;
    }

    /**
     * "1500" becomes "15.00", the zero pass strips it to "15.", and the dot pass leaves "15".
     * "1550" ends as "15.5".
     */
    public static String formatPriceTrimmed(String cents){
        String price = formatCentsAsYuan(cents);
        if (price.indexOf(".") > 0) {
            price = price.replaceAll("0+?$", "");//去掉多余的0
            price = price.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return price;
    }


    /**
     * The index check skips strings without a dot, so integers such as "100" keep their zeros.
     */
    public static String trimTrailingZeros(String price) {
        if (price.indexOf(".") > 0) {
            price = price.replaceAll("0+?$", "");//去掉多余的0
            price = price.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return price;
    }


    public static String formatCentsAsYuan(String cents) {
        if (cents == null || TextUtils.isEmpty(cents) || cents.equals("0")) {
            return "0.00";
        }
        if (cents.length() == 1) {
            return "0.0" + cents;
        } else if (cents.length() == 2) {
            return "0." + cents;
        } else {
            return cents.substring(0, cents.length() - 2) + "." + cents.substring(cents.length() - 2, cents.length());
        }
    }


    /**
     * Builds a pattern of "0" plus a dot and one "0" per decimal place, giving "0.000" for 3
     * places and "0" for 0. DecimalFormat rounds half-even.
     */
    public static String formatDecimal(double value, int decimalPlaces) {
        String patten = "0";
        for(int i = 0; i < decimalPlaces; i ++) {
            patten = appendDecimalPlaceholder(patten, i);
        }
        return new DecimalFormat(patten).format(value);
    }

    @NonNull
    private static String appendDecimalPlaceholder(String patten, int i) {
        if (i == 0) {
            patten = patten + ".0";
        } else {
            patten = patten + "0";
        }
        return patten;
    }

    public static String formatTwoDecimals(double value) {
        return formatDecimal(value, 2);
    }

    @Deprecated
    public static String truncateFloat(float f, int newScale) {
        // Going through Float.toString keeps the short decimal form instead of the float's binary
        // expansion. RoundingMode.DOWN then truncates toward zero, so 3.789f with scale 2 gives
        // "3.78".
        BigDecimal bigDecimal = new BigDecimal(Float.toString(f));
        return bigDecimal.setScale(newScale, RoundingMode.DOWN).toString();
    }

    /**
     * The separator is used as a regular expression by String.split, and trailing empty pieces are
     * dropped. An empty separator returns the whole string as one item, and empty input returns an
     * empty list.
     */
    public static List<String> splitToList(String fromSeverAndSplit, String name) {
        List<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(fromSeverAndSplit)) {
            if (TextUtils.isEmpty(name)) {
                result.add(fromSeverAndSplit);
            } else {
                result.addAll( Arrays.asList(fromSeverAndSplit.split(name)));
            }
        }
        return result;
    }

    public static boolean isSameList(List<String> left, List<String> right) {
        return ListUtils.hasSameElements(left, right);
    }

    /**
     * Metres in, text out: "1500" gives "1.5km", and "850.7" gives "850m" because the cast
     * truncates. Null or non-numeric input gives "".
     */
    public static String formatDistance(String distance) {
        String res = "";
        double distanceNum = 0.0;
        try {
            distanceNum = Double.valueOf(distance);
        }  catch (Exception e) {
            return res;
        }
        double distanceKilo = distanceNum / 1000;
        if (distanceKilo >= 1.0) {
            Double d = distanceNum / 1000;
            res = new DecimalFormat("#.0").format(d) + "km";
        } else {
            res = String.format("%d", (int)distanceNum) + "m";
        }
        return res;
    }

    /**
     * "abcdef" with limit 3 gives "abc...". Text at or under the limit is returned unchanged.
     */
    public static String ellipsize(String text, int limit) {
        String output = "";
        if (text == null) {
            output = "";
        } else {
            if (text.length() > limit) {
                output = text.substring(0, limit) + "...";
            } else {
                output = text;
            }
        }
        return output;
    }

}
