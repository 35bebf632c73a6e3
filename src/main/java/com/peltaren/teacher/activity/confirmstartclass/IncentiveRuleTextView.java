/*
 * A LinearLayout that inflates the rule row layout into itself and puts the given text into its
 * rule_content view; the activity adds one per late rule.
 */
package com.peltaren.teacher.activity.confirmstartclass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaren.teacher.R;

/**
 * 惩罚规则ui
 */

public class IncentiveRuleTextView extends LinearLayout {

    private View inflatedView;
    private TextView ruleContentTv;
    private Context context;
    private String ruleText;

    public IncentiveRuleTextView(Context context, String ruleText) {
        super(context);
        this.context = context;
        this.ruleText = ruleText;
        initView();
    }

    private void initView(){
        // With attachToRoot true the inflated views become children of this layout and inflate
        // returns this layout, so findViewById on it finds rule_content.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.intentive_rule_layout,
                this,true);
        ruleContentTv = (TextView) findViewById(R.id.rule_content);
        ruleContentTv.setText(ruleText);
    }


}
