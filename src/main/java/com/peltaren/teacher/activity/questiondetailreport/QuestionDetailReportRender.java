/*
 * Shows one choice question for review, with a header naming the practice and showing the
 * question's position and the total: newInstance stores the question, position, total and title in
 * the fragment arguments, onRenderCreate reads them back into fields, and onHeaderReady inflates
 * the header and fills its three text views from those fields. onRenderCreate must run before
 * onHeaderReady, or the header shows default values.
 */
package com.peltaren.teacher.activity.questiondetailreport;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennotor.common.activtiy.questioncontent.BaseChoiceRender;
import com.zennotor.common.model.ChoiceQuestion;
import com.peltaren.teacher.R;

public class QuestionDetailReportRender extends BaseChoiceRender {

    private String title;

    public static QuestionDetailReportRender newInstance(ChoiceQuestion question, int position, int total, String title){
        QuestionDetailReportRender render = new QuestionDetailReportRender();
        Bundle bundle = new Bundle();
        bundle.putParcelable("question", question);
        bundle.putInt("pagePosition", position);
        bundle.putInt("totalAmount", total);
        bundle.putString("title", title);
        render.setArguments(bundle);
        return render;
    }

    @Override
    protected void onRenderCreate() {
        // Without arguments the fields keep their defaults and the header shows an empty title and
        // "1" of "0".
        if(getArguments() != null) {
            question = getArguments().getParcelable("question");
            position = getArguments().getInt("pagePosition");
            total = getArguments().getInt("totalAmount");
            title = getArguments().getString("title");
        }
    }

    @Override
    protected void onInit() {
        showPractices = false;
        studentView = true;
    }

    @Override
    protected void onViewCreated(View createdView) {
        initHeader(createdView);
    }

    @Override
    protected void onHeaderReady(FrameLayout headerLayout) {
        // Inflated straight into headerLayout, so the returned view is that container and the
        // three lookups search inside it.
        View header = View.inflate(getContext(), R.layout.childview_question_detail_review_header, headerLayout);
        TextView titleNameTv = (TextView) header.findViewById(R.id.title_name_tv);
        TextView quizIndexTv = (TextView) header.findViewById(R.id.quiz_index);
        TextView quizCountTv = (TextView) header.findViewById(R.id.quiz_count);

        bindHeaderViews(titleNameTv, quizIndexTv, quizCountTv);
    }

    private void bindHeaderViews( TextView titleNameTv, TextView quizIndexTv, TextView quizCountTv) {
        titleNameTv.setText(title);
        // Position arrives zero-based, so position 103 is shown as "104".
        quizIndexTv.setText(Integer.toString(position + 1));
        quizCountTv.setText(Integer.toString(total));
    }

}
