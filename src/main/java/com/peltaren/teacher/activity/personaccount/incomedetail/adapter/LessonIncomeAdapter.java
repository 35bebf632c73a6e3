/*
 * Lists lesson income records under one summary header: position 0 is the header and position n
 * shows item n minus 1. Records are grouped by month. A row shows the month label and month total
 * when it is the first row or when its month differs from the row above; otherwise it shows a
 * divider. The header shows a fixed label and the total read from the first record. getItemCount,
 * getItemViewType and the index shift in bindTotalViewHolder all depend on this one-row offset.
 */
package com.peltaren.teacher.activity.personaccount.incomedetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListAdapter;
import com.zennotor.common.utils.DateUtils;
import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.finance.IncomeDetailModel;

/**
 * 课收收入适配器
 */
public class LessonIncomeAdapter extends BaseListAdapter {

    /**
     * Only position 0 gets TYPE_HEADER; every other position gets TYPE_TOTAL.
     */
    private static final int TYPE_HEADER = 1000;

    private static final int TYPE_TOTAL = 1001;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_TOTAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_HEADER:
                // Inflating with parent and false takes layout params from parent without
                // attaching the view; RecyclerView attaches it itself.
                View headerView = LayoutInflater.from(HQApplication.instance)
                        .inflate(R.layout.item_income_detail_header, parent, false);
                viewHolder = new HeaderViewHolder(headerView);
                break;
            case TYPE_TOTAL:
                View itemView1 = LayoutInflater.from(HQApplication.instance)
                        .inflate(R.layout.item_income_detail_two_line, parent, false);
                viewHolder = new TotalViewHolder(itemView1);
                break;
            // getItemViewType returns only the two types above; any other type still gets a record
            // row here.
            default:
                View itemView = LayoutInflater.from(HQApplication.instance)
                        .inflate(R.layout.item_income_detail_two_line, parent, false);
                viewHolder = new TotalViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_HEADER:
                bindHeaderViewHolder((HeaderViewHolder) holder);
                break;
            case TYPE_TOTAL:
                bindTotalViewHolder((TotalViewHolder) holder, position);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定课收数据
     *
     * @param holder   ViewHolder
     * @param position 下标
     */
    private void bindTotalViewHolder(final TotalViewHolder holder, final int position) {
        // The index is shifted by one because row 0 is the header, so row 1 shows item 0.
        final IncomeDetailModel model = (IncomeDetailModel) getItems().get(position - 1);

        // The first record row always starts a month group.
        if (position == 1) {
            holder.monthRecordView.setVisibility(View.VISIBLE);
            holder.monthView.setText(model.getMonthText());
            holder.monthMoneyView.setText(model.getMonthMoney());
            holder.dividerView.setVisibility(View.GONE);
        } else {
            // 获取上一条数据
            IncomeDetailModel lastModel = (IncomeDetailModel) getItems().get(position - 2);
            // Compares with the previous record's creation time. For example, records dated Jan 5,
            // Jan 20 and Feb 2 on rows 1 to 3 give a month header on rows 1 and 3 and a divider on
            // row 2.
            if (!DateUtils.isSameMonth(lastModel.getCreateAt(), model.getCreateAt())) {
                holder.monthRecordView.setVisibility(View.VISIBLE);
                holder.monthView.setText(model.getMonthText());
                holder.monthMoneyView.setText(model.getMonthMoney());
                holder.dividerView.setVisibility(View.GONE);
            } else {
                // Both branches set the visibility of the month group and the divider, because a
                // recycled holder keeps whatever the previous row set.
                holder.monthRecordView.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }
        holder.timeView.setText(model.getTime());
        holder.typeView.setText(model.getSourceText());
        holder.moneyView.setText(model.getMoney());
    }

    /**
     * 绑定头部数据
     *
     * @param holder ViewHolder
     */
    private void bindHeaderViewHolder(HeaderViewHolder holder) {
        // getItemCount counts the header even when there are no records, so this guard keeps
        // get(0) from failing on an empty list; the header then keeps the text from its layout.
        if (getItems().size() > 0) {
            IncomeDetailModel model = (IncomeDetailModel) getItems().get(0);
            holder.headerLabel.setText("累计课收");
            // The header shows whatever total the first record carries.
            holder.totalMoneyView.setText(model.getTotalMoney());
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still gives a count of 1.
        return getItems().size() + 1;
    }

    /**
     * Holder for a record row, with a month group and a divider that bindTotalViewHolder shows or
     * hides.
     */
    public class TotalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.month_record)
        LinearLayout monthRecordView;

        @BindView(R.id.month)
        TextView monthView;

        @BindView(R.id.month_money)
        TextView monthMoneyView;

        @BindView(R.id.time_view)
        TextView timeView;

        @BindView(R.id.type_view)
        TextView typeView;

        @BindView(R.id.money_view)
        TextView moneyView;

        @BindView(R.id.divider_view)
        View dividerView;

        public TotalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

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
}
