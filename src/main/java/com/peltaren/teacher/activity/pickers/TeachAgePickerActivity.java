/*
 * Lets the user pick years of teaching from 0 to 99 on one wheel and returns the number as text.
 * Each row's index is its value, so the incoming "teachAge" int is clamped into range and used
 * directly as the starting index. Ensure formats the current index back into the result.
 */
package com.peltaren.teacher.activity.pickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.expand.widget.scrollPicker.ScrollPickerAdapter;
import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.teacher.R;

public class TeachAgePickerActivity extends Activity {


    @BindView(R.id.picker_year)
    ScrollPickerView yearPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_age_picker);
        ButterKnife.bind(this);
        setupAdapter();
        initSelection();
    }

    private void setupAdapter() {
        yearPicker.setAdapter(new ScrollPickerAdapter() {
            @Override
            public int getCount() {
                // A finite list of 100 rows, so valid indexes are 0..99, and each row shows its
                // own index.
                return 100;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public Object getItem(int index) {
                return index;
            }

            @Override
            public String getString(int index) {
                return index + "";
            }
        });
    }

    private void initSelection() {
        // A missing extra starts the wheel at 3.
        int teachAge = getIntent().getIntExtra("teachAge" , 3);
        // Out-of-range values are clamped so the starting index is always a valid row. For
        // example, 150 becomes 99 and -2 becomes 0.
        if(teachAge > 99){
            teachAge = 99;
        }if (teachAge < 0){
            teachAge = 0;
        }
        yearPicker.setCurrentSelectIndex(teachAge);
    }



    @OnClick({R.id.cancel, R.id.ensure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.ensure:
                // The result extra is a String holding the decimal index; row 12 gives "12".
                String teachAge =  String.format("%d", yearPicker.getCurrentSelectIndex());
                Intent intent = new Intent();
                intent.putExtra("teachAge", teachAge);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Cancel and ensure both close with no enter animation and the dialog exit animation.
        overridePendingTransition(0, R.anim.dialog_exit);
    }

}
