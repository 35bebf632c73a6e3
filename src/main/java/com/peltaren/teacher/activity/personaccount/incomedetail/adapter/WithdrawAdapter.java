/*
 * Lists withdrawal records under a cumulative-withdrawal header: bindHeader binds position 0, and
 * bindTotalItem binds each later position n to item n - 1. Unlike the other income lists, it uses
 * its own row layout and two inner holders whose fields ButterKnife fills, and it does no month
 * grouping: only the first record shows the section header view. A row is dimmed when the
 * withdrawal failed, shows a state badge for in-progress, paid-out or failed withdrawals, and
 * shows a tax line only when the tax amount is above zero.
 */
package com.peltaren.teacher.activity.personaccount.incomedetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListAdapter;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.finance.IncomeDetailModel;

public class WithdrawAdapter extends BaseListAdapter {
    private static final int HEADER_ITEM = 1000;
    /**
     * Position 0 alone is HEADER_ITEM; every other position is a withdrawal row.
     */
    private static final int TOTAL_ITEM = 1001;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_ITEM;
        }
        return TOTAL_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        switch (viewType) {
            case HEADER_ITEM:
                view = LayoutInflater.from(HQApplication.instance).inflate(R.layout.item_income_detail_header, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            case TOTAL_ITEM:
                view = LayoutInflater.from(HQApplication.instance).inflate(R.layout.item_income_detail_withdraw, parent, false);
                viewHolder = new TotalViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(HQApplication.instance).inflate(R.layout.item_income_detail_withdraw, parent, false);
                viewHolder = new TotalViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast matches the holder class that onCreateViewHolder creates for the same view
        // type.
        switch (getItemViewType(position)) {
            case HEADER_ITEM:
                bindHeader((HeaderViewHolder) holder);
                break;
            case TOTAL_ITEM:
                bindTotalItem((TotalViewHolder) holder, position);
                break;
            default:
                break;
        }
    }


    private void bindHeader(HeaderViewHolder holder) {
        // An empty list leaves the header at its layout defaults, because the total is read from
        // the first record.
        if (getItems().size() > 0) {
            IncomeDetailModel model = (IncomeDetailModel) getItems().get(0);
            holder.headerLabel.setText("累计提现");
            holder.totalMoneyView.setText(model.getTotalMoney());
            holder.totalMoneyView.setTextColor(HQApplication.instance.getResources().getColor(R.color.c1_3));
            holder.totalMoneyUnit.setTextColor(HQApplication.instance.getResources().getColor(R.color.c1_3));
        }
    }

    private void bindTotalItem(TotalViewHolder holder, int position) {
        IncomeDetailModel model = (IncomeDetailModel) getItems().get(position - 1);
        // Only the first record shows headerView and later rows show the divider instead; each
        // branch sets both, so recycled holders do not keep an old visibility.
        if (position == 1) {
            holder.headerView.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.headerView.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        // Failed withdrawals get alternate color resources for time, type, amount and tax; the
        // else branch restores the regular ones, which a holder reused from a failed row would
        // otherwise keep.
        if (model.isWithdrawFail()) {
            holder.timeView.setTextColor(HQApplication.instance.getResources().getColor(R.color.c2_4_50));
            holder.typeView.setTextColor(HQApplication.instance.getResources().getColor(R.color.c1_3_50));
            holder.moneyView.setTextColor(HQApplication.instance.getResources().getColor(R.color.c1_3_50));
            holder.taxView.setTextColor(HQApplication.instance.getResources().getColor(R.color.c1_3_50));
        } else {
            holder.timeView.setTextColor(HQApplication.instance.getResources().getColor(R.color.c2_4));
            holder.typeView.setTextColor(HQApplication.instance.getResources().getColor(R.color.c1_3));
            holder.moneyView.setTextColor(HQApplication.instance.getResources().getColor(R.color.c1_3));
            holder.taxView.setTextColor(HQApplication.instance.getResources().getColor(R.color.c1_3));
        }
        holder.timeView.setText(model.getTime());
        // The type text is the same fixed label on every row rather than a value from getTypeText.
        holder.typeView.setText("提现");
        // Each state sets the text color, background drawable and label together; the first
        // matching check decides the badge.
        if (model.isWithdrawing()) {  //提现中
            holder.withdrawStatus.setTextColor(HQApplication.instance.getResources().getColor(R.color.c1_1));
            holder.withdrawStatus.setBackground(HQApplication.instance.getResources().getDrawable(R.drawable.background_withdraw_money_ing));
            holder.withdrawStatus.setText("提现中");
        } else if (model.isWithdrawSuccess()) {  //已放款
            holder.withdrawStatus.setTextColor(HQApplication.instance.getResources().getColor(R.color.c5_7));
            holder.withdrawStatus.setBackground(HQApplication.instance.getResources().getDrawable(R.drawable.background_withdraw_money_success));
            holder.withdrawStatus.setText("已放款");
        } else if (model.isWithdrawFail()) { //提现失败
            holder.withdrawStatus.setTextColor(HQApplication.instance.getResources().getColor(R.color.c2_4));
            holder.withdrawStatus.setBackground(HQApplication.instance.getResources().getDrawable(R.drawable.background_withdraw_money_fail));
            holder.withdrawStatus.setText("提现失败");
        }
        // The amount shown comes from getWithdrawMoney, not from the getMoney value the other
        // lists use.
        holder.moneyView.setText(model.getWithdrawMoney());

        // Tax is shown only when getTaxMoney parses to more than zero; a zero amount hides the
        // line entirely.
        if (DisplayFormatUtils.parseDoubleSafe(model.getTaxMoney()) > 0) {
            holder.taxView.setVisibility(View.VISIBLE);
            holder.taxView.setText(model.getTaxMoneyText());
        } else {
            holder.taxView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The header adds one row, so an empty list still shows only the header.
        return getItems().size() + 1;
    }

    /**
     * Header row holder; ButterKnife.bind fills its fields through
     * WithdrawAdapter$HeaderViewHolder_ViewBinding, which is why the fields are package-private
     * rather than private.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_label)
        TextView headerLabel;
        @BindView(R.id.total_money)
        TextView totalMoneyView;
        @BindView(R.id.total_money_unit)
        TextView totalMoneyUnit;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Withdrawal row holder whose seven fields are assigned by
     * WithdrawAdapter$TotalViewHolder_ViewBinding when the constructor calls ButterKnife.bind.
     */
    public class TotalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_view)
        View headerView;
        @BindView(R.id.time_view)
        TextView timeView;
        @BindView(R.id.type_view)
        TextView typeView;
        @BindView(R.id.withdraw_status)
        TextView withdrawStatus;
        @BindView(R.id.money_view)
        TextView moneyView;
        @BindView(R.id.tax_view)
        TextView taxView;
        @BindView(R.id.divider_view)
        View dividerView;

        public TotalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
