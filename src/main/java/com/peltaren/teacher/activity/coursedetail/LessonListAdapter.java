package com.peltaren.teacher.activity.coursedetail;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennotor.common.model.Course;
import com.zennotor.common.model.Student;
import com.zennotor.common.model.TodoEvent;
import com.zennotor.common.model.e.Grade;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.viewmodel.coursedetail.LessonItemViews;
import com.zennotor.common.viewmodel.coursedetail.LessonViewModel;
import com.zennotor.common.viewmodel.coursedetail.TodoEventsViewModel;
import com.zennotor.common.viewmodel.coursedetail.UserCardViewModel;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelperOwner;
import com.zennotor.common.widget.RoundCornerImageView;
import com.zennotor.common.widget.TimelineProgressView;
import com.zennotor.common.widget.TitleView;
import com.zennotor.common.widget.businesswidget.DoorPasswordView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.arrangecoursedetail.ArrangeCourseDetailActivity;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.LessonFeedbackActivity;
import com.peltaren.teacher.activity.confirmstartclass.ConfirmStartClassActivity;
import com.peltaren.teacher.activity.lessondetail.changelessondetailactivity.ChangeLessonDetailActivity;
import com.peltaren.teacher.activity.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.teacher.utils.finishclass.FinishClassHelper;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LessonListAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflating, image loading and starting screens. The click handlers also cast it to
     * Activity and to ViewHelperOwner, so those clicks need a context that is both.
     */
    private Context context;
    /**
     * Null until updateCourse is called. While it is null the header binds nothing and lessons
     * receive no course data.
     */
    private Course course;
    /**
     * Never null after construction. When the caller passed a list it is that same list, so
     * updateCourse and appendLessons change the caller's list as well.
     */
    private List<Lesson> lessons;
    private List<TodoEvent> todoEvents;
    /**
     * Either highlighted lesson may be null, and a null one hides its card in the header.
     */
    private Lesson recentTodoLesson;
    private Lesson recentLesson;
    /**
     * Rebuilt from course on every header bind.
     */
    private UserCardViewModel userCard;

    public LessonListAdapter(Context context,
                             List<Lesson> lessons) {
        this.context = context;
        // A null argument becomes an empty list, so every later method can call size, get, clear
        // and addAll on lessons.
        this.lessons = lessons == null ? new ArrayList<Lesson>() : lessons;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // 100 and 101 are the two values returned by getItemViewType. Any type other than 100 gets
        // a lesson row.
        if (viewType == 100) {
            View view = LayoutInflater.from(context).inflate(R.layout.header_course_detail, parent, false);
            viewHolder = new CourseDetailHeader(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lesson, parent, false);
            viewHolder = new LessonViewHolder(view);
        }
        return viewHolder;
    }

    // Position 0 is the course header, every other position is a lesson.
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 100 : 101;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same position test as getItemViewType, so each cast matches the holder created
        // for that position's type.
        if (position == 0) {
            bindHeader((CourseDetailHeader) holder);
        } else {
            bindLessonItem((LessonViewHolder) holder, position);
        }
    }

    private void bindHeader(CourseDetailHeader holder) {
        // Before a course is supplied the header is left as inflated; the lesson rows still bind.
        if (course == null) {
            return;
        }
        CourseDetailHeader header = holder;
        // The all-lessons title follows whether there are any lessons. showEmptyState may hide it
        // again later in this method.
        if (lessons == null || lessons.size() == 0) {
            header.allLessonTitleView.setVisibility(View.GONE);
        } else {
            header.allLessonTitleView.setVisibility(View.VISIBLE);
        }
        // The order matters because bindRecentLessons runs last and can override visibilities set
        // by the calls before it.
        bindCourseProgress(header.courseProgress);
        bindUserCard(header);
        bindTodoEvents(holder);
        bindHours(header);
        bindRecentLessons(header);
    }

    private void bindCourseProgress(TimelineProgressView progressView) {
        // The timeline always gets the same four node labels. Only the highlighted node changes,
        // taken from course.getProgress().
        List<String> desc = new ArrayList<>();
        desc.add("学生约课");
        desc.add("老师同意");
        desc.add("学生上课");
        desc.add("完成课程");
        progressView.setNodeStringList(desc);
        progressView.setCurrentPosition(course.getProgress());
    }

    private void bindUserCard(CourseDetailHeader headerHolder) {
        // The view model is derived from the course each time, so the card always reflects the
        // course last passed to updateCourse.
        userCard = UserCardViewModel.convertFromTeacherCourse(course);
        Glide.with(context)
                .load(userCard.getImageUrl())
                .placeholder(R.drawable.ic_teacher_default_icon)
                .crossFade()
                .into(headerHolder.faviconView);
        // Tapping the avatar only records an analytics event; it opens nothing.
        headerHolder.faviconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "12044");
            }
        });
        headerHolder.gradeSubjectView.setText(userCard.getTitle());
        headerHolder.courseStatusText.setText(userCard.getStatus());
        headerHolder.nameView.setText(userCard.getName());
        // Made visible explicitly before its image is set from the gender value.
        headerHolder.genderView.setVisibility(View.VISIBLE);
        headerHolder.genderView.setImageResource(Student.getGenderRes(userCard.getGender()));
        headerHolder.courseHour.setText(userCard.getSubDescription());
        headerHolder.consultObjectText.setText(userCard.getConsultObject());

        // Both contact listeners come from the view model built from the current context.
        headerHolder.contactBtnView.setOnClickListener(userCard.getOnLeftDialListener(context));
        headerHolder.contactAssistantBtnView.setOnClickListener(userCard.getOnRightDialListener(context));
        // The warning strip is hidden on every bind; nothing here shows it.
        headerHolder.topWarnTip.setVisibility(View.GONE);
    }

    private void bindHours(CourseDetailHeader header) {
        // getHours returns text, so each counter is set as a string.
        header.courseInfoLayout.setVisibility(View.VISIBLE);
        header.allHoursView.setText(course.getDuration().getHours());
        header.leftHoursView.setText(course.getLeftDuration().getHours());
        header.waitHoursView.setText(course.getWaitDuration().getHours());
        header.usedHoursView.setText(course.getUsedDuration().getHours());
        String returnedHours = course.getReturnedDuration().getHours();
        // The comparison is an exact string match. The returned row is hidden only for "0", so a
        // value such as "0.0" would still show it.
        if (returnedHours.equals("0")) {
            header.returnedHoursLayout.setVisibility(View.GONE);
        } else {
            header.returnedHoursLayout.setVisibility(View.VISIBLE);
            header.returnedHoursView.setText(returnedHours);
        }
    }

    private void bindTodoEvents(CourseDetailHeader header) {
        // Emptied first so that rebinding the header does not add a second copy of each event
        // view.
        header.todoEventsLayout.removeAllViews();
        if (todoEvents == null) {
            return;
        }
        for (final TodoEvent todoEvent : todoEvents) {
            if (todoEvent != null) {
                View todoEventView = TodoEventsViewModel.createViewFromTeacherClient(todoEvent, header.todoEventsLayout, this.context,
                        new TodoEventsViewModel.ActionCallback() {
                            @Override
                            public void onActionWithId(String lessonId) {
                                // Both actions post the event on the default EventBus first and
                                // only then open the next screen. Subscribers therefore receive
                                // the event before the new screen starts.
                                EventBus.getDefault().post(todoEvent);
                                ChangeLessonDetailActivity.start(context, ChangeLessonDetailActivity.class,
                                        lessonId);
                            }

                            @Override
                            public void onAction() {
                                EventBus.getDefault().post(todoEvent);
                                ArrangeCourseDetailActivity.start(context, todoEvent.getArrangeCourseId());
                            }
                        });
                header.todoEventsLayout.addView(todoEventView);
            }
        }
    }

    private void bindRecentLessons(CourseDetailHeader header) {
        // Runs before the empty check so that showEmptyState can override the title and split-line
        // visibility chosen here.
        updateTitleVisibility(header);

        // All hours are either still waiting or returned: no lesson has been booked yet.
        if (course.getDuration().getMinute() ==
                course.getWaitDuration().getMinute() + course.getReturnedDuration().getMinute()) {
            // Example: a course with 600 total minutes, 540 waiting and 60 returned gives 600 ==
            // 600, so the empty state shows. With 480 waiting the sum is 540 and the lesson cards
            // are bound instead.
            showEmptyState(header);
        } else {
            header.emptyView.setVisibility(View.GONE);
            if (recentTodoLesson != null) {
                // Course data is copied into the lesson before the view model is built, so the
                // model sees the course id, grade, student and subject.
                fillLessonCourse(recentTodoLesson);
                header.recentTodoLessonContainer.setVisibility(View.VISIBLE);
                LessonViewModel todoViewModel = new LessonViewModel(recentTodoLesson, null,
                        createLessonCallbacks(recentTodoLesson));
                LessonItemViews todoViews = new LessonItemViews(
                        header.recentTodoLessonContainer,
                        header.recentTodoLessonDate,
                        header.recentTodoLessonDayOfDateText,
                        header.recentTodoLessonMonthOfDateText,
                        header.recentTodoLessonDetailDate,
                        header.recentTodoLessonHomeworkText,
                        header.recentTodoLessonStateText,
                        header.recentTodoLessonSchoolAddressText,
                        header.recentTodoLessonSitNoText,
                        header.recentTodoLessonActionButton);
                // The door password view is not a constructor argument of LessonItemViews and is
                // set on its field afterwards.
                todoViews.doorPasswordView = header.recentLessonDoorPasswordView;
                LessonViewModel.bindView(context, todoViewModel, todoViews);
            } else {
                header.recentTodoLessonContainer.setVisibility(View.GONE);
            }

            if (recentLesson != null) {
                fillLessonCourse(recentLesson);
                header.recentLessonContainer.setVisibility(View.VISIBLE);
                LessonViewModel recentLessonModel = new LessonViewModel(recentLesson, null,
                        createLessonCallbacks(recentLesson));
                LessonItemViews recentLessonViews = new LessonItemViews(
                        header.recentLessonContainer,
                        header.lessonItemDate,
                        header.lessonItemDayOfDateText,
                        header.lessonItemMonthOfDateText,
                        header.lessonItemDetailDate,
                        header.lessonItemHomeworkText,
                        header.lessonItemStateText,
                        header.lessonItemSchoolAddressText,
                        header.lessonItemSitNoText,
                        header.lessonItemActionButton);
                recentLessonViews.doorPasswordView = header.doorPasswordView;
                LessonViewModel.bindView(context, recentLessonModel, recentLessonViews);
            } else {
                header.recentLessonContainer.setVisibility(View.GONE);
            }
        }
    }

    private void updateTitleVisibility(CourseDetailHeader header) {
        // With no highlighted lesson the section title is hidden and the split line shown; with at
        // least one, it is the other way round.
        if (recentTodoLesson == null && recentLesson == null) {
            header.recentLessonTitleView.setVisibility(View.GONE);
            header.splitView.setVisibility(View.VISIBLE);
        } else {
            header.recentLessonTitleView.setVisibility(View.VISIBLE);
            header.splitView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both lesson cards and the all-lessons title, overriding what bindHeader and
     * updateTitleVisibility set earlier in the same bind.
     */
    private void showEmptyState(CourseDetailHeader header) {
        header.recentLessonTitleView.setVisibility(View.VISIBLE);
        header.emptyView.setVisibility(View.VISIBLE);
        header.emptyViewText.setText("您的学生还没有约过课\n快联系学生约课吧");
        header.recentLessonContainer.setVisibility(View.GONE);
        header.recentTodoLessonContainer.setVisibility(View.GONE);
        header.allLessonTitleView.setVisibility(View.GONE);
        header.splitView.setVisibility(View.GONE);
    }

    private void bindLessonItem(LessonViewHolder holder, int position) {
        // Adapter position p reads lessons index p - 1 because position 0 is the header. With 3
        // lessons, positions 1 to 3 read indexes 0 to 2.
        Lesson lesson = lessons.get(position - 1);
        fillLessonCourse(lesson);
        // A null entry leaves the holder's views as they were. For a recycled holder that is
        // whatever lesson it showed before.
        if (lesson != null) {
            LessonViewModel lessonViewModel = new LessonViewModel(lesson, null, createLessonCallbacks(lesson));
            LessonItemViews lessonItemViews = new LessonItemViews(
                    holder.recentLessonContainer,
                    holder.lessonDate,
                    holder.lessonItemDayOfDateText,
                    holder.lessonItemMonthOfDateText,
                    holder.lessonItemDetailDate,
                    holder.lessonItemHomeworkText,
                    holder.lessonItemStateText,
                    holder.lessonItemSchoolAddressText,
                    holder.lessonItemSitNoText,
                    holder.lessonItemActionButton
            );
            lessonItemViews.doorPasswordView = holder.doorPasswordView;
            LessonViewModel.bindView(context, lessonViewModel, lessonItemViews);
        }
    }

    private void fillLessonCourse(Lesson lesson) {
        // Writes the course id, grade, student and subject into the lesson object itself, so every
        // bound lesson carries the current course's data. Nothing is written unless both the
        // lesson and the course exist.
        if (lesson != null && course != null) {
            lesson.setCourseId(course.getCourseId());
            // The grade enum is looked up from the course's grade and stage, each first passed
            // through DisplayFormatUtils.toIntOrZero.
            lesson.setGrade(Grade.getEnum(DisplayFormatUtils.toIntOrZero(course.getGrade()), DisplayFormatUtils.toIntOrZero(course.getStage())));
            lesson.setStudent(course.getStudent());
            lesson.setSubject(course.getSubject());
        }
    }

    /**
     * The listener keeps this lesson but reads the course field only when clicked, so it uses the
     * course current at click time.
     */
    private LessonViewModel.TeacherLessonClickListener createLessonCallbacks(final Lesson lesson) {
        return new LessonViewModel.TeacherLessonClickListener() {
            @Override
            public void onFeedbackClick() {
                LessonFeedbackActivity.start(context, lesson);
            }

            @Override
            public void onBeginClick() {
                ConfirmStartClassActivity.startWithCourse(context, lesson, course);
            }

            @Override
            public void onFinishClick() {
                // Confirming and cancelling both post the same refresh request.
                FinishClassHelper.showFinishConfirm((ViewHelperOwner) context, lesson, new FinishClassHelper.FinishCallback() {
                    @Override
                    public void onConfirmed() {
                        refreshList();
                    }

                    @Override
                    public void onCancelled() {
                        refreshList();
                    }
                });
            }

            @Override
            public void onLessonClick() {
                // Assumes the context is an Activity; any other context fails the cast on click.
                LessonDetailActivity.start((Activity) context, LessonDetailActivity.class, lesson.getLessonId());
            }
        };
    }

    private void refreshList() {
        // Posts a plain String on the default EventBus. What refreshing means is up to whichever
        // subscriber handles that String.
        EventBus.getDefault().post("refresh now");
    }

    @Override
    public int getItemCount() {
        // One slot more than the lesson count, so the header is present even when there are no
        // lessons.
        return lessons == null ? 1 : lessons.size() + 1;
    }

    public void updateCourse(Course course,
                             List<TodoEvent> todoEvents,
                             Lesson recentTodoLesson,
                             Lesson recentLesson,
                             List<Lesson> lessons) {
        this.course = course;
        this.todoEvents = todoEvents;
        this.recentTodoLesson = recentTodoLesson;
        this.recentLesson = recentLesson;
        // Clearing and refilling keeps the same list object, so the caller's list passed to the
        // constructor is emptied and refilled too.
        this.lessons.clear();
        this.lessons.addAll(lessons);
        // A full data-set change, because the header depends on every field set above.
        notifyDataSetChanged();
    }

    public void appendLessons(List<Lesson> appendedLessons) {
        // New lessons go after the existing ones, and their positions are their list indexes plus
        // one.
        lessons.addAll(appendedLessons);
        notifyDataSetChanged();
    }

    public void removeTodoEvent(TodoEvent todoEvent) {
        if (todoEvents == null) {
            return;
        }
        for (TodoEvent item:
             todoEvents) {
            if (item.equals(todoEvent)) {
                // Breaking right after the removal matters: continuing the for-each over a list
                // just changed by remove would throw ConcurrentModificationException on a standard
                // ArrayList. Only the first equal element is removed.
                todoEvents.remove(item);
                break;
            }
        }
        // Notifies even when no event matched.
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class LessonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recent_lesson_container)
        FrameLayout recentLessonContainer;
        @BindView(R.id.lesson_item_date)
        RelativeLayout lessonDate;
        @BindView(R.id.lesson_item_detail_date)
        TextView lessonItemDetailDate;
        @BindView(R.id.lesson_item_homework_text)
        TextView lessonItemHomeworkText;

        @BindView(R.id.lesson_item_state_text)
        TextView lessonItemStateText;
        @BindView(R.id.lesson_item_action_button)
        TextView lessonItemActionButton;
        @BindView(R.id.lesson_item_school_address_text)
        TextView lessonItemSchoolAddressText;
        @BindView(R.id.lesson_item_sit_no_text)
        TextView lessonItemSitNoText;
        @BindView(R.id.lesson_item_day_of_date_text)
        TextView lessonItemDayOfDateText;
        @BindView(R.id.lesson_item_month_of_date_text)
        TextView lessonItemMonthOfDateText;
        @BindView(R.id.door_password_view)
        DoorPasswordView doorPasswordView;

        public LessonViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields during construction, before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its lesson_item_* fields and doorPasswordView use the same ids as LessonViewHolder's fields,
     * but here those ids resolve inside header_course_detail, which is a different layout.
     */
    public class CourseDetailHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.top_warn_tip)
        LinearLayout topWarnTip;
        @BindView(R.id.course_progress)
        TimelineProgressView courseProgress;
        @BindView(R.id.favicon_view)
        RoundCornerImageView faviconView;
        @BindView(R.id.grade_subject_view)
        TextView gradeSubjectView;
        @BindView(R.id.course_status_text)
        TextView courseStatusText;
        @BindView(R.id.name_view)
        TextView nameView;
        @BindView(R.id.gender_view)
        ImageView genderView;
        @BindView(R.id.course_hour)
        TextView courseHour;
        @BindView(R.id.consult_object_text)
        TextView consultObjectText;
        @BindView(R.id.contact_btn_view)
        LinearLayout contactBtnView;
        @BindView(R.id.contact_assistant_btn_view)
        LinearLayout contactAssistantBtnView;
        @BindView(R.id.todo_events_layout)
        LinearLayout todoEventsLayout;
        @BindView(R.id.all_hours_view)
        TextView allHoursView;
        @BindView(R.id.used_hours_view)
        TextView usedHoursView;
        @BindView(R.id.left_hours_view)
        TextView leftHoursView;
        @BindView(R.id.wait_hours_view)
        TextView waitHoursView;
        @BindView(R.id.returned_hours_view)
        TextView returnedHoursView;
        @BindView(R.id.returned_hours_layout)
        LinearLayout returnedHoursLayout;
        @BindView(R.id.course_info_layout)
        LinearLayout courseInfoLayout;
        @BindView(R.id.empty_view)
        LinearLayout emptyView;
        @BindView(R.id.empty_view_text)
        TextView emptyViewText;
        @BindView(R.id.recent_lesson_title_view)
        TitleView recentLessonTitleView;
        @BindView(R.id.recent_todo_lesson_date_layout)
        RelativeLayout recentTodoLessonDateLayout;
        @BindView(R.id.recent_todo_lesson_detail_date)
        TextView recentTodoLessonDetailDate;
        @BindView(R.id.recent_todo_lesson_homework_text)
        TextView recentTodoLessonHomeworkText;
        @BindView(R.id.recent_todo_lesson_state_text)
        TextView recentTodoLessonStateText;
        @BindView(R.id.recent_todo_lesson_action_button)
        TextView recentTodoLessonActionButton;
        @BindView(R.id.recent_todo_lesson_school_address_text)
        TextView recentTodoLessonSchoolAddressText;
        @BindView(R.id.recent_todo_lesson_sit)
        TextView recentTodoLessonSit;
        @BindView(R.id.recent_todo_lesson_sit_no_text)
        TextView recentTodoLessonSitNoText;
        @BindView(R.id.recent_todo_lesson)
        RelativeLayout recentTodoLesson;
        @BindView(R.id.recent_todo_lesson_day_of_date_text)
        TextView recentTodoLessonDayOfDateText;
        @BindView(R.id.recent_todo_lesson_month_of_date_text)
        TextView recentTodoLessonMonthOfDateText;
        @BindView(R.id.recent_todo_lesson_date)
        RelativeLayout recentTodoLessonDate;
        @BindView(R.id.recent_todo_lesson_container)
        FrameLayout recentTodoLessonContainer;
        @BindView(R.id.lesson_item_date_layout)
        RelativeLayout lessonItemDateLayout;
        @BindView(R.id.lesson_item_detail_date)
        TextView lessonItemDetailDate;
        @BindView(R.id.lesson_item_homework_text)
        TextView lessonItemHomeworkText;
        @BindView(R.id.lesson_item_state_text)
        TextView lessonItemStateText;
        @BindView(R.id.lesson_item_action_button)
        TextView lessonItemActionButton;
        @BindView(R.id.lesson_item_school_address_text)
        TextView lessonItemSchoolAddressText;
        @BindView(R.id.lesson_item_sit)
        TextView lessonItemSit;
        @BindView(R.id.lesson_item_sit_no_text)
        TextView lessonItemSitNoText;
        @BindView(R.id.lesson_item)
        RelativeLayout lessonItem;
        @BindView(R.id.lesson_item_day_of_date_text)
        TextView lessonItemDayOfDateText;
        @BindView(R.id.lesson_item_month_of_date_text)
        TextView lessonItemMonthOfDateText;
        @BindView(R.id.lesson_item_date)
        RelativeLayout lessonItemDate;
        @BindView(R.id.recent_lesson_container)
        FrameLayout recentLessonContainer;
        @BindView(R.id.all_lesson_title_view)
        TitleView allLessonTitleView;
        @BindView(R.id.split_view)
        View splitView;
        @BindView(R.id.recent_lesson_door_password_view)
        DoorPasswordView recentLessonDoorPasswordView;
        @BindView(R.id.door_password_view)
        DoorPasswordView doorPasswordView;

        public CourseDetailHeader(View itemView) {
            super(itemView);
            // Every annotated field must exist in header_course_detail, otherwise this bind throws
            // while the header holder is created.
            ButterKnife.bind(this, itemView);
        }

    }
}
