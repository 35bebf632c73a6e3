/*
 * Lets the user pick a year and a month on two scroll wheels and returns the choice as a yyyy-MM
 * string. onCreate binds the views, reads the starting value from the EXTRA_YEAR_MONTH extra, then
 * builds each wheel and clamps the start position into range. The year wheel is finite, from 2000
 * to 2050, while the month wheel repeats 1 to 12 endlessly. Ensure formats the two current items
 * and returns them under the same extra key; cancel closes without setting a result.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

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
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.R;

import java.util.Calendar;

/**
 * Pick Year & Month by scrolling wheel
 */

public class YearMonthPickerActivity extends Activity {

    @BindView( R.id.picker_year )
    ScrollPickerView yearPicker;
    @BindView( R.id.picker_month )
    ScrollPickerView monthPicker;

    private ScrollPickerAdapter yearAdapter;
    private ScrollPickerAdapter monthAdapter;

    /**
     * Both values stay 0 when the extra is missing or empty, and the init methods then clamp them.
     */
    private int selectedYear;
    private int selectedMonth;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_year_month_picker );
        ButterKnife.bind( this );

        initSelectedDate();

        initYearPicker( selectedYear );
        initMonthPicker( selectedMonth );
    }

    private void initSelectedDate() {
        // Expects the yyyy-MM form that onClick writes back. For example, 2024-03 gives year 2024
        // and month 03. The string needs at least 5 characters or substring throws.
        String yearMonth = getIntent().getStringExtra( "EXTRA_YEAR_MONTH" );
        if ( ! TextUtils.isEmpty( yearMonth ) ) {
            String year = yearMonth.substring( 0, 4 );
            String month = yearMonth.substring( 5, yearMonth.length() );

            // The current year and month, read fresh from Calendar, are passed as the default
            // argument to each parse.
            selectedYear = PathBuilder.parseInt( year, getCurrentYear() );
            selectedMonth = PathBuilder.parseInt( month, getCurrentMonth() );
        }
    }

    /**
     * The bounds are inclusive. The wheel has 2050 − 2000 + 1 = 51 entries, and a year maps to
     * index year − 2000, so 2024 lands at index 24.
     */
    private static final int YEAR_START = 2000;
    private static final int YEAR_END = 2050;

    private void initYearPicker( int selectIndex ) {
        // Out-of-range years snap to the nearest end. With no extra, 0 becomes 2000 at index 0;
        // 2077 becomes 2050 at index 50.
        if ( selectIndex < YEAR_START ) {
            selectIndex = YEAR_START;
        }
        if ( selectIndex > YEAR_END ) {
            selectIndex = YEAR_END;
        }
        yearAdapter = new ScrollPickerAdapter() {
            @Override
            public int getCount() {
                return YEAR_END - YEAR_START + 1;
            }

            @Override
            public Object getItem( int position ) {
                return position + YEAR_START;
            }

            @Override
            public String getString( int position ) {
                return String.valueOf( position + YEAR_START );
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };
        yearPicker.setAdapter( yearAdapter );

        yearPicker.setCurrentSelectIndex( selectIndex - YEAR_START );
    }

    private void initMonthPicker( int selectIndex ) {
        if ( selectIndex < 0 ) {
            selectIndex = 1;
        }
        if ( selectIndex > 12 ) {
            selectIndex = 12;
        }
        monthAdapter = new ScrollPickerAdapter() {
            @Override
            public int getCount() {
                // The count of Integer.MAX_VALUE makes the wheel effectively endless. Items repeat
                // as position % 12 + 1, so position 13 shows 2.
                return Integer.MAX_VALUE;
            }

            @Override
            public Object getItem( int position ) {
                return ( position % 12 ) + 1;
            }

            @Override
            public String getString( int position ) {
                return String.valueOf( ( position % 12 ) + 1 );
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };
        // After the adapter is set, the start index is 12 × 89478485 = 1073741820, which is about
        // half of Integer.MAX_VALUE and divisible by 12. Adding selectIndex − 1 gives, for month
        // 3, index 1073741822; that index % 12 is 2, so the wheel shows 3 with room to scroll
        // either way.
        monthPicker.setAdapter( monthAdapter );

        // start near the middle of the endless wheel, on a multiple of 12
        monthPicker.setCurrentSelectIndex( 12 * 89478485 + selectIndex - 1 );
    }

    @OnClick( {R.id.cancel, R.id.ensure} )
    public void onClick( View view ) {
        switch ( view.getId() ) {
            case R.id.cancel:
                // Leaving without setResult means the caller receives RESULT_CANCELED and no data.
                finish();
                break;
            case R.id.ensure:
                // The items at the current indexes are boxed integers, so the format is valid:
                // year 2024 and month 3 become 2024-03, the same shape initSelectedDate parses.
                String yearMonth = String.format( "%04d-%02d", yearAdapter.getItem( yearPicker.getCurrentSelectIndex() ), monthAdapter.getItem( monthPicker.getCurrentSelectIndex() ) );
                Intent intent = new Intent();
                intent.putExtra( "EXTRA_YEAR_MONTH", yearMonth );
                setResult( Activity.RESULT_OK, intent );
                finish();
                break;
        }
    }

    //获取当前年
    private int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get( Calendar.YEAR );
    }

    //获取当前月
    private int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        //+1才是代表当月
        return calendar.get( Calendar.MONTH ) + 1;
    }

    @Override
    public void finish() {
        super.finish();

        // Runs on every finish, from either button or any other exit. It gives no enter animation
        // to the screen being revealed and plays dialog_exit for this one.
        overridePendingTransition( 0, R.anim.dialog_exit );
    }
}
