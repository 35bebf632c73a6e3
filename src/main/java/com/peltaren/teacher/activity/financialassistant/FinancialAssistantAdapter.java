/*
 * Binds FinancialModel messages to rows that show date, title, content and an action label, and
 * opens a detail screen when a row's action area is tapped. Each bind runs three steps: the last
 * row gets its bottom view, the text fields are filled from the model, and a click listener is
 * attached for that position. The message id and the course lesson id decide which screen opens.
 * setData swaps in a new list while appendData adds to the current one, and both redraw every row
 * with notifyDataSetChanged.
 */
package com.peltaren.teacher.activity.financialassistant;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.lessonhourreward.LessonHourRewardActivity;
import com.peltaren.teacher.activity.lessonincome.LessonIncomeActivity;
import com.peltaren.teacher.activity.personaccount.account.MyWalletActivity;
import com.peltaren.teacher.activity.renewbonuspool.renewbonuslist.RenewBonusActivity;
import com.peltaren.teacher.model.financialassistant.FinancialModel;

import java.util.List;

public class FinancialAssistantAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<FinancialModel> dataList;

    public FinancialAssistantAdapter(Activity activity, List<FinancialModel> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_activity_course_assistant, parent, false);
        return new FinancialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBottom((FinancialViewHolder) holder, position);
        bindContent((FinancialViewHolder) holder, position);
        bindClick((FinancialViewHolder) holder, position);
    }

    private void bindBottom(FinancialViewHolder holder, int position) {
        // Only the final row shows the bottom view. With 20 items, position 19 shows it and
        // positions 0 to 18 hide it; the explicit GONE matters because row views are recycled.
        if (position == dataList.size() - 1) {
            holder.bottomView.setVisibility(View.VISIBLE);
        } else {
            holder.bottomView.setVisibility(View.GONE);
        }
    }

    private void bindContent(FinancialViewHolder holder, int position) {
        FinancialModel model = dataList.get(position);
        holder.messageContent.setText(model.getMessageContent());
        holder.messageDate.setText(model.getFormatMessageDate());
        holder.messageTitle.setText(model.getMessageTitle());
        holder.showMorePrompt.setText(getActionText(model.getMessageId()));
    }

    /**
     * An empty id gives "空值" and any other id gives "查看详情". A null id is treated as an empty
     * id.
     */
    private String getActionText(String messageId) {
        String result = "";
        switch (messageId == null ? "" : messageId) {
        case "":
            result = "空值";
            break;
        default:
            result = "查看详情";
            break;
        }
        return result;
    }

    /**
     * The listener captures the position as bound and is replaced each time the holder is rebound,
     * so a recycled row opens the item it currently shows.
     */
    private void bindClick(FinancialViewHolder holder, final int position) {
        holder.showMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(position);
            }
        });
    }

    // Routes to the detail page matching the message type
    private void openDetail(int position) {
        String messageId = dataList.get(position).getMessageId();
        String courseLessonId = dataList.get(position).getCourseLessonId();
        // An id of "1" opens the lesson income page for that lesson only when a course lesson id
        // is present. An id of "1" without one falls through to the wallet, as does any id other
        // than "3" or "4".
        if (isLessonIncome(messageId, courseLessonId)) {
            LessonIncomeActivity.start(activity, courseLessonId);
        } else if (TextUtils.equals(messageId, "4")) {
            Intent intent = new Intent(activity, LessonHourRewardActivity.class);
            activity.startActivity(intent);
        } else if (TextUtils.equals(messageId, "3")) {
            RenewBonusActivity.start(activity);
        } else {
            MyWalletActivity.start(activity);
        }
    }

    private boolean isLessonIncome(String messageId, String courseLessonId) {
        return !TextUtils.isEmpty(messageId) && TextUtils.equals("1", messageId) && !TextUtils.isEmpty(courseLessonId);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Replaces the list reference instead of copying into it, so the adapter then shares the
     * caller's list. If the current list is null, the new data is ignored.
     */
    public void setData(List<FinancialModel> data) {
        if (dataList != null) {
            dataList = data;
            notifyDataSetChanged();
        }
    }

    public void appendData(List<FinancialModel> data) {
        // Adds into whatever list setData last installed. After a first-page load that is the same
        // object the presenter and the model keep, so they see the appended pages too.
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public class FinancialViewHolder extends RecyclerView.ViewHolder {
        TextView messageDate;
        TextView messageTitle;
        TextView messageContent;
        TextView showMorePrompt;
        LinearLayout showMoreView;
        TextView bottomView;

        public FinancialViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            messageDate = (TextView) itemView.findViewById(R.id.message_date);
            messageTitle = (TextView) itemView.findViewById(R.id.message_title_view);
            messageContent = (TextView) itemView.findViewById(R.id.message_content_view);
            showMorePrompt = (TextView) itemView.findViewById(R.id.show_more_prompt_view);
            showMoreView = (LinearLayout) itemView.findViewById(R.id.show_more_view);
            bottomView = (TextView) itemView.findViewById(R.id.bottom_view);
        }
    }
}
