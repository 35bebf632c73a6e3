/*
 * Shows a single wheel of caller-supplied years and returns the chosen one as an int under
 * EXTRA_PICK_YEAR_RESULT. launch packs the year array and a default year into the intent and
 * starts this activity with request code 1000. onCreate reads both back, builds an adapter over
 * the array and preselects the default. Ensure sets RESULT_OK with the selected year; cancel
 * finishes without setting a result.
 */
package com.peltaren.teacher.activity.pickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.expand.widget.scrollPicker.PickerAdapter;
import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.teacher.R;

public class YearPickActivity extends Activity {

    @BindView(R.id.picker_month) ScrollPickerView pickerView;
    @BindView(R.id.cancel) TextView cancel;
    @BindView(R.id.ensure) TextView ensure;

    private int[] years;
    private PickerAdapter yearAdapter;
    private int defaultYear;

    /**
     * years must be non-null, because the adapter reads its length directly. The result arrives in
     * the calling activity under request code 1000.
     */
    public static void launch(Activity context, int[] years, int defaultYear) {
        Intent intent = new Intent(context, YearPickActivity.class);
        intent.putExtra("EXTRA_YEARS", years);
        intent.putExtra("EXTRA_DEFAULT_YEAR", defaultYear);
        context.startActivityForResult(intent, 1000);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_year);
        ButterKnife.bind(this);

        years = getIntent().getIntArrayExtra("EXTRA_YEARS");
        // A missing default reads as 0, which the index rule below treats as no default.
        defaultYear = getIntent().getIntExtra("EXTRA_DEFAULT_YEAR", 0);

        yearAdapter = new PickerAdapter() {

            @Override
            public int getCount() {
                return years.length;
            }

            @Override
            public Object getItem(int index) {
                return years[index];
            }

            @Override
            public String getString(int index) {
                return "" + years[index];
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };

        pickerView.setAdapter(yearAdapter);
        // The index is an offset from years[0], so it lands on defaultYear only when the array
        // holds consecutive ascending years. For example, {1990, 1991, 1992} with default 1991
        // gives index 1. A single-entry array or a default of 0 selects index 0.
        int index = (years.length > 1 && defaultYear != 0) ? defaultYear - years[0] : 0;
        pickerView.setCurrentSelectIndex(index);
    }

    @OnClick({R.id.cancel, R.id.ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;

            case R.id.ensure:
                Intent intent = new Intent();
                intent.putExtra("EXTRA_PICK_YEAR_RESULT",
                        (int)yearAdapter.getItem(pickerView.getCurrentSelectIndex()));
                setResult(RESULT_OK, intent);
                finish();
                break;

            default: break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.dialog_exit);
    }
}
