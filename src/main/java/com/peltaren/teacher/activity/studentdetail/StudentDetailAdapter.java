/*
 * RecyclerView adapter for the student detail screen: position 0 is a header built from the
 * StudentDetailTask extra result, and each later position shows one course item from the base
 * list, offset by one. Binding the header fills its texts and avatar, decides which optional rows
 * and dividers show, wires the row listeners and sets up the activity's toolbar. Every call
 * listener reads studentHead when clicked, so it uses the header bound last.
 */
package com.peltaren.teacher.activity.studentdetail;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListAdapter;
import com.zennotor.common.utils.parser.DurationParser;
import com.zennotor.common.widget.RoundCornerImageView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.studentdetial.StudentDetailHead;
import com.peltaren.teacher.model.studentdetial.StudentDetailItem;
import com.peltaren.teacher.task.teacher.student.detail.StudentDetailTask;
import com.peltaren.teacher.widget.StudentDetailItemView;

public class StudentDetailAdapter extends BaseListAdapter {

    /**
     * Starts as an empty head so the visibility helpers have an object before the first bind;
     * bindHeader replaces it with the extra result each time, and that result may be null.
     */
    StudentDetailHead studentHead = new StudentDetailHead();

    /**
     * Serves as the context for inflation, Glide, resources and starting screens, and receives the
     * showContactInfo call.
     */
    StudentDetailActivity activity;

