/*
 * Shows an account-balance list whose first row is a summary header and whose later rows each show
 * one IncomeDetailModel from the base adapter's item list, shifted by one position.
 * getItemViewType picks header or entry from the position alone, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder sends each row to bindHeader or bindBalanceItem. Entries
 * are grouped by month, so same-month entries must arrive next to each other for the month blocks
 * to be right.
 */
package com.peltaren.teacher.activity.personaccount.incomedetail.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListAdapter;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.finance.IncomeDetailModel;

public class BalanceAdapter extends BaseListAdapter {

    /**
     * View type codes; only position 0 maps to HEADER_ITEM, so any item list, even an empty one,
     * gives exactly one header row followed by BALANCE_ITEM rows.
     */
    private static final int HEADER_ITEM = 1000;
    private static final int BALANCE_ITEM = 1001;

    private Activity activity;

    public BalanceAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_ITEM;
        }
        return BALANCE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        switch (viewType) {
            case HEADER_ITEM:
                view = LayoutInflater.from(HQApplication.instance).inflate(R.layout.item_income_detail_header, parent, false);
                viewHolder = new IncomeHeaderViewHolder(view);
                break;
            case BALANCE_ITEM:
                view = LayoutInflater.from(HQApplication.instance).inflate(R.layout.item_income_detail_three_line, parent, false);
                viewHolder = new TotalRewardFineViewHolder(view);
                break;
            // Not reached with the two codes getItemViewType returns, but it falls back to the
            // entry layout so viewHolder is assigned on every path.
            default:
                view = LayoutInflater.from(HQApplication.instance).inflate(R.layout.item_income_detail_three_line, parent, false);
                viewHolder = new TotalRewardFineViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEADER_ITEM:
                bindHeader((IncomeHeaderViewHolder) holder);
                break;
            case BALANCE_ITEM:
                bindBalanceItem((TotalRewardFineViewHolder) holder, position);
                break;
            default:
                break;
        }
    }

    private void bindBalanceItem(TotalRewardFineViewHolder holder, int position) {
        // Entries start at adapter position 1, so the item index is position - 1; for example,
        // adapter position 3 binds the model at index 2.
        IncomeDetailModel model = (IncomeDetailModel) getItems().get(position - 1);
        if (position == 1) {  //第一行
            holder.monthRecordView.setVisibility(View.VISIBLE);
            holder.monthView.setText(model.getMonthText());
            holder.monthMoneyView.setText(model.getMonthMoney());
            holder.dividerView.setVisibility(View.GONE);
        } else {
            // Compares with the entry just above. With three entries where the first two share a
            // creation month and the third falls in an earlier month, positions 1 and 3 show the
            // month block and position 2 shows only the divider.
            IncomeDetailModel previousModel = (IncomeDetailModel) getItems().get(position - 2);
            if (!DateUtils.isSameMonth(previousModel.getCreateAt(), model.getCreateAt())) { //跨月了，需要显示月统计信息
                holder.monthRecordView.setVisibility(View.VISIBLE);
                holder.monthView.setText(model.getMonthText());
                holder.monthMoneyView.setText(model.getMonthMoney());
                holder.dividerView.setVisibility(View.GONE);
            } else { //没有跨月
                holder.monthRecordView.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }
        holder.timeView.setText(model.getTime());
        holder.typeView.setText(model.getTypeText());

        // Only withdrawal entries show the status view and may show tax; the tax line appears only
        // when getTaxMoney parses to a value above zero and is hidden otherwise.
        if (model.isWithdraw()) {
            holder.withdrawStatus.setVisibility(View.VISIBLE);
            holder.taxView.setVisibility(View.VISIBLE);
            if (DisplayFormatUtils.parseDoubleSafe(model.getTaxMoney()) > 0) {
                holder.taxView.setVisibility(View.VISIBLE);
                holder.taxView.setText(model.getTaxMoneyText());
            } else {
                holder.taxView.setVisibility(View.GONE);
            }
        } else {
            holder.withdrawStatus.setVisibility(View.GONE);
            holder.taxView.setVisibility(View.GONE);
        }
        holder.moneyView.setText(model.getMoney());
        holder.sourceTextView.setText(model.getSourceText());

        holder.balanceView.setText(model.getBalanceMoney());
    }

    private void bindHeader(IncomeHeaderViewHolder holder) {
        // With no entries the header row still exists (see getItemCount) but is left as its layout
        // or an earlier bind set it, because the total is read from the first entry.
        if (getItems().size() > 0) {
            IncomeDetailModel model = (IncomeDetailModel) getItems().get(0);
            holder.headerLabel.setText("账户余额");
            holder.totalMoneyView.setText(model.getTotalMoney());
        }
    }

    @Override
    public int getItemCount() {
        return getItems().size() + 1;
    }
}
