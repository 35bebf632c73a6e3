/*
 * Renders one page of the full-screen manual-selection view, with a header showing the page number
 * and the total. newInstance stores the question, total and position as fragment arguments, and
 * onRenderCreate restores them. onHeaderReady inflates the header and fills both numbers. Duration
 * and practice info are hidden.
 */
package com.peltaren.teacher.activity.choosequestionsmanual.questiondetailmanualselect;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennotor.common.activtiy.questioncontent.BaseChoiceRender;
import com.zennotor.common.model.ChoiceQuestion;
import com.peltaren.teacher.R;

/**
 * 选择方式：手动选题
 */
public class QuestionDetailManualSelectRender extends BaseChoiceRender{

    public static QuestionDetailManualSelectRender newInstance(ChoiceQuestion question, int total, int position) {
        QuestionDetailManualSelectRender render = new QuestionDetailManualSelectRender();
        Bundle bundle = new Bundle();
        bundle.putParcelable("question", question);
        bundle.putInt("totalAmount", total);
        bundle.putInt("pagePosition", position);
        render.setArguments(bundle);
        return render;
    }

    @Override
    protected void onRenderCreate() {
        // Missing arguments leave question, total and position at their inherited values.
        if (getArguments() != null) {
            question = getArguments().getParcelable("question");
            total = getArguments().getInt("totalAmount");
            position = getArguments().getInt("pagePosition");
        }
    }

    @Override
    protected void onInit() {
        headerMode = 2;
        showDuration = false;
        showPractices = false;
    }

    @Override
    protected void onViewCreated(View v) {
        initHeader(v);
    }


    @Override
    protected void onHeaderReady(FrameLayout frameLayout) {
        View indexAmount = View.inflate(getContext(), R.layout.childview_question_detail_header_indexamount, frameLayout);
        fillIndexAndCount((TextView) indexAmount.findViewById(R.id.quiz_index), (TextView) indexAmount.findViewById(R.id.quiz_count));
    }

    private void fillIndexAndCount(TextView quizIndex, TextView quizCount) {
        // Position is zero-based, so position 4 with total 37 shows "5" and "37".
        quizIndex.setText((position + 1) + "");
        quizCount.setText(total + "");
    }

}
