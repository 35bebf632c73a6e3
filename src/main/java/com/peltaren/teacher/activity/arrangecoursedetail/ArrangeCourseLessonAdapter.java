/*
 * Shows an arranged course in a RecyclerView as one header row followed by one row per lesson.
 * updateCourse supplies the course and lessons and refreshes every row. onCreateViewHolder
 * inflates a header or lesson layout by view type, and onBindViewHolder fills it: position 0 is
 * the header and position n maps to lesson n-1. The header is built from the course's student,
 * status, refusal, apply date and classroom. Lesson rows take their dates from the lesson and the
 * school name from the course's classroom. fillLessons and updateClassroom change the held data in
 * place without refreshing.
 */
package com.peltaren.teacher.activity.arrangecoursedetail;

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

import com.bumptech.glide.Glide;
import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.widget.BoardTitleView;
import com.zennotor.common.widget.RoundCornerImageView;
import com.zennotor.common.widget.SchoolAddressView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.utils.PrefsCache;

import java.util.List;

public class ArrangeCourseLessonAdapter extends RecyclerView.Adapter {

    /**
     * Distinct view-type ids returned by getItemViewType; onCreateViewHolder treats any value
     * other than HEADER_VIEW as a lesson row.
     */
    private static final int HEADER_VIEW = 100;
    private static final int NORMAL_VIEW = 101;
    private List<Lesson> lessons;
    /**
     * Package-private because StudentChatClickListener reads it; null until updateCourse is
     * called, and while null the header binding is skipped.
     */
    ArrangingCourse course;
    private List<String> teachDates;
    /**
     * Also read by StudentChatClickListener, for analytics, calling and toasts.
     */
    Context context;
    private OnEditCourseListener editCourseListener;

    public ArrangeCourseLessonAdapter(Context context, List<Lesson> lessons) {
        this.context = context;
        this.lessons = lessons;
    }

