/*
 * Shows a change-course request as a list: one header row followed by one row per lesson. The
 * header renders the student card, an optional refusal reason, the course dates and lesson count,
 * and the classroom address from the course given to setCourse. Each lesson row shows its date,
 * time range and the course's classroom name. Position 0 is always the header, so lesson i sits at
 * position i + 1. Only setCourse and appendLessons refresh the list themselves; the other setters
 * change data for the next bind.
 */
package com.peltaren.teacher.activity.changecoursedetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.widget.BoardTitleView;
import com.zennotor.common.widget.IntroductionView;
import com.zennotor.common.widget.SchoolAddressView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.utils.PrefsCache;

import java.util.List;

public class ChangeCourseLessonAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Backing list for rows 1 onward. If it is null, only the header row is counted, and
     * appendLessons requires it to be non-null.
     */
    private List<Lesson> lessons;
    /**
     * Null until setCourse is called. Lesson rows and setClassroom read it, so it must be set
     * before they run.
     */
    private ArrangingCourse course;
    private OnEditCourseListener listener;
    /**
     * When non-empty, these strings replace the course's own teach dates in the header.
     */
    private List<String> newDates;

    public ChangeCourseLessonAdapter(Context context, List<Lesson> lessons) {
        this.context = context;
        this.lessons = lessons;
    }

    public void setOnEditCourseListener(OnEditCourseListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        RecyclerView.ViewHolder viewHolder;
        // The int here is the view type from getItemViewType, not a position. 100 selects the
        // header layout; any other value selects the lesson row.
        if (position == 100) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.change_course_detail_header, parent, false);
            viewHolder = new HeaderViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_reverse_course, parent, false);
            viewHolder = new LessonViewHolder(itemView);
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 always holds a HeaderViewHolder because getItemViewType gives it type 100.
        // Other positions shift down by one, so position 3 reads lessons.get(2).
        if (position == 0) {
            bindHeader((HeaderViewHolder) holder);
        } else {
            Lesson lesson = lessons.get(position - 1);
            bindLessonItem((LessonViewHolder) holder, lesson);
        }

    }

    private void bindLessonItem(LessonViewHolder holder, Lesson lesson) {
        // Month, day and time range all come from the lesson's teach time, with the break time
        // closing the range. A slash is appended to the day text.
        holder.monthOfDateText.setText(DateUtils.getMonthText(lesson.getTeachAt()));
        holder.dayOfDateText.setText(DateUtils.getDayText(lesson.getTeachAt()) + "/");
        holder.detailDate.setText(DateUtils.getTimeRange(lesson.getTeachAt(), lesson.getBreakAt()));
        // Every row shows the course classroom, not a value from the lesson, so setClassroom
        // changes all rows at their next bind.
        String schooName = course.getClassroom().getName();
        holder.schoolNameText.setText(schooName);
    }

    private void bindHeader(HeaderViewHolder holder) {
        // While course is null the header binds nothing and keeps its layout state until setCourse
        // triggers a refresh.
        if (this.course != null) {
            bindStudentInfo(holder);
            boolean isChangeCourse = course.getPromoter().equals("2");
            holder.editDateButton.setVisibility(View.GONE);
            bindRefuseReason(holder);
            bindCourseInfo(holder);
            bindAddress(holder, isChangeCourse);
        }
    }

    private void bindAddress(HeaderViewHolder holder, boolean isChangeCourse) {
        View.OnClickListener editListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditCourse(DisplayFormatUtils.collectTeachTimes(lessons), course.getClassroom());
            }
        };
        // The address view receives the course classroom and the address model cached in
        // PrefsCache for this context.
        holder.addressView.setViewDataAtTeacher(course.getClassroom(), PrefsCache.getAddressModel(context), null);
        holder.addressView.setInnerStyle();
    }

    private void bindCourseInfo(HeaderViewHolder holder) {
        holder.changeCourseContentTitle.setLineTitleData("调课内容", "", DateUtils.formatDateTime(course.getApplyAt()), false);
        holder.openCourseDateText.setText(DateUtils.formatDate(course.getStartAt()));
        holder.finishCourseDateText.setText(DateUtils.formatDate(course.getEndAt()));
        // A null or empty newDates falls back to the dates parsed from the course's own teach-at
        // value. Otherwise the override list is joined with full-width commas.
        if (newDates == null || newDates.size() == 0) {
            holder.newClassDateText.setText(DisplayFormatUtils.joinWithFullWidthComma(DateUtils.toDateList(course.getTeachAt())));
        } else {
            holder.newClassDateText.setText(DisplayFormatUtils.joinWithFullWidthComma(newDates));
        }
        // The lesson count gets the character 次 appended, so 8 renders as "8次".
        holder.changeCourseCountText.setText(course.getLessonCount() + "次");
    }

    private void bindRefuseReason(HeaderViewHolder holder) {
        // The reason block is shown only for the student-refused attribute, with the refusal time
        // in its title; any other attribute hides it again when the header is rebound. The
        // attribute must be non-null, since equals is called on it.
        if (course.getAttribute().equals("学生已拒绝")) {
            holder.refuseReasonContainer.setVisibility(View.VISIBLE);
            holder.refuseReasonTitle.setLineTitleData("拒绝原因", "", DateUtils.formatDateTime(course.getRefuseAt()), false);
            holder.refuseReasonText.setText(course.getReason());
        } else {
            holder.refuseReasonContainer.setVisibility(View.GONE);
        }
    }

    private void bindStudentInfo(HeaderViewHolder holder) {
        // The state color is -1 for the refused attribute and the c1_2 color resource otherwise.
        // It is passed to the card together with the attribute text.
        int color = course.getAttribute().equals("学生已拒绝") ? -1 : R.color.c1_2;
        holder.introductionItemView.setInnerStudentData(course.getStudent().getIconUrl(),
                course.getStudent().getGender(),
                DisplayFormatUtils.getGradeName(course.getGrade()) + course.getSubject().getName(),
                course.getStudent().getMobile(), course.getAssistantPhone(), course.getStudent().getName(), course.getStudent().getAccountId(),
                course.getStudent().getMobile(),
                course.getStudent().getId()
        );
        holder.introductionItemView.setState(course.getAttribute(), color);
    }

    @Override
    public int getItemCount() {
        // Counts the header plus the lessons: 3 lessons give 4 rows, and a null list gives 1.
        return (lessons == null) ? 1 : lessons.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? 100 : 101;
    }

    /**
     * Adds to the existing list, so lessons must already be set, then redraws every row.
     */
    public void appendLessons(List<Lesson> lessons) {
        this.lessons.addAll(lessons);
        notifyDataSetChanged();
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.introduction_item_view)
        IntroductionView introductionItemView;
        @BindView(R.id.refuse_reason_title)
        BoardTitleView refuseReasonTitle;
        @BindView(R.id.refuse_reason_text)
        TextView refuseReasonText;
        @BindView(R.id.refuse_reason_container)
        LinearLayout refuseReasonContainer;
        @BindView(R.id.change_course_content_title)
        BoardTitleView changeCourseContentTitle;
        @BindView(R.id.edit_date_button)
        ImageView editDateButton;
        @BindView(R.id.open_course_date_text)
        TextView openCourseDateText;
        @BindView(R.id.finish_course_date_text)
        TextView finishCourseDateText;
        @BindView(R.id.new_class_date_text)
        TextView newClassDateText;
        @BindView(R.id.change_course_count_text)
        TextView changeCourseCountText;
        @BindView(R.id.address_view)
        SchoolAddressView addressView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class LessonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.day_of_date_text)
        TextView dayOfDateText;
        @BindView(R.id.month_of_date_text)
        TextView monthOfDateText;
        @BindView(R.id.lesson_date_layout)
        RelativeLayout lessonDateLayout;
        @BindView(R.id.detail_date)
        TextView detailDate;
        @BindView(R.id.school_name_text)
        TextView schoolNameText;
        @BindView(R.id.recent_todo_lesson)
        RelativeLayout lessonItem;

        public LessonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setCourse(ArrangingCourse course, List<Lesson> lessons) {
        this.course = course;
        this.lessons = lessons;
        notifyDataSetChanged();
    }

    /**
     * Takes effect only at the next header bind; this method triggers no refresh.
     */
    public void setNewDates(List<String> newDates) {
        this.newDates = newDates;
    }

    /**
     * Empties the current list in place and refills it with one new lesson per date, each carrying
     * only a teach time. Nothing happens if either list is null, and no refresh is triggered.
     */
    public void setLessonDates(List<String> dates) {
        if (dates != null && lessons != null) {
            lessons.clear();
            for (int i = 0; i < dates.size(); i++) {
                Lesson lesson = new Lesson();
                lesson.setTeachAt(dates.get(i));
                lessons.add(lesson);
            }
        }
    }

    /**
     * A null classroom leaves the current one in place. Course must already be set.
     */
    public void setClassroom(Classroom classroom) {
        if (classroom != null) {
            course.setClassroom(classroom);
        }
    }

    /**
     * Receives the teach times collected from the current lessons, together with the course
     * classroom.
     */
    public interface OnEditCourseListener {
        void onEditCourse(List<String> dates, Classroom classroom);
    }
}
