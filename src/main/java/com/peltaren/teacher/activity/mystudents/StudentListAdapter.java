/*
 * Renders StudentItem rows for each tab of StudentListActivity as item_student cards.
 * onBindViewHolder decides for every item, from its status and its lesson-hour totals, which
 * badge, labels, reminder rows and stamp to show, and wires card and reminder clicks to the
 * listener classes, which read this adapter's context. Two builder methods produce the reminder
 * sentences with the number highlighted. When a card is neither finished nor refunded and both
 * reminders are hidden, its lower section collapses and the guideline offset grows from 28dp to
 * 35dp.
 */
package com.peltaren.teacher.activity.mystudents;

import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListAdapter;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.ImageLoader;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.mystudents.StudentListActivity.StudentItem;

public class StudentListAdapter extends BaseListAdapter {

    /**
     * Package-visible so the click listeners can pass it on to the chat and detail screens.
     */
    Context context;

    public StudentListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_student, parent, false);
        return new StudentVH(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every part of the card is set on each bind, shown or hidden, because holders are reused
        // for other items.
        StudentVH vh = (StudentVH) holder;
        final StudentItem item = (StudentItem) getItems().get(position);
        // 打开学生信息
        vh.itemView.setOnClickListener(DetailClickListener.create(this, item));

        // 头像
        ImageLoader.loadWithDefaultPlaceholder(context, item.avatarUrl, vh.circleImageView);
        // 姓名和年级
        vh.nameAndGradeText.setText(DisplayFormatUtils.ellipsize(item.studentName, 4) + "-" + item.grade.gradeName);
        // 未排课天数
        if (item.daysWithoutLesson >= 3 && item.status == 2) {
            // Shown only at 3 or more days for status 2: 5 days gives c2_4 text, 8 days gives
            // c2_7, and 2 days hides the badge.
            vh.daysCountWithoutLessonView.setVisibility(View.VISIBLE);
            vh.daysCountWithoutLessonText.setText("" + item.daysWithoutLesson);
            int color = item.daysWithoutLesson > 7 ? R.color.c2_7 : R.color.c2_4;
            vh.daysCountWithoutLessonText.setTextColor(context.getResources().getColor(color));
        } else {
            vh.daysCountWithoutLessonView.setVisibility(View.GONE);
        }
        // 总课时
        vh.totalLessonHours.setText(item.totalLessonHours.getHours());
        // 剩余课时
        boolean isRefund = item.status == 4;// 退费学生
        boolean isFinish = item.status == 3;// 倦鸟
        boolean isFinishOrRefund = isFinish || isRefund;// 倦鸟或退费
        boolean showRemainLessonHours = !isFinish || item.remainLessonHours.getMinute() != 0;// 倦鸟且剩余课时为0时不显示
        boolean showRefundLessonHours = isFinishOrRefund && item.refundLessonHours.getMinute() > 0;// 倦鸟或退费并且退费课时>0时显示的退费课时
        // The hours cell hides only when both flags are off, as for a status 3 student with 0
        // remaining and 0 refunded minutes; a status 4 student with 120 refunded minutes sees the
        // 退课课时 label with the refund hours.
        vh.remainLesson.setText(showRefundLessonHours ? "退课课时" : "剩余课时");
        vh.remainLessonHours.setText(showRefundLessonHours ? item.refundLessonHours.getHours() : item.remainLessonHours.getHours());
        vh.remainLesson.setVisibility(showRemainLessonHours || showRefundLessonHours ? View.VISIBLE : View.GONE);
        vh.remainLessonHours.setVisibility(showRemainLessonHours || showRefundLessonHours ? View.VISIBLE : View.GONE);
        // 约课提醒
        boolean hideArrange = item.arrangedLessonCount > 1 || (item.arrangedLessonHours.getMinute() == 0);// 大于1节课或者剩余课时数为0（0分钟）不显示
        // The booking row shows only for at most 1 arranged lesson with nonzero arranged minutes,
        // and its listener is set only then.
        if (hideArrange) {
            vh.arrangeInfoView.setVisibility(View.GONE);
        } else {
            vh.arrangeInfoView.setVisibility(View.VISIBLE);
            //约课后，还剩几次课没有上
            vh.remainArrangedLessonCount.setText(buildArrangedCountText(item.arrangedLessonCount));
            vh.arrangeInfoView.setOnClickListener(ArrangeChatClickListener.create(this, item));
        }
        // 续课提醒
        boolean hideRenew = item.remainLessonHours.getMinute() > 240 || isRefund;// 大于240（4*60）分钟或者已退费不显示
        // Shown at 240 minutes or less for anyone not refunded: 180 minutes shows it, 300 hides
        // it.
        if (hideRenew) {
            vh.renewInfoView.setVisibility(View.GONE);
        } else {
            vh.renewInfoView.setVisibility(View.VISIBLE);
            // 还剩x课时就结课了
            vh.remainLessonCount.setText(buildRemainHoursText(item));
            vh.renewInfoView.setOnClickListener(RenewChatClickListener.create(this, item));
        }
        // 上完所有课时印章
        vh.courseFinishedStamp.setVisibility(isFinishOrRefund ? View.VISIBLE : View.GONE);
        // 无数据
        boolean hasNoData = !isFinishOrRefund && hideArrange && hideRenew;
        // hasNoData drops both the divider and the remaining-course section together.
        vh.dividerLine.setVisibility(hasNoData ? View.GONE : View.VISIBLE);
        vh.remainCourseInfoLayout.setVisibility(hasNoData ? View.GONE : View.VISIBLE);
        // Assumes the guideline sits in a ConstraintLayout; the begin offset is converted from dp
        // to pixels for this device.
        ConstraintLayout.LayoutParams laParams = (ConstraintLayout.LayoutParams) vh.guideline.getLayoutParams();
        laParams.guideBegin = hasNoData ? DisplayUtils.dpToPx(context, 35.0) : DisplayUtils.dpToPx(context, 28.0);
        vh.guideline.setLayoutParams(laParams);
    }

    /**
     * Both spans cover exactly the hours text after the two-character prefix 还剩: an hours text of
     * length 3 spans characters 2 to 5. A status 3 student with 0 minutes gets the fixed sentence
     * without spans.
     */
    private SpannableString buildRemainHoursText(StudentItem item) {
        SpannableString text;
        if (item.remainLessonHours.getMinute() == 0 && item.status == 3) {
            text = new SpannableString("学生已上完所有课时");
        } else {
            String remainHours = item.remainLessonHours.getHours();
            text = new SpannableString("还剩" + remainHours + "课时就结课了");
            text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c5_3)), 2, 2 + remainHours.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setSpan(new StyleSpan(Typeface.BOLD), 2, 2 + remainHours.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * The prefix 学生约的课还剩 is 7 characters, so the spans start at 7 and end after the digits: count
     * 1 spans 7 to 8. The caller only shows this text for counts of at most 1.
     */
    private SpannableString buildArrangedCountText(int count) {
        SpannableString text;
        if (count == 0) {
            text = new SpannableString("学生没有预约的课程");
        } else {
            text = new SpannableString("学生约的课还剩" + count + "次");
            text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c5_3)), 7, String.valueOf(count).length() + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setSpan(new StyleSpan(Typeface.BOLD), 7, String.valueOf(count).length() + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    @Override
    public int getItemCount() {
        // Counts the items the base adapter holds for this tab.
        return getItems().size();
    }

    /**
     * Holder whose fields are filled from the row view by ButterKnife.bind, using the binding
     * class in this package.
     */
    class StudentVH extends RecyclerView.ViewHolder {

        @BindView(R.id.circleImageView)
        CircleImageView circleImageView;
        @BindView(R.id.name_and_grade_text)
        TextView nameAndGradeText;
        @BindView(R.id.days_count_without_lesson_text)
        TextView daysCountWithoutLessonText;
        @BindView(R.id.days_count_without_lesson_view)
        LinearLayout daysCountWithoutLessonView;
        @BindView(R.id.total_lesson_hours)
        TextView totalLessonHours;
        @BindView(R.id.remain_lesson_hours)
        TextView remainLessonHours;
        @BindView(R.id.remain_lesson)
        TextView remainLesson;
        @BindView(R.id.divider_line)
        View dividerLine;
        @BindView(R.id.course_finished_stamp)
        ImageView courseFinishedStamp;
        @BindView(R.id.remain_arranged_lesson_count)
        TextView remainArrangedLessonCount;
        @BindView(R.id.remind_arrange_view)
        LinearLayout remindArrangeView;
        @BindView(R.id.arrange_info_view)
        RelativeLayout arrangeInfoView;
        @BindView(R.id.remain_lesson_count)
        TextView remainLessonCount;
        @BindView(R.id.remind_renew_view)
        LinearLayout remindRenewView;
        @BindView(R.id.renew_info_view)
        RelativeLayout renewInfoView;
        @BindView(R.id.remain_course_info_layout)
        LinearLayout remainCourseInfoLayout;
        @BindView(R.id.guideline)
        Guideline guideline;

        public StudentVH(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }
}
