/*
 * Lets the user choose a starting year and month on two scroll pickers. It returns the choice to
 * the calling activity under EXTRA_YEAR_MONTH, as a yyyy-MM string or as 9999-12 for the extra 至今
 * entry. The incoming value of the same extra is parsed into beginYear and beginMonth, which set
 * the year picker's position, and the month list is then built with a length that depends on that
 * year. Each change of year rebuilds the month adapter through onYearSelected, keeping the user's
 * month where it still fits. Ensure sets the formatted result with RESULT_OK, while cancel
 * finishes without setting a result.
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

public class YearMonthBeginPickerActivity extends Activity {

    @BindView(R.id.picker_year)
    ScrollPickerView yearPicker;
    @BindView(R.id.picker_month)
    ScrollPickerView monthPicker;

    int beginYear;
    int beginMonth;

    private PickerAdapter yearAdapter;
    private PickerAdapter monthAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_month_begin_picker);
        ButterKnife.bind(this);

        readInitialYearMonth();
        setupYearPicker(beginYear);

        // The month list length follows the year: months up to now for the current year, none for
        // the index one past the current year (the 至今 entry), and all twelve otherwise.
        if (beginYear == currentYear()) {
            setupMonthPicker(beginMonth, currentMonth());

        } else if (beginYear == currentYear() + 1) {
            setupMonthPicker(beginMonth, 0);
        } else {
            setupMonthPicker(beginMonth, 12);
        }
    }

    private void readInitialYearMonth () {
        String yearMonth = getIntent().getStringExtra("EXTRA_YEAR_MONTH");
        // "至今" and "9999-12" both stand for "up to now"
        if (TextUtils.isEmpty(yearMonth) || "至今".equals(yearMonth) || "9999-12".equals(yearMonth)) {
            beginYear = currentYear();
            beginMonth = currentMonth();
        } else {
            // Expects the yyyy-MM form: the first four characters are the year and everything
            // after the separator at index 4 is the month, so a value shorter than five characters
            // makes substring throw.
            String strYear = yearMonth.substring(0, 4);
            String strMonth = yearMonth.substring(5, yearMonth.length());

            // The current year and month are passed as the defaults for parts that do not parse.
            beginYear = PathBuilder.parseOrDefault(strYear, currentYear());
            beginMonth = PathBuilder.parseOrDefault(strMonth, currentMonth());
        }
    }

    private void setupYearPicker(final int beginYear) {
        final int minYear = 1950;
        // Clamps the starting year into 1950 to current year + 1, so an earlier year selects 1950
        // and any later year selects the 至今 entry.
        int year = beginYear < minYear ? minYear : beginYear;
        int yearSelected = year > currentYear() + 1 ? currentYear() + 1 : year;
        // Entries run from 1950 to the current year inclusive, and index i is year 1950 + i. A last
        // entry, "至今", stands at the index of the year after the current one.
        final int size = currentYear() - minYear + 2;

        yearAdapter = new PickerAdapter() {
            @Override
            public int getCount() {
                return size;
            }

            @Override
            public Object getItem(int position) {
                // At the 至今 index this returns the year after the current one. onClick checks
                // getString first, so that number is never formatted; with a current year of 1960,
                // index 11 shows 至今 but holds 1961.
                return minYear + position;
            }

            @Override
            public String getString(int position) {
                if (position == size - 1) {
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
                // Runs each time the year wheel settles on a new index and passes the raw index,
                // not the year.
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

        // A fresh adapter is made on each call and replaces monthAdapter, which onClick reads, so
        // the field matches the list on screen. Entry i is month i + 1.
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

    // The current year only offers months up to now; the year after offers none.
    private void onYearSelected(int yearSelected) {
        // The month is read before the adapter is replaced, so the user's choice carries over to
        // the new year.
        int monthSelected = monthPicker.getCurrentSelectIndex() + 1;
        int size;
        if (yearSelected + 1950 == currentYear()) {
            // Pulls the month back inside the shortened list. For example, with month 9 chosen and
            // a current month of 5, switching to the current year gives five entries with 5
            // selected.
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
                // The year label decides the path: at the 至今 entry the month list is empty, and
                // that branch never reads monthAdapter.
                String selected = yearAdapter.getString(yearPicker.getCurrentSelectIndex());
                if ("至今".equals(selected)) {
                    resultStr = "9999-12";
                } else {
                    // Both items are Integers, padded to four and two digits. For example, year
                    // index 5 with month index 2 gives 1955-03, the form that readInitialYearMonth
                    // parses back.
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
        // Runs after super.finish, so both cancel and ensure leave with the dialog exit animation
        // and no enter animation for the activity beneath.
        overridePendingTransition(0, R.anim.dialog_exit);
    }
}
