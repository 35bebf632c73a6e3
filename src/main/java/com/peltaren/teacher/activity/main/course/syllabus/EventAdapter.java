/*
 * Lists the lessons of one calendar date. Position 0 is a header with the date and the lesson
 * count, and every later position p shows lessons.get(p - 1). Each lesson row is filled field by
 * field from CurrentLesson, with empty text where a nested object is missing. A shared
 * LessonButtonController built from the context sets each row's action buttons, so the context
 * must be a BaseActivity. The list given to the constructor is stored as is, so callers that
 * change it must notify the adapter.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity;
import com.zennotor.common.model.CurrentLesson;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.widget.businesswidget.DoorPasswordView;
import com.zennotor.ldf.calendar.model.CalendarDay;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.lessondetail.lessondetail.LessonDetailActivity;

import java.util.ArrayList;

/**
 * 选中日期的课表: a date row, then one row per lesson with its buttons. A lesson row opens the
 * lesson's detail.
 */
public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_DATE = 0;
    private static final int TYPE_LESSON = 1;
    private final Context context;
    private final CalendarDay date;
    private final ArrayList<CurrentLesson> lessons;
    private final LessonButtonController buttonController;

    public EventAdapter(Context context, CalendarDay date) {
        // Starts with an empty list, which shows only the header with its no-lessons text.
        this(context, date, new ArrayList<CurrentLesson>());
    }

    public EventAdapter(Context context, CalendarDay date, ArrayList<CurrentLesson> lessons) {
        this.context = context;
        this.date = date;
        // A null list becomes an empty one, so getItemCount and the header never see null.
        this.lessons = lessons == null ? new ArrayList<CurrentLesson>() : lessons;
        // The cast throws ClassCastException if the adapter is created with any other kind of
        // Context.
        buttonController = new LessonButtonController((BaseActivity) context);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_DATE : TYPE_LESSON;
    }

    @Override
    public int getItemCount() {
        // One extra item for the header: 3 lessons give 4 items.
        return lessons.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_DATE) {
            return new DateViewHolder(inflater.inflate(R.layout.item_syllabus_date, parent, false));
        }
        return new LessonViewHolder(inflater.inflate(R.layout.item_syllabus_lesson, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DateViewHolder) {
            // Month and day are used exactly as CalendarDay returns them; for example, 3 and 8
            // with two lessons give 3月8日 共2节课.
            String day = date.getMonth() + "月" + date.getDay() + "日";
            ((DateViewHolder) holder).currentLessonTv.setText(lessons.isEmpty() ? day + " 暂无课程"
                    : day + " 共" + lessons.size() + "节课");
            return;
        }
        LessonViewHolder vh = (LessonViewHolder) holder;
        final CurrentLesson lesson = lessons.get(position - 1);
        // The top spacer is hidden only on the first lesson, directly under the header.
        vh.splitTop.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
        // teachAt and breakAt are turned into strings before DateUtils.formatTimeRange builds the
        // displayed range.
        vh.lessonTimeText.setText(DateUtils.formatTimeRange(String.valueOf(lesson.getTeachAt()), String.valueOf(lesson.getBreakAt())));
        vh.lessonStateText.setText(lesson.getStatusText());
        vh.lessonStudentText.setText(lesson.getStudent() == null ? "" : lesson.getStudent().getName());
        vh.lessonGradeText.setText(lesson.getGradeModel() == null ? "" : lesson.getGradeModel().getGrade().gradeName);
        vh.lessonItemSubject.setText(lesson.getTeachSubject() == null ? "" : lesson.getTeachSubject().getName());
        vh.lessonItemSchoolText.setText(lesson.getClassroom() == null ? "" : lesson.getClassroom().getName());
        // The seat line is hidden when the seat is null or empty.
        vh.lessonSeatNum.setVisibility(TextUtils.isEmpty(lesson.getSeat()) ? View.GONE : View.VISIBLE);
        vh.lessonSeatNum.setText("座位号: " + lesson.getSeat());
        // Homework status "1" shows the unfinished label and "2" the finished one; any other
        // value, including null, hides both.
        vh.lessonHomeworkNoFinishText.setVisibility("1".equals(lesson.getHomeworkStatus()) ? View.VISIBLE : View.GONE);
        vh.lessonHomeworkFinishText.setVisibility("2".equals(lesson.getHomeworkStatus()) ? View.VISIBLE : View.GONE);
        vh.lessonDoorPassword.setData(lesson.getPassword(), Lesson.DoorPasswordStatus.valueOf(lesson.getPasswordStatus()));
        vh.lessonDoorPassword.configSyllabusPasswordStyle();
        // bindButtons decides the button layout's visibility, so the divider is set after it and
        // copies that visibility.
        buttonController.bindButtons(vh, lesson);
        vh.divider.setVisibility(vh.buttonLayout.getVisibility());
        // The lambda captures the lesson bound in this call, so a tap opens the lesson most
        // recently bound to this row.
        vh.container.setOnClickListener(v -> LessonDetailActivity.start(context, LessonDetailActivity.class, lesson.getId()));
    }

    /**
     * Header holder; ButterKnife fills its text view from item_syllabus_date in the constructor.
     */
    public static class DateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.current_lesson_text)
        TextView currentLessonTv;

        public DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ButterKnife fills every field from item_syllabus_lesson in the constructor, so each id must
     * exist in that layout.
     */
    public static class LessonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.syllabus_lesson_container)
        LinearLayout container;
        @BindView(R.id.lesson_time_text)
        TextView lessonTimeText;
        @BindView(R.id.lesson_homework_nofinish_text)
        TextView lessonHomeworkNoFinishText;
        @BindView(R.id.lesson_homework_finish_text)
        TextView lessonHomeworkFinishText;
        @BindView(R.id.lesson_name_text)
        TextView lessonStudentText;
        @BindView(R.id.lesson_grade_text)
        TextView lessonGradeText;
        @BindView(R.id.lesson_item_subject)
        TextView lessonItemSubject;
        @BindView(R.id.lesson_item_school_text)
        TextView lessonItemSchoolText;
        @BindView(R.id.lesson_state_text)
        TextView lessonStateText;
        @BindView(R.id.lesson_item_desk_num)
        TextView lessonSeatNum;
        @BindView(R.id.lesson_item_door_password)
        DoorPasswordView lessonDoorPassword;
        @BindView(R.id.syllabus_lesson_divider)
        View divider;
        @BindView(R.id.solid_button)
        TextView solidButton;
        @BindView(R.id.stroke_button)
        TextView strokeButton;
        @BindView(R.id.button_layout)
        View buttonLayout;
        @BindView(R.id.split_top)
        View splitTop;

        public LessonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
