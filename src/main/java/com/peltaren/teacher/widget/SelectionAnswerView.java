/*
 * Answer option row that acts as a Checkable. Checking it restyles the row background, the letter
 * color and the header badge, and plays a grow-and-fade-in animation on the badge. Unchecking
 * restores the default styling without animation. The setters, getters and setChecked work on the
 * child views that the two-argument constructor inflates and looks up.
 */
package com.peltaren.teacher.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaren.teacher.R;
import com.peltaren.teacher.utils.EaseInterpolator;


public class SelectionAnswerView extends FrameLayout implements Checkable {

  private View rootView;
  private boolean checkedState = false;

  private LinearLayout itemLayout;
  private TextView charView;
  private TextView contentView;
  private FrameLayout headerLayout;

  public SelectionAnswerView(Context context) {
    super(context);
  }

  public SelectionAnswerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflated without attaching, then added at index 0, so the row is drawn beneath any children
    // declared for this view in XML.
    rootView = inflater.inflate(R.layout.item_selection_answer, this, false);

    itemLayout = (LinearLayout) rootView.findViewById(R.id.answer_item);
    charView = (TextView) rootView.findViewById(R.id.answer_charactor);
    contentView = (TextView) rootView.findViewById(R.id.answer_content);
    headerLayout = (FrameLayout) rootView.findViewById(R.id.answer_header);

    addView(rootView, 0);
  }

  public SelectionAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Styling is reapplied on every call, so checking an already checked row replays the animation.
   */
  @Override public void setChecked(boolean checked) {
    checkedState = checked;
    if (checkedState) {
      itemLayout.setBackgroundColor(getResources().getColor(R.color.light_divider));
      charView.setTextColor(Color.WHITE);
      headerLayout.setBackground(getResources().getDrawable(R.drawable.background_right_answer));
      playCheckedAnimation();
    } else {
      itemLayout.setBackgroundColor(getResources().getColor(R.color.light_white));
      charView.setTextColor(getResources().getColor(R.color.colorPrimary));
      headerLayout.setBackground(getResources().getDrawable(R.drawable.background_common_answer));
    }
    refreshDrawableState();
  }

  private void playCheckedAnimation() {
    // The badge scales from 30% to full size and fades from transparent to opaque, all together
    // over 500 ms with one easing curve.
    ObjectAnimator showXAnim = ObjectAnimator.ofFloat(headerLayout, "scaleX", 0.3f, 1f);
    ObjectAnimator showYAnim = ObjectAnimator.ofFloat(headerLayout, "scaleY", 0.3f, 1f);
    ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(headerLayout, "alpha", 0f, 1f);
    AnimatorSet animatorSet = new AnimatorSet();
    EaseInterpolator interpolator = new EaseInterpolator();
    animatorSet.setInterpolator(interpolator);
    animatorSet.playTogether(showXAnim, showYAnim, alphaAnim);
    animatorSet.setDuration(500).start();
  }

  @Override public boolean isChecked() {
    return checkedState;
  }

  @Override public void toggle() {
    setChecked(!checkedState);
  }

  public void setHeaderWord(String word) {
    charView.setText(word);
  }

  public void setOptionContent(String content) {
    contentView.setText(content);
  }

  public TextView getOptionContentView() {
    return contentView;
  }

  /**
   * Returns the letter shown in the header, as set by setHeaderWord.
   */
  public String getOptionHead() {
    return charView.getText().toString();
  }
}
