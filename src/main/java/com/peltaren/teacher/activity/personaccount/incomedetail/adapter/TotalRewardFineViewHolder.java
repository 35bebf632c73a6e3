/*
 * Holds the views of one row in the all, reward and fee tabs. These are a month group with month,
 * month amount and header type, a divider, and an item container with time, type, amount, source
 * text, balance label and value, tax and withdraw status. ButterKnife binds them all when the
 * holder is built, and the adapters that use it choose which ones to show.
 */
package com.peltaren.teacher.activity.personaccount.incomedetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaren.teacher.R;

/**
 * 全部，奖励, 扣费共有的ViewHolder
 */
public class TotalRewardFineViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.month_record)
    LinearLayout monthRecordView;

    @BindView(R.id.month)
    TextView monthView;

    @BindView(R.id.month_money)
    TextView monthMoneyView;

    @BindView(R.id.divider_view)
    View dividerView;

    @BindView(R.id.item_container)
    LinearLayout itemContainer;

    @BindView(R.id.time_view)
    TextView timeView;

    @BindView(R.id.type_view)
    TextView typeView;

    @BindView(R.id.money_view)
    TextView moneyView;

    @BindView(R.id.source_text_view)
    TextView sourceTextView;

    @BindView(R.id.balance_label)
    TextView balanceLabel;

    @BindView(R.id.balance_view)
    TextView balanceView;

    @BindView(R.id.tax_view)
    TextView taxView;

    @BindView(R.id.withdraw_status)
    TextView withdrawStatus;

    @BindView(R.id.month_header_type)
    TextView monthHeaderType;

    public TotalRewardFineViewHolder(View itemView) {
        super(itemView);
        // @BindView fields are required, so every listed id must exist in the inflated layout or
        // binding fails.
        ButterKnife.bind(this, itemView);
    }

}
