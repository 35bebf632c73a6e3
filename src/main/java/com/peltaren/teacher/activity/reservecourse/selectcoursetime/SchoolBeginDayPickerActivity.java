/*
 * Lets the user pick a school start date with year, month and day scroll pickers, starting from
 * the date in the "beginDay" extra and returning the choice under the same key. The year, month
 * and day fields hold the current selection; each picker's listener writes one of them, and year
 * and month changes rebuild the pickers below. In the current year the month list starts at the
 * current month, and in the current month the day list starts at today; other years list every
 * month and day. Confirm returns the fields as a result, while cancel finishes without one.
 */
package com.peltaren.teacher.activity.reservecourse.selectcoursetime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.expand.widget.scrollPicker.PickerAdapter;
import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.teacher.R;

import java.util.Calendar;

public class SchoolBeginDayPickerActivity extends Activity {
    @BindView(R.id.picker_year)
    ScrollPickerView yearPicker;

    @BindView(R.id.picker_month)
    ScrollPickerView monthPicker;

    @BindView(R.id.picker_day)
    ScrollPickerView dayPicker;

    private String beginDay;

    private PickerAdapter yearAdapter;
    private PickerAdapter monthAdapter;
    private PickerAdapter dayAdapter;

    /**
     * Current selection; these defaults are replaced by readBeginDay in onCreate before any picker
     * is built.
     */
    int year = 1950;
    int month = 1;
    int day = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_begin_day_picker);
        ButterKnife.bind(this);

        // readBeginDay must run first because setupPickers and updateRanges take their initial
        // indices from the parsed fields.
        readBeginDay();
        setupPickers();

        updateRanges();
    }

    /**
     * Builds the month and day pickers for the parsed start date, choosing the lists that start
     * from now or the full lists depending on whether the date is in the current year and month.
     */
    private void updateRanges() {
        if (year == currentYear()) {
            // 今年 -> 当前月份~12月
            final int endMonth = 12 - currentMonth() + 1;
            setupMonthPicker(month, endMonth);
            if (month == currentMonth()) {
                final int endDay = daysInMonth(year, month) - currentDay() + 1;
                setupDayPicker(day, endDay);
            } else {
                final int endDay = daysInMonth(year, month);
                setupDaysFromIndex(day, endDay);
            }
        } else {
            // 明年开始往后
            setupMonthsFromIndex(month, 12);
            setupDaysFromIndex(day, daysInMonth(year, month));
        }
    }

    private void readBeginDay() {
        // 从intent中读取起始开学时间
        beginDay = getIntent().getStringExtra("beginDay");
        // The extra must be present and hold three numeric parts separated by '-', such as
        // "2025-9-1"; leading zeros as in "2025-09-01" also parse.
        year = Integer.valueOf(beginDay.split("-")[0]);
        month = Integer.valueOf(beginDay.split("-")[1]);
        day = Integer.valueOf(beginDay.split("-")[2]);
    }

    private void setupPickers() {
        // 设置年份
        setupYearPicker();
        selectYearIndex();
        yearPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override
            public void onSelectedIndexChanged(int position) {
                year = (int) yearAdapter.getItem(position);
                onYearChanged(position);
            }
        });
    }

    private void selectYearIndex() {
        int beginYear = year;
        // The year list begins at the current year, so the offset from it is the index: a start
        // year two years ahead selects index 2.
        int idx = beginYear - currentYear();
        yearPicker.setCurrentSelectIndex(idx);
    }

    private void setupYearPicker() {
        final int count = 2050 - currentYear() + 1;
        yearAdapter = new PickerAdapter() {

            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int index) {
                return currentYear() + index;
            }

            @Override
            public String getString(int index) {
                return "" + (currentYear() + index);
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

        };

        yearPicker.setAdapter(yearAdapter);
    }

    private void onYearChanged(int position) {
        int beginMonth = this.month;
        // Index 0 is the current year because the year adapter starts there.
        if (position == 0) {
            // 第0个position，今年
            clampMonth(beginMonth);
        } else {
            // 除了今年以外，1~12
            setupMonthsFromIndex(beginMonth, 12);
        }
    }

    /**
     * Moves a month earlier than the current month up to it, because the current-year list begins
     * at the current month, then rebuilds that list.
     */
    private void clampMonth(int beginMonth) {
        if (this.month < currentMonth()) {
            this.month = currentMonth();
            beginMonth = currentMonth();
        }
        setupMonthPicker(beginMonth, 12 - currentMonth() + 1);
    }

    private void setupMonthPicker(int beginMonth, int endMonth) {
        setupCurrentYearMonths(endMonth);
        // Converts a month to its position in a list starting at the current month: with endMonth
        // 4 (September to December) and beginMonth 10, idx = 4 - (12 - 10 + 1) = 1, which is
        // October.
        int idx = endMonth - (12 - beginMonth + 1);
        monthPicker.setCurrentSelectIndex(idx);
        updateDayRange();
        // The adapter is replaced on every rebuild, so the listener is attached again and reads
        // the month from the new adapter before refreshing the days.
        monthPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override
            public void onSelectedIndexChanged(int position) {
                month = (int) monthAdapter.getItem(position);
                updateDayRange();
            }
        });
    }

    private void setupCurrentYearMonths(final int count) {
        monthAdapter = new PickerAdapter() {

            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int index) {
                return currentMonth() + index;
            }

            @Override
            public String getString(int index) {
                return "" + (currentMonth() + index);
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };

        monthPicker.setAdapter(monthAdapter);
    }

    private void setupMonthsFromIndex(int beginMonth, int count) {
        setupFullYearMonths(count);
        monthPicker.setCurrentSelectIndex(beginMonth - 1);
        updateDayRange();
        monthPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override
            public void onSelectedIndexChanged(int position) {
                month = (int) monthAdapter.getItem(position);
                updateDayRange();
            }
        });
    }

    private void setupFullYearMonths(final int count) {
        monthAdapter = new PickerAdapter() {

            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int index) {
                return index + 1;
            }

            @Override
            public String getString(int index) {
                return "" + (index + 1);
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };
        monthPicker.setAdapter(monthAdapter);
    }

    /**
     * Rebuilds the day picker for the selected year and month; only the current month starts at
     * today.
     */
    private void updateDayRange() {
        int dayCount = daysInMonth(year, month);
        int beginDay = this.day;
        if (year == currentYear() && month == currentMonth()) {
            clampDayToToday(dayCount, beginDay, dayCount);
        } else {
            setupDayPickerLimited(dayCount, beginDay, dayCount);
        }
    }

    private void setupDayPickerLimited(int dayCount, int beginDay, int dayCount2) {
        // Caps the kept day at the month's length, so day 31 switched to April becomes 30, and
        // stores it so a submit matches what is shown.
        int limitDays = (beginDay <= dayCount2) ? beginDay : dayCount2;
        this.day = limitDays;
        setupDaysFromIndex(limitDays, dayCount);
    }

    /**
     * Raises a day earlier than today to today, caps it at the month's length, and lists only
     * today through the month's end.
     */
    private void clampDayToToday(int dayCount, int beginDay, int dayCount2) {
        if (this.day < currentDay()) {
            this.day = currentDay();
            beginDay = currentDay();
        }
        int limitDays = (beginDay <= dayCount2) ? beginDay : dayCount2;
        this.day = limitDays;
        setupDayPicker(limitDays, dayCount - currentDay() + 1);
    }

    private void setupDayPicker(int beginDay, int dayCount) {
        setupCurrentMonthDays(dayCount);
        // Converts a day to its position in a list starting at today: on the 20th of a 30-day
        // month dayCount is 11, and beginDay 25 gives idx = 11 - (30 - 25 + 1) = 5, which is the
        // 25th.
        int idx = dayCount - (daysInMonth(year, month) - beginDay + 1);
        dayPicker.setCurrentSelectIndex(idx);
        dayPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override
            public void onSelectedIndexChanged(int position) {
                day = (int) dayAdapter.getItem(position);
            }
        });
    }

    private void setupCurrentMonthDays(final int dayCount) {
        dayAdapter = new PickerAdapter() {

            @Override
            public int getCount() {
                return dayCount;
            }

            @Override
            public Object getItem(int index) {
                return currentDay() + index;
            }

            @Override
            public String getString(int index) {
                return "" + (currentDay() + index);
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };
        dayPicker.setAdapter(dayAdapter);
    }

    private void setupDaysFromIndex(int beginDay, int dayCount) {
        setupFullMonthDays(dayCount);
        // Days here start at 1, so day d sits at index d - 1.
        dayPicker.setCurrentSelectIndex(beginDay - 1);
        dayPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override
            public void onSelectedIndexChanged(int position) {
                day = (int) dayAdapter.getItem(position);
            }
        });
    }

    private void setupFullMonthDays(final int dayCount) {
        dayAdapter = new PickerAdapter() {

            @Override
            public int getCount() {
                return dayCount;
            }

            @Override
            public Object getItem(int index) {
                return index + 1;
            }

            @Override
            public String getString(int index) {
                return "" + (index + 1);
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };
        dayPicker.setAdapter(dayAdapter);
    }

    private int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    private int currentMonth() {
        // Calendar.MONTH counts from 0, so 1 is added to match the 1-to-12 months used everywhere
        // else.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    private int currentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns the month's length in the Gregorian calendar, or 0 for a month outside 1 to 12.
     */
    private int daysInMonth(int beginYear, int month) {
        int days = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                // 2024 and 2000 give 29 days, while 1900 gives 28.
                if ((beginYear % 4 == 0 && beginYear % 100 != 0) || beginYear % 400 == 0) {
                    // 闰年
                    days = 29;
                } else {
                    // 非闰年
                    days = 28;
                }
                break;
        }
        return days;
    }

    @OnClick({R.id.cancel, R.id.ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                closePicker();
                break;
            case R.id.ensure:
                submitResult();
                break;
        }
    }

    private void submitResult() {
        // Zero-pads the fields under the same "beginDay" key the activity read, so 2025, 9, 1
        // becomes "2025-09-01".
        String result = String.format("%04d-%02d-%02d", year, month, day);
        Intent intent = new Intent();
        intent.putExtra("beginDay", result);
        setResult(Activity.RESULT_OK, intent);
        closePicker();
    }

    private void closePicker() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Both buttons close through finish(), so they play the same exit animation with no enter
        // animation.
        overridePendingTransition(0, R.anim.dialog_exit);
    }
}