    public StudentDetailAdapter(StudentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // viewType 0 comes only from position 0 (see getItemViewType); every other type gets a
        // course row.
        switch (viewType) {
            case 0:
                View headView = inflater.inflate(R.layout.student_detial_view, parent, false);
                holder = new HeaderViewHolder(headView);
                break;
            default:
                View itemView = inflater.inflate(R.layout.item_student_detail, parent, false);
                holder = new ItemViewHolder(itemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on position rather than view type, which agrees with getItemViewType. Row n
        // shows item n-1: with three items, positions 1 to 3 show items 0 to 2.
        switch (position) {
            case 0:
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                bindHeader(headerHolder);
                break;
            default:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                StudentDetailItem item = (StudentDetailItem) getItems().get(position - 1);
                bindItem(itemHolder, item);
        }
    }

    private void bindHeader(HeaderViewHolder holder) {
        // Keyed by the same task class the activity adds in onDataLoaded; if the result is null,
        // nothing is set and the header views keep their previous content.
        studentHead = (StudentDetailHead) this.getExtra(StudentDetailTask.class);
        if (studentHead != null) {
            fillHeader(holder);
            bindHeaderActions(holder);
        }
    }

    private void fillHeader(HeaderViewHolder holder) {
        Glide.with(activity)
                .load(studentHead.getStudentImageUrl())
                .placeholder(R.drawable.ic_teacher_default_icon)
                .error(R.drawable.ic_teacher_default_icon)
                .crossFade()
                .into(holder.headIcon);

        holder.studentAndSubjectName.setText(studentHead.getStudentAndGradeName());

        holder.allLessonHours.setText(studentHead.getAllHoursText());

        holder.leftLessonHours.setText(studentHead.getLeftHoursText());

        holder.lessonType.setText(studentHead.getClassType());

        holder.notLearnDays.setText(studentHead.getNotLearnDays());
        holder.notLearnDays.setTextColor(getNotLearnDaysColor(studentHead.getNotLearnDays()));
        holder.notLearnDaysLayout.setVisibility(getNotLearnDaysVisibility());

        holder.studyDays.setText(studentHead.getStudyDays());
        holder.tipText.setText(studentHead.getTipText());
        holder.tipLayout.setVisibility(getTipVisibility());

        // Set to the unbegun count first; when the arrange row is shown, the text is overwritten
        // just below.
        holder.lessonArrange.setText(studentHead.getUnbeginLessonCount() + "");

        if (studentHead.isHideRemindArrangeView()) {
            holder.lessonArrangeLayout.setVisibility(View.GONE);
        } else {
            holder.lessonArrangeLayout.setVisibility(View.VISIBLE);
            holder.lessonArrange.setText(studentHead.getArrangedLessonInfoString(activity));
            holder.lessonArrangeLayout.setOnClickListener(AdapterPhoneClickListener.create(this));
            // The dividers beside the arrange and rebuy rows follow the tip text: they show only
            // when it is non-empty.
            holder.splitArrange.setVisibility(getTipVisibility());
        }

        if (studentHead.isHideRemindRenewView()) {
            holder.lessonRebuyLayout.setVisibility(View.GONE);
        } else {
            holder.lessonRebuyLayout.setVisibility(View.VISIBLE);
            holder.lessonRebuy.setText(studentHead.getRemainLessonInfoString(activity));
            holder.lessonRebuyLayout.setOnClickListener(AdapterRenewClickListener.create(this));
            holder.splitRebuy.setVisibility(getTipVisibility());
        }

        // Must come last, because it reads the visibilities set above; the line shows if any of
        // the arrange, rebuy or tip rows is visible.
        holder.splitLine.setVisibility(getSplitLineVisibility(holder));
    }


    /**
     * Runs after fillHeader, so its three listeners replace any set there; the to-do listener is
     * set on tipLayout even when that row is hidden.
     */
    public void bindHeaderActions(HeaderViewHolder holder) {
        holder.tipLayout.setOnClickListener(AdapterTodoListClickListener.create(this));
        holder.lessonArrangeLayout.setOnClickListener(AdapterArrangeClickListener.create(this));
        holder.lessonRebuyLayout.setOnClickListener(AdapterRebuyClickListener.create(this));
        // showContactInfo acts only on its first call, so later binds leave the toolbar as first
        // set.
        activity.showContactInfo(studentHead.getStudentName(), studentHead.getImId(), studentHead.getStudentPhone());
    }

    private int getNotLearnDaysColor(String days) {
        // More than seven days gives color c2_7, otherwise c2_4: a parsed 8 gives c2_7, and 7
        // gives c2_4.
        int day = DurationParser.parseDays(days);
        int resId = day > 7 ? R.color.c2_7 : R.color.c2_4;
        return activity.getResources().getColor(resId);
    }

    private void bindItem(ItemViewHolder holder, StudentDetailItem item) {
        holder.studentItemView.setData(item);
        holder.studentItemView.setOnClickListener(AdapterCourseClickListener.create(this, item));
    }


    @Override
    public int getItemCount() {
        // One extra row holds the header, so an empty list still shows it: 0 items give a count of
        // 1.
        return getItems().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Position 0 is type 0 (the header) and every other position is type 1, which matches
        // onCreateViewHolder's default branch.
        switch (position) {
            case 0:
                viewType = 0;
                break;
            default:
                viewType = 1;
                break;
        }
        return viewType;
    }

    public int getNotLearnDaysVisibility() {
        return studentHead.isShowNoLearnDays() ? View.VISIBLE : View.GONE;
    }

    public int getTipVisibility() {
        // Null and empty tip text both hide the row, since TextUtils.isEmpty treats them alike.
        return TextUtils.isEmpty(studentHead.getTipText()) ? View.GONE : View.VISIBLE;
    }

    public int getSplitLineVisibility(HeaderViewHolder holder) {
        boolean visible = holder.lessonArrangeLayout.getVisibility() == View.VISIBLE
                || holder.lessonRebuyLayout.getVisibility() == View.VISIBLE
                || holder.tipLayout.getVisibility() == View.VISIBLE;
        return visible ? View.VISIBLE : View.GONE;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * StudentDetailAdapter$HeaderViewHolder_ViewBinding; they are package-private so that class
     * can assign them.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_icon)
        RoundCornerImageView headIcon;
        @BindView(R.id.student_and_subject_name)
        TextView studentAndSubjectName;
        @BindView(R.id.all_lesson_hours)
        TextView allLessonHours;
        @BindView(R.id.left_lesson_hours)
        TextView leftLessonHours;

        @BindView(R.id.lesson_type)
        TextView lessonType;
        @BindView(R.id.not_learn_days)
        TextView notLearnDays;
        @BindView(R.id.not_learn_days_layout)
        LinearLayout notLearnDaysLayout;
        @BindView(R.id.study_days)
        TextView studyDays;

        @BindView(R.id.tip_text)
        TextView tipText;
        @BindView(R.id.tip_layout)
        LinearLayout tipLayout;

        @BindView(R.id.lesson_arrange)
        TextView lessonArrange;
        @BindView(R.id.lesson_arrange_layout)
        LinearLayout lessonArrangeLayout;
        @BindView(R.id.lesson_rebuy)
        TextView lessonRebuy;
        @BindView(R.id.lesson_rebuy_layout)
        LinearLayout lessonRebuyLayout;

        @BindView(R.id.split_line)
        View splitLine;
        @BindView(R.id.split_rebuy)
        View splitRebuy;
        @BindView(R.id.split_arrange)
        View splitArrange;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.student_item_view)
        StudentDetailItemView studentItemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
