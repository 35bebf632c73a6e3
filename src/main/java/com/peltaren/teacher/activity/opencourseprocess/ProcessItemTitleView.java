/*
 * Inflates one title row of a process list and exposes setters for its title, index, status text
 * and right-hand icon. Every constructor calls initViews, which looks up all four child views
 * once, so the setters work however the view is created. setTitleState recolours the whole row and
 * swaps the index background and the arrow for one of three looks. setStatusState recolours only
 * the status text. Calling setTitleState after setStatusState overwrites the status colour, so the
 * order of the two calls matters.
 */
package com.peltaren.teacher.activity.opencourseprocess;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltaren.teacher.R;

/**
 * <br/>Description: 期初流程的title
 */

public class ProcessItemTitleView extends FrameLayout {

  /**
   * Assigned once in initViews; each setter uses one of them without a null check.
   */
  private TextView titleView;
  private TextView indexView;
  private TextView statusView;
  private ImageView iconView;

  public enum TitleState {
    COMPLETED,
    ENABLE,
    DISABLE,
  }

  public enum ProcessStatus {
    SUCCESS,
    DISABLE,
    PROCESSING,
    FAIL,
  }

  public ProcessItemTitleView(Context context) {
    super(context);
    initViews();
  }

  public ProcessItemTitleView(
      Context context,
      AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  public ProcessItemTitleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  /**
   * Inflating with a null parent means the layout's root does not get its layout_ attributes
   * applied; addView then gives it this FrameLayout's default params. If an id is missing from
   * that layout, findViewById returns null and the matching setter throws NullPointerException.
   */
  private void initViews() {
    View contentView = LayoutInflater.from(getContext())
        .inflate(R.layout.item_title_open_course_process, null, false);
    titleView = (TextView) contentView.findViewById(R.id.item_title);
    indexView = (TextView) contentView.findViewById(R.id.item_index);
    statusView = (TextView) contentView.findViewById(R.id.status_text);
    iconView = (ImageView) contentView.findViewById(R.id.right_arrow_icon);
    addView(contentView);
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }

  public void setIndex(String index) {
    indexView.setText(index);
  }

  public void setStatus(String status) {
    statusView.setText(status);
  }

  public void setIcon(int drawable) {
    iconView.setImageResource(drawable);
  }

  /**
   * Passing null throws NullPointerException from the enum switch. COMPLETED and ENABLE give the
   * title, status and arrow the same colours and icon, and differ only in the index text colour
   * and its background drawable. DISABLE switches every part to the c2_3 colour and the other
   * arrow icon.
   */
  public void setTitleState(TitleState state) {
    switch (state) {
      case COMPLETED:
        titleView.setTextColor(getResources().getColor(R.color.c2_1));
        indexView.setTextColor(getResources().getColor(R.color.white));
        indexView.setBackground(getResources().getDrawable(R.drawable.circle_green));
        statusView.setTextColor(getResources().getColor(R.color.c2_1));
        iconView.setImageResource(R.drawable.ic_right_arrow_black);
        break;

      case ENABLE:
        titleView.setTextColor(getResources().getColor(R.color.c2_1));
        indexView.setTextColor(getResources().getColor(R.color.c2_1));
        indexView.setBackground(getResources().getDrawable(R.drawable.stroke_circle_black));
        statusView.setTextColor(getResources().getColor(R.color.c2_1));
        iconView.setImageResource(R.drawable.ic_right_arrow_black);
        break;

      case DISABLE:
        titleView.setTextColor(getResources().getColor(R.color.c2_3));
        indexView.setTextColor(getResources().getColor(R.color.c2_3));
        indexView.setBackground(getResources().getDrawable(R.drawable.stroke_circle_grey));
        statusView.setTextColor(getResources().getColor(R.color.c2_3));
        iconView.setImageResource(R.drawable.ic_right_arrow);
        break;
    }
  }

  public void setStatusState(ProcessStatus processStatus) {
    // Starts from c2_3 so the text still gets a colour if no case matches; DISABLE sets the same
    // value explicitly.
    int color = getResources().getColor(R.color.c2_3);
    switch (processStatus) {
      case SUCCESS:
        color = getResources().getColor(R.color.c2_1);
        break;

      case DISABLE:
        color = getResources().getColor(R.color.c2_3);
        break;

      case PROCESSING:
        color = getResources().getColor(R.color.c1_1);
        break;

      case FAIL:
        color = getResources().getColor(R.color.warning_red);
        break;
    }
    statusView.setTextColor(color);
  }
}
