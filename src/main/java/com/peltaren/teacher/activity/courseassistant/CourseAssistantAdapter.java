/*
 * Renders course assistant messages as cards and opens a detail screen when a card's detail area
 * is tapped. Binding a row sets the bottom view's visibility, fills in the text fields and
 * installs a click listener. That listener picks the destination activity from the message type
 * and passes one id as the "id" extra. The list reference is shared: updateMessages takes the
 * caller's list as is, and appendMessages adds into that same list, so the caller sees the
 * appended items too.
 */
package com.peltaren.teacher.activity.courseassistant;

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
import com.peltaren.teacher.activity.arrangecoursedetail.ArrangeCourseDetailActivity;
import com.peltaren.teacher.activity.coursedetail.CourseDetailActivity;
import com.peltaren.teacher.activity.homeworkreport.HomeworkReportActivity;
import com.peltaren.teacher.activity.lessondetail.changelessondetailactivity.ChangeLessonDetailActivity;
import com.peltaren.teacher.activity.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.teacher.activity.order.orderdetail.OrderDetailActivity;
import com.peltaren.teacher.activity.picturehomeworkdetail.PictureHomeworkDetailActivity;
import com.peltaren.teacher.model.courseassistant.AssistantMessageModel;

import java.util.List;

/**
 * 课程助手
 *
 */
public class CourseAssistantAdapter extends RecyclerView.Adapter {

    private Activity context;

    private List<AssistantMessageModel> messages;

    public CourseAssistantAdapter(Activity context, List<AssistantMessageModel> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_course_assistant, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        updateBottomView((MessageViewHolder) holder, position);
        bindItem((MessageViewHolder) holder, position);
        bindClick((MessageViewHolder) holder, position);
    }

    /**
     * Only the last position shows the bottom view; with 3 messages, position 2 shows it while
     * positions 0 and 1 hide it. Appending calls notifyDataSetChanged, so the former last row is
     * rebound and hides it again.
     */
    private void updateBottomView(MessageViewHolder holder, int position) {
        if(position == this.messages.size() - 1) {
            holder.bottomView.setVisibility(View.VISIBLE);
        }else {
            holder.bottomView.setVisibility(View.GONE);
        }
    }

    private void bindItem(MessageViewHolder holder, int position) {
        AssistantMessageModel message = messages.get(position);
        holder.contentView.setText(message.getMessageContent());
        holder.dateView.setText(message.getFormatMessageDate());
        holder.titleView.setText(message.getMessageTitle());
        holder.showMorePromptView.setText(getActionLabel(message.getMessageType()));
    }

    /**
     * An empty type string gets the "空值" label. Every other type gets "查看详情", including types that
     * openMessageTarget ignores.
     */
    private String getActionLabel(String messageType) {
        String label;
        switch (messageType) {
            case "":
                label = "空值";
                break;
            default:
                label = "查看详情";
                break;
        }
        return label;
    }

    /**
     * The position is captured at bind time and looked up again on click, so the tap opens
     * whatever sits at that index in the list held at that moment.
     */
    private void bindClick(MessageViewHolder holder, final int position) {
        holder.showMoreView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                AssistantMessageModel message = messages.get(position);
                openMessageTarget(message);
            }
        });
    }

    /**
     * Groups message types by destination. Several groups prefer a specific id and fall back to
     * the course or lesson id when that id is empty or "0". For example, type "5" with appointment
     * id "0" opens CourseDetailActivity with the course id, while a non-zero appointment id opens
     * ArrangeCourseDetailActivity with that appointment id.
     */
    private void openMessageTarget(AssistantMessageModel message) {
        Intent intent = null;
        String id = "";
        // 根据消息类型打开对应的详情页
        switch (message.getMessageType()) {
            case "1":
            case "3":
            case "19":
                intent = new Intent(context, OrderDetailActivity.class);
                id = message.getOrderId();
                break;
            case "4":
            case "5":
            case "7":
                id = message.getCourseAppointmentId();
                if(isEmptyId(id)) {
                    intent = new Intent(context, CourseDetailActivity.class);
                    id = message.getCourseId();
                }else {
                    intent = new Intent(context, ArrangeCourseDetailActivity.class);
                }
                break;
            case "25":
            case "9":
            case "10":
            case "11":
            case "12":
                id = message.getLessonAdjustmentId();
                if(isEmptyId(id)) {
                    intent = new Intent(context, CourseDetailActivity.class);
                    id = message.getCourseId();
                }else {
                    intent = new Intent(context, ChangeLessonDetailActivity.class);
                }
                break;
            case "2":
            case "17":
            case "18":
                intent = new Intent(context, CourseDetailActivity.class);
                id = message.getCourseId();
                break;
            case "13":
            case "14":
            case "15":
            case "16":
                intent = new Intent(context, LessonDetailActivity.class);
                id = message.getCourseLessonId();
                break;
            case "21":
                id = message.getLessonHomeworkId();
                if(isEmptyId(id)) {
                    intent = new Intent(context, LessonDetailActivity.class);
                    id = message.getCourseLessonId();
                }else {
                    intent = new Intent(context, HomeworkReportActivity.class);
                }
                break;
            case "23":
                id = message.getLessonHomeworkId();
                if(isEmptyId(id)) {
                    intent = new Intent(context, LessonDetailActivity.class);
                    id = message.getCourseLessonId();
                }else {
                    intent = new Intent(context, PictureHomeworkDetailActivity.class);
                }
                break;
            // Unknown types leave intent null, so the tap does nothing.
            default:
                intent = null;
                id = "";
                break;
        }
        // Nothing starts unless a destination was chosen and the chosen id is non-empty. This
        // check treats "0" as a valid id.
        if(intent != null && !TextUtils.isEmpty(id)) {
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }

    /**
     * Treats both an empty string and "0" as having no id.
     */
    private boolean isEmptyId(String id) {
        return TextUtils.isEmpty(id) || TextUtils.equals(id, "0");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return messages == null ? 0 : messages.size();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        TextView dateView;
        TextView titleView;
        TextView contentView;
        TextView showMorePromptView;
        LinearLayout showMoreView;
        TextView bottomView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            dateView = (TextView) itemView.findViewById(R.id.message_date);
            titleView = (TextView) itemView.findViewById(R.id.message_title_view);
            contentView = (TextView) itemView.findViewById(R.id.message_content_view);
            showMorePromptView = (TextView) itemView.findViewById(R.id.show_more_prompt_view);
            showMoreView = (LinearLayout) itemView.findViewById(R.id.show_more_view);
            bottomView = (TextView) itemView.findViewById(R.id.bottom_view);
        }

    }

    /**
     * Swaps in the caller's list reference rather than copying its contents, and only when a list
     * is already held. Every row is then redrawn.
     */
    public void updateMessages(List<AssistantMessageModel> messages) {
        if(this.messages != null) {
            this.messages = messages;
            notifyDataSetChanged();
        }
    }

    /**
     * Adds into the currently held list in place and redraws every row. This also moves the bottom
     * view to the new last item.
     */
    public void appendMessages(List<AssistantMessageModel> messages) {
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

}
