/*
 * Display-only result screen: start packs the amount string and the type into the Intent, onCreate
 * inserts the amount into the welfare_amount template, and the OK button only finishes.
 */
package com.peltaren.teacher.activity.classfeedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

/**
 * 奖励到账: shows the bonus (in yuan, already formatted) that a submitted feedback earned.
 * type tells what earned it (2: class feedback).
 */
public class NewWelfareActivity extends BaseAdaptActivity {

    public static void start(Context context, String amountYuan, int type) {
        Intent intent = new Intent(context, NewWelfareActivity.class);
        // The amount travels as an already formatted string and is placed into the template
        // unchanged; this screen does no number formatting or unit conversion.
        intent.putExtra("amount", amountYuan);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_welfare);
        ((TextView) findViewById(R.id.welfare_amount)).setText(getString(R.string.welfare_amount, getIntent().getStringExtra("amount")));
        findViewById(R.id.welfare_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
