/*
 * Static helpers for screens: tap debouncing, text and HTML checks, list-end detection, network
 * and keyboard handling, number formatting, and interval arithmetic on Duration lists. The three
 * tap methods share lastTapTime, so each call shifts the window the others see. excludeDurations
 * applies excludeDuration once per blocked interval, and excludeDuration asks remainingParts for
 * what is left around that interval.
 */
package com.zennotor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zennotor.common.model.Duration;
import com.zennotor.common.widget.HQEditTextArea;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class AppUtils {
    /**
     * Epoch milliseconds of the last recorded tap; because it starts at 0, the first call returns
     * false.
     */
    private static long lastTapTime;

    /**
     * Always records the call, so true means this call came within 600 ms of the previous one,
     * whatever that one returned.
     */
    public static boolean isQuickTap() {
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - lastTapTime;
        lastTapTime = currentTime;
        return 0 < duration && duration < 600;
    }

    /**
     * Records only accepted taps (false), so blocked taps cannot extend the window: with 700, taps
     * at t, t+300, t+600 and t+700 give false, true, true, false.
     */
    public static boolean isQuickTapWithin(int milliseconds) {
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - lastTapTime;
        if (0 < duration && duration < milliseconds) {
            return true;
        } else {
            lastTapTime = currentTime;
            return false;
        }
    }

    /**
     * Same rule as isQuickTapWithin, with a fixed 2200 ms window.
     */
    public static boolean isDoubleTap() {
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - lastTapTime;
        if (0 < duration && duration < 2200) {
            return true;
        } else {
            lastTapTime = currentTime;
            return false;
        }
    }

    /**
     * Each run of three pipes becomes a newline; null or empty input gives an empty string.
     */
    public static String formatNewlines(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        } else {
            return string.replaceAll("\\|\\|\\|", "\n");
        }
    }

    public static final String[] optionLabels = new String[]{"A", "B", "C", "D", "E", "F"};

    /**
     * Drops the analysis marker and bare <p>, </p> and <br> tags, then trims; the text is blank if
     * nothing is left or only the single placeholder character remains. html must be non-null.
     */
    public static boolean isBlankHtml(String html) {
        String strippedHtml = html.replaceAll("【解析】", "")
                .replaceAll("<br>", " ")
                .replaceAll("<p>", "")
                .replaceAll("</p>", "")
                .trim();
        return strippedHtml.equals("") || strippedHtml.equals("略");
    }

    /**
     * With an empty adapter both sides are -1 (NO_POSITION against 0 - 1), so an idle list counts
     * as at the bottom.
     */
    public static boolean isAtBottom(int state, LinearLayoutManager layoutManager,
                                     RecyclerView.Adapter adapter) {
        return state == RecyclerView.SCROLL_STATE_IDLE &&
                layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
    }

    /**
     * A non-empty phoneNumber wins; otherwise the result is the last four characters of idNumber
     * ("12345678" gives "5678"), or "" when idNumber is empty or shorter than four.
     */
    public static String lastFourOrDefault(String idNumber, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            if (TextUtils.isEmpty(idNumber) || idNumber.length() < 4) {
                return "";
            }
            int length = idNumber.length();
            phoneNumber = idNumber.substring(length - 4, length);
        }
        return phoneNumber;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Activity.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Recurses through the tree. Every view that is not an input, containers included, gets a
     * listener that replaces any earlier one, and returning false leaves the touch to normal
     * handling.
     */
    public static void setupHideKeyboard(View view, final Activity activity) {
        if (!(view instanceof EditText) &&
                !(view instanceof HQEditTextArea)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard(activity);
                    return false;
                }
            });
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupHideKeyboard(innerView, activity);
            }
        }
    }

    /**
     * Needs the window token of the focused view, so nothing happens when no view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * new BigDecimal keeps the exact binary value. Whole numbers print bare (3.0 gives "3"); other
     * values round half-up to two places, so 0.125 gives "0.13".
     */
    public static String formatDouble(double d) {
        java.math.BigDecimal b = new java.math.BigDecimal(d);
        int integerPart = b.intValue();
        if ((integerPart + "").equals(b.toString())) {
            return b.toString();
        } else {
            return (b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) + "";
        }
    }

    /**
     * Same as formatDouble but to one place: 0.75f gives "0.8".
     */
    public static String formatFloat(float d) {
        java.math.BigDecimal b = new java.math.BigDecimal(d);
        int integerPart = b.intValue();
        if ((integerPart + "").equals(b.toString())) {
            return b.toString();
        } else {
            return (b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()) + "";
        }
    }

    /**
     * splits grows across iterations, so each pass re-adds the earlier windows; the LinkedHashSet
     * drops repeats by Duration's equals and keeps first-seen order.
     */
    public static ArrayList<Duration> splitDurations(ArrayList<Duration> durations, long step,
                                                     long delta) {
        ArrayList<Duration> splits = new ArrayList<>();
        Set<Duration> resultSet = new LinkedHashSet<>();
        for (Duration duration : durations) {
            // splitDuration moves the start of the object it gets, hence the clone.
            splitDuration(splits, duration.clone(), step, delta);
            resultSet.addAll(splits);
        }
        resultSet.addAll(splits);
        splits.clear();
        splits.addAll(resultSet);
        return splits;
    }

    /**
     * Emits [start, start + step], advances start by delta and recurses while getPeriod is at
     * least step. If getPeriod is end minus start, 0-100 with step 30 and delta 15 yields 0-30,
     * 15-45, 30-60, 45-75 and 60-90.
     */
    private static void splitDuration(ArrayList<Duration> splits, Duration duration, long step,
                                      long delta) {
        if (duration.getPeriod() >= step) {
            long start = duration.getStart();
            splits.add(new Duration(start, start + step));
            duration.setStart(start + delta);
            splitDuration(splits, duration, step, delta);
        }
    }

    /**
     * highLimit is the shortest length kept. With blocked intervals, each exclusion works on the
     * pieces left by the previous one, starting from a shallow copy of durations.
     */
    public static ArrayList<Duration> excludeDurations(ArrayList<Duration> durations,
                                                       ArrayList<Duration> unavailableDurations,
                                                       long highLimit) {
        ArrayList<Duration> remaining;
        if (unavailableDurations.size() == 0) {
            remaining = new ArrayList<>();
            for (Duration duration : durations) {
                if (duration.getPeriod() >= highLimit) {
                    remaining.add(duration);
                }
            }
        } else {
            remaining = (ArrayList<Duration>) durations.clone();
            for (Duration unavailableDuration : unavailableDurations) {
                remaining = excludeDuration(remaining, unavailableDuration, highLimit);
            }
        }
        return remaining;
    }

    /**
     * A duration that contains the blocked interval is replaced by its remaining parts; the others
     * are kept whole if their getPeriod reaches highLimit.
     */
    public static ArrayList<Duration> excludeDuration(ArrayList<Duration> durations,
                                                      Duration unavailableDuration,
                                                      long highLimit) {
        ArrayList<Duration> remaining = new ArrayList<>();
        ArrayList<Duration> clonedDurations = (ArrayList<Duration>) durations.clone();
        for (Duration duration : clonedDurations) {
            boolean matched = false;
            if (duration.contains(unavailableDuration)) {
                matched = true;
                remaining.addAll(remainingParts(duration, unavailableDuration, highLimit));
            }
            if (!matched && duration.getPeriod() >= highLimit) {
                remaining.add(duration);
            }
        }
        return remaining;
    }

    /**
     * If getPeriod is end minus start, 8-18 minus 12-13 with highLimit 2 gives 8-12 and 13-18, and
     * with highLimit 5 only 13-18. The result is empty when the part is not contained.
     */
    public static ArrayList<Duration> remainingParts(Duration originalDuration,
                                                      Duration partialDuration,
                                                      long highLimit) {
        ArrayList<Duration> remaining = new ArrayList<>();
        if (originalDuration.contains(partialDuration)) {
            Duration beforePart = new Duration(originalDuration.getStart(),
                    partialDuration.getStart());
            Duration afterPart = new Duration(partialDuration.getEnd(),
                    originalDuration.getEnd());
            if (beforePart.getPeriod() >= highLimit) {
                remaining.add(beforePart);
            }
            if (afterPart.getPeriod() >= highLimit) {
                remaining.add(afterPart);
            }
        }
        return remaining;
    }
}
