/*
 * Lets the user pick a birth date on three scroll wheels and hands it back as a YYYY-MM-DD string.
 * The incoming text is parsed into the year, month and day fields, and each wheel uses them to
 * choose its starting index. The year and month listeners write their field and call
 * refreshDayPicker, which resizes the day wheel to the month's length and reselects the day. Each
 * adapter reports Integer.MAX_VALUE items and maps an index to a value with a modulo, so a wheel
 * started near the middle scrolls as if endless.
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

import com.expand.widget.scrollPicker.ScrollPickerAdapter;
import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.teacher.R;

import java.util.Date;

public class BirthdayPickerActivity extends Activity {

    /*
     * 生日使用YYYY-MM-DD的格式
     */
    @BindView(R.id.picker_year)
    ScrollPickerView yearPicker;
    @BindView(R.id.picker_month)
    ScrollPickerView monthPicker;
    @BindView(R.id.picker_day)
    ScrollPickerView dayPicker;
    int year = 1950;
    int month = 1;
    int day = 1;
    private String birthdayText;
    private ScrollPickerAdapter monthAdapter;
    /**
     * Kept as a field so refreshDayPicker can change its cycle length after a year or month
     * change.
     */
    private DayAdapter dayAdapter;
    private ScrollPickerAdapter yearAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_picker);
        ButterKnife.bind(this);
        loadBirthday();
        setupYearPicker();
        setupMonthPicker();
        setupDayPicker();
    }

    private void loadBirthday() {
        birthdayText = getIntent().getStringExtra("birthdayDay");
        // An empty or missing extra falls back to a fixed default. Any other text must have three
        // numeric parts joined by '-', or parsing throws.
        if(TextUtils.isEmpty(birthdayText)){
            birthdayText = "2000-01-01";
        }
        year = Integer.valueOf(birthdayText.split("-")[0]);
        month = Integer.valueOf(birthdayText.split("-")[1]);
        day = Integer.valueOf(birthdayText.split("-")[2]);
    }

    private void setupYearPicker() {
        // Date.getYear counts from 1900, so adding 1901 gives the year after the current one. That
        // value is an exclusive bound: the wheel runs from 1950 up to the current year.
        final int currentYear = new Date().getYear() + 1901;
        yearAdapter = new ScrollPickerAdapter() {
            @Override
            public int getCount() {
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public Object getItem(int index) {
                // With span = currentYear - 1950, every index maps into 1950..currentYear-1, and
                // the values repeat every span positions.
                return index % (currentYear - 1950) + 1950;
            }

            @Override
            public String getString(int index) {
                return String.valueOf(index % (currentYear - 1950) + 1950);
            }
        };
        yearPicker.setAdapter(yearAdapter);

        // 从列表中部开始选中，使滚轮可以循环滚动
        int tempY = year - 1950;
        // The first factor times span is a multiple of span, so the index maps back to 1950 +
        // tempY whenever tempY is below span. For the default 2000, tempY is 50 and getItem
        // returns 50 + 1950 = 2000.
        int position = (1073741823 % (currentYear - 1950)) * (currentYear - 1950) + tempY;
        yearPicker.setCurrentSelectIndex(position);
        yearPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override
            public void onSelectedIndexChanged(int adapterPosition) {
                year = (int) yearAdapter.getItem(adapterPosition);
                refreshDayPicker();
            }
        });
    }

    private void setupMonthPicker() {
        monthAdapter = new ScrollPickerAdapter() {
            @Override
            public int getCount() {
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public Object getItem(int position) {
                return position % 12 + 1;
            }

            @Override
            public String getString(int position) {
                return String.valueOf(position % 12 + 1);
            }
        };
        monthPicker.setAdapter(monthAdapter);

        int tempMonth = month - 1;
        // 1073741820 is 12 × 89478485, a multiple of 12 near the middle of the int range, so
        // adding month - 1 selects the month itself. March gives 1073741822, and 1073741822 % 12 +
        // 1 = 3.
        int defaltIndex = 1073741820;
        monthPicker.setCurrentSelectIndex(defaltIndex + tempMonth);
        monthPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override
            public void onSelectedIndexChanged(int adapterPosition) {
                month = (int) monthAdapter.getItem(adapterPosition);
                refreshDayPicker();
            }
        });
    }

    private void setupDayPicker() {
        // The starting count of 30 is replaced at once by refreshDayPicker. That call needs
        // dayAdapter assigned and year and month already loaded.
        dayAdapter = new DayAdapter(30);
        dayPicker.setAdapter(dayAdapter);
        refreshDayPicker();
        dayPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override
            public void onSelectedIndexChanged(int adapterPosition) {
                day = (int) dayAdapter.getItem(adapterPosition);
            }
        });
    }

    private void refreshDayPicker() {
        int maxDay = daysInMonth(year, month);
        // Clamps a day the new month lacks. For example, day 31 becomes 30 after switching to
        // April, and 29 becomes 28 for February in a common year.
        if (day > maxDay) {
            day = maxDay;
        }
        // The count must be set before the index is computed, because getItem reduces the position
        // modulo this count.
        dayAdapter.setDayCount(maxDay);
        int tempDay = day - 1;
        // Rounding down to a multiple of maxDay makes index % maxDay equal tempDay. For 30 days
        // the base is 1073741820, and day 15 gives 1073741834 % 30 + 1 = 15.
        int defaltIndex = (1073741823 / maxDay) * maxDay;
        dayPicker.setCurrentSelectIndex(defaltIndex + tempDay);
    }

    private int daysInMonth(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                // && binds tighter than ||, so a year is leap when it is divisible by 4 but not by
                // 100, or when it is divisible by 400. 2000 gives 29 and 1900 gives 28.
                return (year % 4 == 0 && (year % 100 != 0) || year % 400 == 0) ? 29 : 28;
            default:
                return 0;
        }
    }

    @OnClick({R.id.cancel, R.id.ensure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.ensure:
                // Zero-pads to the same shape loadBirthday parses, under the same extra key. Year
                // 2000, month 3, day 5 gives "2000-03-05".
                String birthday =  String.format("%04d-%02d-%02d", year, month, day);
                Intent intent = new Intent();
                intent.putExtra("birthdayDay", birthday);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.dialog_exit);
    }

    /**
     * An endless day adapter whose cycle length follows the selected month; its values run from 1
     * to dayCount.
     */
    class DayAdapter implements ScrollPickerAdapter {

        int dayCount;

        public DayAdapter(int dayCount) {
            this.dayCount = dayCount;
        }

        public void setDayCount(int count){
            this.dayCount = count;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public Object getItem(int position) {
            return position % dayCount + 1;
        }

        @Override
        public String getString(int position) {
            return String.valueOf(position % dayCount + 1);
        }
    }
}
