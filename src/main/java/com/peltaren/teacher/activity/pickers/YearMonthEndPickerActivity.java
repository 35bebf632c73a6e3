/*
 * Lets the user choose an ending year and month on two scroll pickers, with a final 至今 entry that
 * stands for up to now. It returns the choice to the caller under EXTRA_YEAR_MONTH, as a yyyy-MM
 * string or as 9999-12. The incoming value is read into endYear and endMonth, which position the
 * year picker and fix the first month list's length. The year picker's listener drives
 * onYearSelected, which rebuilds the month adapter at the length that year allows. Ensure formats
 * the current selections and sets RESULT_OK before finishing; cancel sets no result.
 */
package com.peltaren.teacher.activity.pickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.expand.widget.scrollPicker.PickerAdapter;
import com.expand.widget.scrollPicker.ScrollPickerView;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.R;

import java.util.Calendar;

public class YearMonthEndPickerActivity extends Activity {

    @BindView(R.id.picker_year)
    ScrollPickerView yearPicker;
    @BindView(R.id.picker_month)
    ScrollPickerView monthPicker;

    int endYear;
    int endMonth;

    private PickerAdapter yearAdapter;
    private PickerAdapter monthAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_month_end_picker);
        ButterKnife.bind(this);

        readInitialYearMonth();
        setupYearPicker(endYear);

        // This uses the same length rule as onYearSelected: up to the current month for the
        // current year, none for the 至今 index, and twelve otherwise.
        if (endYear == currentYear()) {
            setupMonthPicker(endMonth, currentMonth());
        } else if (endYear == currentYear() + 1) {
            setupMonthPicker(endMonth, 0);
        } else {
            setupMonthPicker(endMonth, 12);
        }
    }

    private void readInitialYearMonth() {
        String yearMonth = getIntent().getStringExtra("EXTRA_YEAR_MONTH");
        // "up to now" selects the extra entry after the current year
        if (TextUtils.isEmpty(yearMonth) || "至今".equals(yearMonth) || "9999-12".equals(yearMonth)) {
            endYear = currentYear() + 1;
            endMonth = currentMonth();

        } else {
            // Expects the yyyy-MM form: the year is the first four characters and the month
            // everything after index 4, so a value shorter than five characters makes substring
            // throw.
            String strYear = yearMonth.substring(0, 4);
            String strMonth = yearMonth.substring(5, yearMonth.length());
            // The current year and month are passed as the defaults for parts that do not parse,
            // so a bad year lands on the current year, not on 至今.
            endYear = PathBuilder.parseOrDefault(strYear, currentYear());
            endMonth = PathBuilder.parseOrDefault(strMonth, currentMonth());
        }
    }

    private void setupYearPicker(final int beginYear) {
        final int minYear = 1950;
        // Clamps into 1950 to current year + 1, so any year past the current one selects the 至今
        // entry.
        int year = beginYear < minYear ? minYear : beginYear;
        int yearSelected = year > currentYear() + 1 ? currentYear() + 1 : year;
        // todayIndex is the position just past the current year's entry, where the 至今 label sits.
        // With a current year of 1960 it is 11, and size is 12.
        final int todayIndex = currentYear() - minYear + 1;
        final int size = todayIndex + 1;

        yearAdapter = new PickerAdapter() {
            @Override
            public int getCount() {
                return size;
            }

            @Override
            public Object getItem(int position) {
                // At todayIndex this returns the year after the current one. onClick tests the
                // label first, so that number is not formatted.
                return minYear + position;
            }

            @Override
            public String getString(int position) {
                if (position == todayIndex) {
                    return "至今";
                }
                return String.valueOf(minYear + position);
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };

        yearPicker.setAdapter(yearAdapter);
        // The index is the offset from 1950, e.g. 1955 selects index 5.
        yearPicker.setCurrentSelectIndex(yearSelected - minYear);
        yearPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override
            public void onSelectedIndexChanged(int selected) {
                onYearSelected(selected);
            }
        });
    }

    private void setupMonthPicker(int monthSelected, final int size) {

        // Clamps the month into 1 to 12 before it becomes a zero-based index.
        if (monthSelected <= 0) {
            monthSelected = 1;
        } else if (monthSelected > 12) {
            monthSelected = 12;
        }

        // A new adapter replaces monthAdapter on every call, so onClick reads the list that is on
        // screen. Entry i is month i + 1.
        monthAdapter = new PickerAdapter() {
            @Override
            public int getCount() {
                return size;
            }

            @Override
            public Object getItem(int position) {
                return position + 1;
            }

            @Override
            public String getString(int position) {
                return String.valueOf(position + 1);
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };
        monthPicker.setAdapter(monthAdapter);
        monthPicker.setCurrentSelectIndex(monthSelected - 1);
    }

    // The current year only offers months up to now; the "up to now" entry offers none.
    private void onYearSelected(int yearSelected) {

        // The month is read before the adapter is replaced, so the user's choice carries over to
        // the new year.
        int monthSelected = monthPicker.getCurrentSelectIndex() + 1;
        int size;
        if (yearSelected + 1950 == currentYear()) {
            // Pulls the month back inside the shortened list. For example, month 9 with a current
            // month of 5 becomes 5 out of five entries.
            monthSelected = (monthSelected) > currentMonth() ? currentMonth() : monthSelected;
            size = currentMonth();

        } else if (yearSelected + 1950 == currentYear() + 1) {
            size = 0;
        } else {
            size = 12;
        }
        setupMonthPicker(monthSelected, size);
    }

    @OnClick({R.id.cancel, R.id.ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.ensure:
                String resultStr;
                // At the 至今 entry the month list is empty, and this branch never reads
                // monthAdapter.
                String selected = yearAdapter.getString(yearPicker.getCurrentSelectIndex());
                if ("至今".equals(selected)) {
                    resultStr = "9999-12";
                } else {
                    // Both items are Integers, padded to four and two digits. For example, year
                    // index 5 with month index 2 gives 1955-03, which readInitialYearMonth parses
                    // back.
                    resultStr = String.format("%04d-%02d",
                            yearAdapter.getItem(yearPicker.getCurrentSelectIndex()),
                            monthAdapter.getItem(monthPicker.getCurrentSelectIndex()));
                }

                Intent intent = new Intent();
                intent.putExtra("EXTRA_YEAR_MONTH", resultStr);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;

            default:
                break;
        }
    }

    private int currentYear () {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    private int currentMonth() {
        // Calendar months count from 0, so adding 1 gives 1 to 12. Each call reads the clock anew.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so every exit path uses the dialog exit animation with no enter
        // animation for the activity beneath.
        overridePendingTransition(0, R.anim.dialog_exit);
    }
}
