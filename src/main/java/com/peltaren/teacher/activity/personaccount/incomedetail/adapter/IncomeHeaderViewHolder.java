/*
 * Holds the three text views of an income detail header row (label, total amount and its unit),
 * which ButterKnife looks up in the item view when the holder is built.
 */
package com.peltaren.teacher.activity.personaccount.incomedetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaren.teacher.R;

/**
 * 收支明细表头
 */
public class IncomeHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.header_label)
    TextView headerLabel;

    @BindView(R.id.total_money)
    TextView totalMoneyView;

    @BindView(R.id.total_money_unit)
    TextView totalMoneyUnit;

    public IncomeHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
