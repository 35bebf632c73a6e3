package com.peltaren.teacher.activity.todolist;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListAdapter;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.arrangecoursedetail.ArrangeCourseDetailActivity;
import com.peltaren.teacher.activity.coursedetail.CourseDetailActivity;
import com.peltaren.teacher.activity.homeworkreport.HomeworkReportActivity;
import com.peltaren.teacher.activity.lessondetail.changelessondetailactivity.ChangeLessonDetailActivity;
import com.peltaren.teacher.activity.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.teacher.activity.picturehomeworkdetail.PictureHomeworkDetailActivity;

/**
 * {@link TodoListActivity}的适配器
 */

public class TodoListAdapter extends BaseListAdapter {

    /**
     * Used for inflation, for resources and for starting activities. Two routes cast it to
     * Activity, so it must be one for those taps.
     */
    private Context context;

    public TodoListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the row's layout params without attaching
        // the row to parent here.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_todo_list, parent, false);
        return new TodoViewHolder(itemView);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TodoViewHolder todoHolder = (TodoViewHolder) holder;
        final TodoListActivity.TodoViewModel model = (TodoListActivity.TodoViewModel) getItems().get(position);

        // Replaced on each bind so the router always uses this adapter's context, whatever was set
        // on the model before.
        model.todoRouter = new TodoListActivity.TodoViewModel.TodoRouter() {
            @Override
            public void openArrangeCourse(String courseCycleId) {
                ArrangeCourseDetailActivity.start(context, courseCycleId);
            }

            @Override
            public void openChangeLesson(String id) {
                ChangeLessonDetailActivity.start(context,ChangeLessonDetailActivity.class, id);
            }

            @Override
            public void openCourseDetail(String id) {
                // Requires context to be an Activity; otherwise the cast throws
                // ClassCastException. The same holds for openHomeworkReport.
                CourseDetailActivity.start((Activity) context, id);
            }

            @Override
            public void openLessonDetail(String id) {
                LessonDetailActivity.start(context,LessonDetailActivity.class, id);
            }

            @Override
            public void openHomeworkReport(String id) {
                HomeworkReportActivity.start((Activity) context, id);
            }

            @Override
            public void openPictureHomework(String id) {
                PictureHomeworkDetailActivity.start(context, "作业详情", id);
            }
        };


        // A new oval is built per bind so each row's status badge carries its own colour instead
        // of sharing one drawable.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());

        // statusColor is a colour resource id, so it is resolved through resources. An id of 0 or
        // an unknown id throws Resources.NotFoundException.
        shapeDrawable.getPaint().setColor(context.getResources().getColor(model.statusColor));

        todoHolder.statusText.setBackground(shapeDrawable);
        todoHolder.statusText.setText(DisplayFormatUtils.toStringOrEmpty(model.statusText));
        todoHolder.titleText.setText(DisplayFormatUtils.toStringOrEmpty(model.title));
        todoHolder.dateText.setText(DisplayFormatUtils.toStringOrEmpty(model.date));
        todoHolder.actionText.setText(DisplayFormatUtils.toStringOrEmpty(model.actionText));

        // Delegates to the listener stored on the model, so what a tap does is decided where the
        // model is built.
        todoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.clickListener.onClick(v);
            }
        });

        // GONE removes the arrow's space as well as hiding it.
        todoHolder.actionIcon.setVisibility(model.showRightArrow ? View.VISIBLE : View.GONE);
        // actionColor is also a resource id and follows the same lookup rule as statusColor.
        todoHolder.actionText.setTextColor(context.getResources().getColor(model.actionColor));

        // The late label appears only when lateTime is non-empty. Its text is still set either
        // way, for example "迟到" followed by the value.
        todoHolder.lateTimeText.setVisibility(TextUtils.isEmpty(model.lateTime) ? View.GONE : View.VISIBLE);
        todoHolder.lateTimeText.setText("迟到" + DisplayFormatUtils.toStringOrEmpty(model.lateTime));
    }

    @Override
    public int getItemCount() {
        // Row count follows the base adapter's item list directly.
        return getItems().size();
    }

    /**
     * Holds the row's views so findViewById runs once per inflated row, not on every bind.
     */
    class TodoViewHolder extends RecyclerView.ViewHolder {

        public TextView statusText;
        public TextView titleText;
        public TextView dateText;
        public TextView actionText;
        public View actionIcon;
        public TextView lateTimeText;

        public TodoViewHolder(View itemView) {
            super(itemView);
            statusText = (TextView) itemView.findViewById(R.id.todo_item_status_text);
            titleText = (TextView) itemView.findViewById(R.id.todo_item_title_text);
            dateText = (TextView) itemView.findViewById(R.id.todo_item_date_text);
            actionText = (TextView) itemView.findViewById(R.id.todo_item_action_text);
            lateTimeText = (TextView) itemView.findViewById(R.id.todo_item_late_time_text);
            actionIcon = itemView.findViewById(R.id.todo_item_action_icon);
        }
    }
}
