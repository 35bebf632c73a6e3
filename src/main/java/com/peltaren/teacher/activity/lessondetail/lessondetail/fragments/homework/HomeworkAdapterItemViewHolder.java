/*
 * Fills one homework row. bind writes the creation date and time, a summary line and the
 * completion status. It shows the teacher's evaluation only for completed work that has a message.
 * It then sets a row click that opens either a photo detail screen or a report, depending on the
 * provide type. RecyclerView reuses holders, so each bind overwrites the views it handles and
 * replaces the previous click listener.
 */
package com.peltaren.teacher.activity.lessondetail.lessondetail.fragments.homework;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.Homework;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.widget.EvaluateTagView;
import com.peltaren.teacher.R;

class HomeworkAdapterItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.homework_create_time)
    TextView homeworkCreateTime;
    @BindView(R.id.homework_status)
    TextView homeworkStatus;
    @BindView(R.id.homework_create_date)
    TextView homeworkCreateDate;
    @BindView(R.id.homework_msg)
    TextView homeworkMsg;
    @BindView(R.id.homework_teacher_comment)
    TextView homeworkTeacherComment;
    @BindView(R.id.homework_evaluate_area_ll)
    ViewGroup homeworkEvaluateAreaLl;
    @BindView(R.id.homework_answer_evaluate_tag_ll)
    EvaluateTagView homeworkAnswerEvaluateTagLl;

    /**
     * Used both to resolve color resources and as the context for the screens the click listeners
     * start.
     */
    Activity activity;
    View rootView;

    public HomeworkAdapterItemViewHolder(Activity activity, View rootView) {
        super(rootView);
        // Fills the @BindView fields from rootView; this must happen before bind touches any view.
        ButterKnife.bind(this, rootView);
        this.activity = activity;
        this.rootView = rootView;
    }

    public void bind(Homework homework) {
        bindInfo(homework);
        bindClickListener(activity, homework);
    }

    private void bindInfo(Homework homework) {
        String createDate = DateUtils.formatDate(homework.getCreatedTime());
        homeworkCreateDate.setText(createDate);
        String createTime = DateUtils.formatTime(homework.getCreatedTime());
        homeworkCreateTime.setText(createTime);

        switch (homework.getProvideType()) {
            case PHOTOGRAPH:
                homeworkMsg.setText("拍照答题");
                break;
            default:
                // Any non-photo type shows the question count; for example, an amount of 5 formats
                // as 共5题.
                homeworkMsg.setText(String.format("共%d题", homework.getQuestionAmount()));
                break;
        }

        homeworkStatus.setText(homework.getCompleteStatus().statusName);

        // Only these two statuses are handled. Any other status leaves the text color and the
        // evaluation-area visibility as they were before this call.
        switch (homework.getCompleteStatus()) {
            case NOT_DONE:
                homeworkStatus.setTextColor(activity.getResources().getColor(R.color.c1_2));
                homeworkEvaluateAreaLl.setVisibility(View.GONE);
                break;
            case DONE:
                homeworkStatus.setTextColor(activity.getResources().getColor(R.color.c1_1));
                // A null or empty message hides the whole evaluation area, so completed homework
                // without a teacher comment shows neither comment nor tag.
                if (
                        !TextUtils.isEmpty(homework.getTeacherEvaluateMsg())
                        ) {
                    homeworkEvaluateAreaLl.setVisibility(View.VISIBLE);
                    homeworkTeacherComment.setText(homework.getTeacherEvaluateMsg());
                    // The evaluation tag appears only for photo homework; other types keep the
                    // comment but hide the tag.
                    switch (homework.getProvideType()) {
                        case PHOTOGRAPH:
                            homeworkAnswerEvaluateTagLl.setVisibility(View.VISIBLE);
                            homeworkAnswerEvaluateTagLl.setEvaluateTag(homework.getTeacherEvaluateTag());
                            break;
                        default:
                            homeworkAnswerEvaluateTagLl.setVisibility(View.GONE);
                            break;
                    }

                } else {
                    homeworkEvaluateAreaLl.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    private void bindClickListener(Activity activity, Homework homework) {
        // Photo homework opens its picture detail screen, and every other type opens the report.
        // The two factories take activity and homework in opposite order.
        switch (homework.getProvideType()) {
            case PHOTOGRAPH:
                rootView.setOnClickListener(PhotoHomeworkClickListener.create(homework, activity));
                break;
            default:
                rootView.setOnClickListener(ReportClickListener.create(activity, homework));
                break;
        }
    }
}
