/*
 * Renders one page of the manual-selection preview, with a header showing the page number and the
 * total count. newInstance packs the question, total and position into fragment arguments.
 * onRenderCreate reads them back, and onHeaderReady inflates the header and fills both numbers.
 * Duration and practice info are turned off for this page.
 */
package com.peltaren.teacher.activity.choosequestionsmanual.questiondetailmanualpreview;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennotor.common.activtiy.questioncontent.BaseChoiceRender;
import com.zennotor.common.model.ChoiceQuestion;
import com.peltaren.teacher.R;

/**
 * 选择方式：手动选题
 * 页面：选题完成后的预览页
 */
public class QuestionDetailManualPreviewRender extends BaseChoiceRender {

    public static QuestionDetailManualPreviewRender newInstance(ChoiceQuestion question, int total, int position) {
        QuestionDetailManualPreviewRender render = new QuestionDetailManualPreviewRender();
        Bundle bundle = new Bundle();
        bundle.putParcelable("question", question);
        bundle.putInt("totalAmount", total);
        bundle.putInt("pagePosition", position);
        render.setArguments(bundle);
        return render;
    }

    @Override
    protected void onRenderCreate() {
        // Without arguments, question, total and position keep their inherited values.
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
        // Position is zero-based, so position 0 with total 5 shows "1" and "5".
        quizIndex.setText((position + 1) + "");
        quizCount.setText(total + "");
    }

}
