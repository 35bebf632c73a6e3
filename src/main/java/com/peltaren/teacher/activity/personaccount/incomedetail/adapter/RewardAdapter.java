/*
 * Lists reward entries behind a one-row summary header, in the same way as the deduction list:
 * getItemViewType reserves position 0 for the header, and bindRewardItem maps position n to item n
 * - 1. An entry opens a month block labelled as monthly rewards when it is the first entry or
 * starts a new creation month compared with the entry above it, and the balance column is hidden.
 * The header shows the cumulative reward total taken from the first entry.
 */
package com.peltaren.teacher.activity.personaccount.incomedetail.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListAdapter;
import com.zennotor.common.utils.DateUtils;
import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.finance.IncomeDetailModel;

public class RewardAdapter extends BaseListAdapter {
    private static final int HEADER_ITEM = 1000;
    /**
     * Only position 0 is HEADER_ITEM; the default cases in the create and bind switches are not
     * reached with these two codes.
     */
    private static final int REWARD_ITEM = 1001;

    private Activity activity;

    public RewardAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_ITEM;
        }
        return REWARD_ITEM;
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
            case REWARD_ITEM:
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
            case REWARD_ITEM:
                bindRewardItem((TotalRewardFineViewHolder) holder, position);
                break;
            default:
                break;
        }
    }

    private void bindRewardItem(TotalRewardFineViewHolder holder, int position) {
        IncomeDetailModel model = (IncomeDetailModel) getItems().get(position - 1);
        // Set on every bind so the month block label is correct whichever holder is reused.
        holder.monthHeaderType.setText("月奖励 ");
        if (position == 1) {  //第一行
            holder.monthRecordView.setVisibility(View.VISIBLE);
            holder.monthView.setText(model.getMonthText());
            holder.monthMoneyView.setText(model.getMonthMoney());
            holder.dividerView.setVisibility(View.GONE);
        } else {
            IncomeDetailModel previousModel = (IncomeDetailModel) getItems().get(position - 2);
            // Example: entries from one month at positions 1 and 2 and from an earlier month at
            // position 3 give month blocks on rows 1 and 3 and a divider on row 2.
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

        // Rewards have no balance column; the label stays INVISIBLE rather than GONE, so it keeps
        // its layout space.
        holder.balanceView.setVisibility(View.GONE);
        holder.balanceLabel.setVisibility(View.INVISIBLE);
    }

    private void bindHeader(IncomeHeaderViewHolder holder) {
        // Without entries the header keeps its layout defaults; its text colors are not changed
        // here, unlike in the deduction and withdrawal headers.
        if (getItems().size() > 0) {
            IncomeDetailModel model = (IncomeDetailModel) getItems().get(0);
            holder.headerLabel.setText("累计奖励");
            holder.totalMoneyView.setText(model.getTotalMoney());
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per entry.
        return getItems().size() + 1;
    }
}