    public void setOnEditCourseListener(OnEditCourseListener listener) {
        this.editCourseListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == HEADER_VIEW) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.header_arrange_course_detail, parent, false);
            holder = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_arrange_course, parent, false);
            holder = new LessonViewHolder(view);
        }
        return holder;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the header layout.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.reverse_favicon_view)
        RoundCornerImageView reverseFaviconView;

        @BindView(R.id.grade_subject_view)
        TextView gradeSubjectView;

        @BindView(R.id.name_view)
        TextView nameView;

        @BindView(R.id.state_text)
        TextView stateText;

        @BindView(R.id.refuse_reason_title)
        BoardTitleView refuseReasonTitle;

        @BindView(R.id.refuse_reason_text)
        TextView refuseReasonText;

        @BindView(R.id.refuse_reason_container)
        LinearLayout refuseReasonContainer;

        @BindView(R.id.change_course_content_title)
        BoardTitleView changeCourseContentTitle;

        @BindView(R.id.lesson_hours_num)
        TextView lessonHoursNum;

        @BindView(R.id.edit_date_button)
        ImageView editDateButton;

        @BindView(R.id.lesson_count_num)
        TextView lessonCountNum;

        @BindView(R.id.address_view)
        SchoolAddressView addressView;

        @BindView(R.id.top_tips_text)
        TextView topTipsText;

        @BindView(R.id.top_tips_container)
        LinearLayout topTipsContainer;

        @BindView(R.id.start_chat_icon)
        ImageView startChatIcon;

        @BindView(R.id.top_tips_icon)
        View topTipsIcon;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the item_arrange_course layout.
     */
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

        public LessonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The cast matches getItemViewType, which gives only position 0 the header type. Example:
     * position 3 binds lessons.get(2).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            bindHeader((HeaderViewHolder) holder);
        } else {
            Lesson lesson = lessons.get(position - 1);
            bindLesson((LessonViewHolder) holder, lesson);
        }
    }

    /**
     * The day text gets a trailing "/". The school name comes from the course, so course and its
     * classroom must be set before any lesson row binds.
     */
    private void bindLesson(LessonViewHolder holder, Lesson lesson) {
        holder.monthOfDateText.setText(DateUtils.getMonth(lesson.getTeachAt()));
        holder.dayOfDateText.setText(DateUtils.getDay(lesson.getTeachAt()) + "/");
        holder.detailDate.setText(DateUtils.formatDetailDate(lesson.getTeachAt(), lesson.getBreakAt()));
        String name = course.getClassroom().getName();
        holder.schoolNameText.setText(name);
    }

    /**
     * With no course, the header keeps whatever its views already show.
     */
    private void bindHeader(HeaderViewHolder holder) {
        if (course != null) {
            bindStudentInfo(holder);
            bindRefuseReason(holder);
            bindContentTitle(holder);
            bindAddress(holder);
        }
    }

    /**
     * Glide shows the default teacher icon until the student image loads. The name is passed
     * through ellipsize with a limit of 4. The state text is red when the course is refused and
     * c1_2 otherwise. The chat listener reads the adapter's course when tapped, not when bound.
     */
    private void bindStudentInfo(HeaderViewHolder holder) {
        Glide.with(context).load(course.getStudent().getIconUrl())
                .placeholder(R.drawable.ic_teacher_default_icon).into(holder.reverseFaviconView);
        holder.gradeSubjectView.setText(course.getStudent().getCourseName());
        holder.nameView.setText(DisplayFormatUtils.ellipsize(course.getStudent().getName(), 4));
        holder.lessonCountNum.setText(course.getLessonCount());
        holder.lessonHoursNum.setText(course.getDuration().getHours());
        holder.stateText.setText(course.getAttribute());
        if (isRefused()) {
            holder.stateText.setTextColor(context.getResources().getColor(R.color.warning_red));
        } else {
            holder.stateText.setTextColor(context.getResources().getColor(R.color.c1_2));
        }
        holder.startChatIcon.setVisibility(View.VISIBLE);
        holder.startChatIcon.setOnClickListener(StudentChatClickListener.create(this));
        // Tips show only for status "1" or "2", and the icon only for "1". The tip text is set
        // even while the container is hidden: the status "1" wording for "1", the other wording
        // for every other status.
        holder.topTipsContainer
                .setVisibility(course.getStatus().equals("1") || course.getStatus().equals("2")
                        ? View.VISIBLE : View.GONE);
        holder.topTipsText.setText(course.getStatus().equals("1") ? "请仔细核对约课信息，避免频繁调课！" : "约课成功，请提前备课，并准时前往上课");
        holder.topTipsIcon.setVisibility(course.getStatus().equals("1") ? View.VISIBLE : View.GONE);
    }

    /**
     * Refused means status "3" or "4". getStatus must be non-null, because equals is called on it.
     */
    private boolean isRefused() {
        return course.getStatus().equals("3") || course.getStatus().equals("4");
    }

    /**
     * Shows the refusal date in the title and the reason below it. Hiding the block for other
     * statuses clears a block left from an earlier bind after updateCourse changes the status.
     */
    private void bindRefuseReason(HeaderViewHolder holder) {
        if (isRefused()) {
            holder.refuseReasonContainer.setVisibility(View.VISIBLE);
            holder.refuseReasonTitle.setLineTitleData("拒绝原因", "", DateUtils.formatDate(course.getRefuseAt()), false);
            holder.refuseReasonText.setText(course.getReason());
        } else {
            holder.refuseReasonContainer.setVisibility(View.GONE);
        }
    }

    private void bindAddress(HeaderViewHolder holder) {
        // Passes the course classroom, the address model cached in PrefsCache for this context,
        // and null as the third argument.
        holder.addressView.setViewDataAtTeacher(course.getClassroom(), PrefsCache.getAddressModel(context), null);
        holder.addressView.setInnerStyle();
    }

    private void bindContentTitle(HeaderViewHolder holder) {
        holder.changeCourseContentTitle.setLineTitleData("约课内容", "", DateUtils.formatDate(course.getApplyAt()), false);
    }

    /**
     * One row more than the lesson count, for the header. A null list gives 1 (header only); 5
     * lessons give 6.
     */
    @Override
    public int getItemCount() {
        return lessons == null ? 1 : lessons.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER_VIEW : NORMAL_VIEW;
    }

    /**
     * Replaces both references, then notifyDataSetChanged rebinds every row, header included.
     */
    public void updateCourse(ArrangingCourse course, List<Lesson> lessons) {
        this.course = course;
        this.lessons = lessons;
        notifyDataSetChanged();
    }

    public interface OnEditCourseListener {
    }

    public void setTeachDates(List<String> teachDates) {
        this.teachDates = teachDates;
    }

    /**
     * Rebuilds the held list in place: it is cleared, then one Lesson per date string is added
     * with only teachAt set. Nothing happens if either list is null. No notify call is made here,
     * so rows change only on a later refresh.
     */
    public void fillLessons(List<String> list) {
        if (list != null && lessons != null) {
            lessons.clear();
            for (int i = 0; i < list.size(); i++) {
                Lesson lesson = new Lesson();
                lesson.setTeachAt(list.get(i));
                lessons.add(lesson);
            }
        }
    }

    /**
     * A null classroom is ignored. Otherwise course must already be set, and the new classroom
     * appears only after rows are rebound.
     */
    public void updateClassroom(Classroom classroom) {
        if (classroom != null) {
            course.setClassroom(classroom);
        }
    }
}
