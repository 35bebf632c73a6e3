/*
 * Renders one choice question page whose header shows its one-based index and the total count.
 * newInstance passes the question, total and page position through fragment arguments, and
 * onRenderCreate reads them back.
 */
package com.peltaren.teacher.activity.choosequestionsintelligent.questiondetailintelligentpreview;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennotor.common.activtiy.questioncontent.BaseChoiceRender;
import com.zennotor.common.model.ChoiceQuestion;
import com.peltaren.teacher.R;

public class QuestionDetailIntelligentPreviewRender extends BaseChoiceRender {

  public static QuestionDetailIntelligentPreviewRender newInstance(ChoiceQuestion question, int total, int position) {
    QuestionDetailIntelligentPreviewRender render = new QuestionDetailIntelligentPreviewRender();
    Bundle args = new Bundle();
    args.putParcelable("question", question);
    args.putInt("totalAmount", total);
    args.putInt("pagePosition", position);
    render.setArguments(args);
    return render;
  }

  @Override
  protected void onRenderCreate() {
    Bundle data = getArguments();
    // Without arguments, the question, total and position keep their inherited values.
    if (data != null) {
      question = (ChoiceQuestion) data.getParcelable("question");
      total = data.getInt("totalAmount");
      position = data.getInt("pagePosition");
    }
  }

  @Override
  protected void onInit() {
    // Turns off the duration and practice displays for this header mode.
    headerMode = 2;
    showDuration = false;
    showPractices = false;
  }

  @Override
  protected void onViewCreated(View rootView) {
    initHeader(rootView);
  }

  @Override
  protected void onHeaderReady(FrameLayout header) {
    View headerContent = View.inflate(getContext(),
        R.layout.childview_question_detail_header_indexamount, header);

    TextView indexView = (TextView) headerContent.findViewById(R.id.quiz_index);
    TextView amountView = (TextView) headerContent.findViewById(R.id.quiz_count);

    bindIndexAndCount(indexView, amountView);
  }

  private void bindIndexAndCount(TextView indexView, TextView amountView) {
    // Adds one before converting to text. For example, position 0 becomes "1", and a total of 15
    // shows as "15".
    indexView.setText(position + 1 + "");
    amountView.setText(total + "");
  }

}
