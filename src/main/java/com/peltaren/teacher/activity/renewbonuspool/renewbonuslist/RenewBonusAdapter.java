/*
 * Feeds a RecyclerView with one summary header at position 0 followed by one row per
 * RenewBonusItem, so adapter positions run one ahead of list indexes. setData swaps in a new
 * summary and row list, and appendItems adds rows to the end. Both redraw everything with
 * notifyDataSetChanged. Each row shows one of three bonus layouts, chosen from the item's amounts
 * at bind time.
 */
package com.peltaren.teacher.activity.renewbonuspool.renewbonuslist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.utils.DisplayFormatUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.renewbonuspool.renewbonuslist.model.RenewBonusItem;
import com.peltaren.teacher.activity.renewbonuspool.renewbonuslist.model.RenewBonusStat;

import java.util.ArrayList;
import java.util.List;

public class RenewBonusAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * setData creates an ArrayList when this is null; otherwise it clears and refills the existing
     * list.
     */
    private List<RenewBonusItem> items;
    private RenewBonusStat summary;

    public RenewBonusAdapter(Context context, List<RenewBonusItem> items, RenewBonusStat summary) {
        this.context = context;
        this.items = items;
        this.summary = summary;
    }

    /**
     * Position 0 is always the header type and every other position is a bonus row.
     * onCreateViewHolder and onBindViewHolder rely on the same split.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1000;
        } else {
            return 1001;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 1000) {
            viewHolder = new RenewBonusHeaderHolder(LayoutInflater.from(context).inflate(R.layout.header_renew_bonus, parent, false));
        } else {
            viewHolder = new RenewBonusViewHolder(LayoutInflater.from(context).inflate(R.layout.item_renew_bonus, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            bindHeader((RenewBonusHeaderHolder) holder);
        } else {
            // Subtracts one for the header. For example, with three items getItemCount is 4 and
            // position 2 binds items.get(1).
            bindItem((RenewBonusViewHolder) holder, items.get(position - 1));
        }
    }

    private void bindItem(RenewBonusViewHolder holder, RenewBonusItem item) {
        holder.renewBonusItemTitle.setText(DisplayFormatUtils.toStringOrEmpty(item.id) + " " + DisplayFormatUtils.toStringOrEmpty(item.courseName));
        holder.renewLessonHoursView.setText(DisplayFormatUtils.toStringOrEmpty(item.lessonHours.getHours()));
        holder.renewBonusView.setText(DisplayFormatUtils.formatCentsWithZeroPad(item.startTime));
        holder.paidAmountView.setText(DisplayFormatUtils.formatCentsWithZeroPad(item.status));
        // All three bonus layouts are hidden first because holders are recycled. Without this, a
        // row could keep a layout that a previous item made visible.
        holder.bonusAfterRenewLayout.setVisibility(View.GONE);
        holder.bonusAfterFinishClassLayout.setVisibility(View.GONE);
        holder.noBonusLayout.setVisibility(View.GONE);
        // The checks run in order. A positive bonusAmount shows the after-renew layout; otherwise
        // a positive remark shows the after-class layout with a per-hour line; otherwise the
        // no-bonus layout appears. For example, values that toIntOrZero turns into 0 and 500
        // select the after-class layout.
        if (DisplayFormatUtils.toIntOrZero(item.bonusAmount) > 0) {
            holder.bonusAfterRenewLayout.setVisibility(View.VISIBLE);
            holder.amountForRenewView.setText(DisplayFormatUtils.formatCentsWithZeroPad(item.bonusAmount));
        } else if (DisplayFormatUtils.toIntOrZero(item.remark) > 0) {
            holder.bonusAfterFinishClassLayout.setVisibility(View.VISIBLE);
            holder.amountForFinishClassView.setText(DisplayFormatUtils.formatCentsWithZeroPad(item.remark));
            // The per-hour line converts its value with fenToYuanWhole before adding the currency
            // suffix, while the other amounts go through formatCentsWithZeroPad.
            holder.bonusPerHourView.setText("每上课1小时可领取" + DisplayFormatUtils.fenToYuanWhole(DisplayFormatUtils.toIntOrZero(item.studentName)) + "元");
        } else {
            holder.noBonusLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindHeader(RenewBonusHeaderHolder holder) {
        // With no summary yet, the header keeps whatever its views already show instead of being
        // filled with empty text.
        if (summary != null) {
            holder.amountForRenewView.setText(DisplayFormatUtils.formatCentsWithZeroPad(summary.total));
            holder.paidAmountView.setText(DisplayFormatUtils.formatCentsWithZeroPad(summary.pending));
            holder.amountForFinishClassView.setText(DisplayFormatUtils.formatCentsWithZeroPad(summary.rewarded));
            holder.totalBonusView.setText(DisplayFormatUtils.formatCentsWithZeroPad(summary.amount));
        }
    }

    @Override
    public int getItemCount() {
        // A null list still yields one position, so the header is drawn before any data arrives.
        return items == null ? 1 : items.size() + 1;
    }

    public void setData(RenewBonusStat summary, List<RenewBonusItem> items) {
        this.summary = summary;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Expects setData to have run first, since items must already be a list.
     */
    public void appendItems(List<RenewBonusItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Holds the four summary text views. ButterKnife fills them through the matching _ViewBinding
     * class when the holder is built.
     */
    public class RenewBonusHeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.amount_for_renew_view)
        TextView amountForRenewView;

        @BindView(R.id.total_bonus_view)
        TextView totalBonusView;

        @BindView(R.id.paid_amount_view)
        TextView paidAmountView;

        @BindView(R.id.amount_for_finish_class_view)
        TextView amountForFinishClassView;

        public RenewBonusHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(RenewBonusHeaderHolder.this, itemView);
        }
    }

    public class RenewBonusViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.renew_bonus_item_title)
        TextView renewBonusItemTitle;

        @BindView(R.id.amount_for_renew_view)
        TextView amountForRenewView;

        @BindView(R.id.bonus_after_renew_layout)
        RelativeLayout bonusAfterRenewLayout;

        @BindView(R.id.amount_for_finish_class_view)
        TextView amountForFinishClassView;

        @BindView(R.id.bonus_per_hour_view)
        TextView bonusPerHourView;

        @BindView(R.id.bonus_after_finish_class_layout)
        RelativeLayout bonusAfterFinishClassLayout;

        @BindView(R.id.no_bonus_layout)
        LinearLayout noBonusLayout;

        @BindView(R.id.renew_lesson_hours_view)
        TextView renewLessonHoursView;

        @BindView(R.id.renew_bonus_view)
        TextView renewBonusView;

        @BindView(R.id.paid_amount_view)
        TextView paidAmountView;

        public RenewBonusViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(RenewBonusViewHolder.this, itemView);
        }
    }
}
