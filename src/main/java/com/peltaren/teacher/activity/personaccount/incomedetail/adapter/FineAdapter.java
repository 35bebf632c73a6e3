/*
 * Lists deduction entries with the same header-plus-entries layout and month grouping as the
 * balance list: position 0 is a summary header and position n binds item n - 1. bindFineItem
 * labels each month block as monthly deductions, shows the month total in a distinct color and
 * hides the balance column. bindHeader reads the cumulative deduction total from the first entry
 * and recolors the total and its unit.
 */
package com.peltaren.teacher.activity.personaccount.incomedetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListAdapter;
import com.zennotor.common.utils.DateUtils;
import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.finance.IncomeDetailModel;

public class FineAdapter extends BaseListAdapter {
    private static final int HEADER_ITEM = 1000;
    /**
     * Any nonzero position maps to FINE_ITEM, so the entry binder can assume position >= 1 and
     * index the items at position - 1.
     */
    private static final int FINE_ITEM = 1001;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_ITEM;
        }
        return FINE_ITEM;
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
            case FINE_ITEM:
                view = LayoutInflater.from(HQApplication.instance).inflate(R.layout.item_income_detail_three_line, parent, false);
                viewHolder = new TotalRewardFineViewHolder(view);
                break;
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
            case FINE_ITEM:
                bindFineItem((TotalRewardFineViewHolder) holder, position);
                break;
            default:
                break;
        }
    }

    private void bindFineItem(TotalRewardFineViewHolder holder, int position) {
        IncomeDetailModel model = (IncomeDetailModel) getItems().get(position - 1);
        // The label and color are reapplied on every bind, before either month branch runs, so
        // recycled holders carry them whichever row they last showed.
        holder.monthHeaderType.setText("月扣费 ");
        holder.monthMoneyView.setTextColor(HQApplication.instance.getResources().getColor(R.color.c1_3));
        if (position == 1) {  //第一行
            holder.monthRecordView.setVisibility(View.VISIBLE);
            holder.monthView.setText(model.getMonthText());
            holder.monthMoneyView.setText(model.getMonthMoney());
            holder.dividerView.setVisibility(View.GONE);
        } else {
            // Needs position >= 2, which the branch above ensures; a change of month from the
            // previous entry reopens the month block, otherwise only the divider separates the
            // rows.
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
        holder.moneyView.setText(model.getMoney());
        holder.sourceTextView.setText(model.getSourceText());


        // GONE takes the balance value out of the layout, while INVISIBLE keeps the label's space
        // in the shared three-line layout but draws nothing.
        holder.balanceView.setVisibility(View.GONE);
        holder.balanceLabel.setVisibility(View.INVISIBLE);
    }

    private void bindHeader(IncomeHeaderViewHolder holder) {
        // Skipped on an empty list, since the header's total and colors come from the first entry.
        if (getItems().size() > 0) {
            IncomeDetailModel model = (IncomeDetailModel) getItems().get(0);
            holder.headerLabel.setText("累计扣费");
            holder.totalMoneyView.setText(model.getTotalMoney());
            holder.totalMoneyView.setTextColor(HQApplication.instance.getResources().getColor(R.color.c1_3));
            holder.totalMoneyUnit.setTextColor(HQApplication.instance.getResources().getColor(R.color.c1_3));
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the header row; position n > 0 shows item n - 1.
        return getItems().size() + 1;
    }
}
