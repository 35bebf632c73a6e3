/*
 * Renders a list of Course objects as item_course rows in a RecyclerView. Each row shows the
 * student's icon and name, the course name, hour counts, a status text colored by status, the
 * to-do text, an optional next-lesson time range and a gender icon. Tapping a row logs an
 * analytics event and opens the course detail screen for that course's id. Views are looked up
 * once per holder through ButterKnife, and both row buttons are hidden when the holder is created.
 */
package com.peltaren.teacher.activity.main.course.coursefragment.courselist;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennotor.common.model.Course;
import com.zennotor.common.widget.RoundCornerImageView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.coursedetail.CourseDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter {


  /**
   * Stores the caller's list reference directly, so the caller's changes show once the adapter is
   * notified.
   */
  public CourseListAdapter(Activity activity, List<Course> courseList) {
    this.courses = courseList;
    inflater = LayoutInflater.from(activity);
    this.activity = activity;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_course, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // Safe because onCreateViewHolder only ever creates this adapter's ViewHolder.
    ViewHolder viewHolder = (ViewHolder) holder;
    //绑定数据
    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MobclickAgent.onEvent(activity, "16059");
        CourseDetailActivity.start(activity, courses.get(position).getCourseId());
      }
    });

    // Only the last row shows the bottom split line; with three courses, only position 2 does.
    viewHolder.splitLineBottomView.setVisibility(courses.size() - 1 == position ? View.VISIBLE : View.GONE);

    Course course = courses.get(position);
    Glide.with(activity).load(course.getStudent().getIconUrl())
        .placeholder(R.drawable.ic_teacher_default_icon)
        .error(R.drawable.ic_teacher_default_icon)
        .crossFade()
        .into(viewHolder.teacherIcon);
    viewHolder.waitDurationView.setText(course.getWaitDuration().getHours());
    viewHolder.leftDurationView.setText(course.getLeftDuration().getHours());
    viewHolder.courseTypeView.setText(course.getCourseStatus());
    viewHolder.courseTypeView.setTextColor(this.statusColor(course.getCourseStatus()));
    viewHolder.courseGradeView.setText(course.getStudent().getCourseName());
    viewHolder.courseTeacherNameView.setText(course.getStudent().getName());
    // For example, a duration whose getHours() gives 12 produces "共12课时".
    String duration = "共" + course.getDuration().getHours() + "课时";
    viewHolder.durationView.setText(duration);
    viewHolder.waitingForSomeoneConfirmView.setText(course.getCourseToDoEvent());
    // formatNextDate returns "" only when nextDate is null, so a course with no next date hides
    // the date row and the middle split line.
    if (formatNextDate(course.getNextDate()).equals("")) {
      viewHolder.nextCourseDateView.setVisibility(View.GONE);
      viewHolder.splitLineMedium.setVisibility(View.GONE);
    } else {
      viewHolder.nextCourseDateView.setVisibility(View.VISIBLE);
      viewHolder.splitLineMedium.setVisibility(View.VISIBLE);
      viewHolder.lessonTimeView.setText(formatNextDate(course.getNextDate()));
    }
    // The gender id is turned into a string so that setSexIcon can switch on it.
    this.setSexIcon(viewHolder, "" + course.getStudent().getGender().genderId);
  }
  /**
   * Every status gets the default ARGB color except "已完成" and "已退课", which get grey 0xFF999999; a
   * null status throws NullPointerException in the switch.
   */
  private int statusColor(String status) {
    int color = 0xFF25ADFF;
    switch (status) {
      case "已完成":
      case "已退课":
        color = 0xFF999999;
        break;
      default:
    }
    return color;
  }
  /**
   * "1" and "2" show the male or female icon, and "0" or any other value hides the view. id stays
   * at -1 in those cases, so setImageResource is skipped and the hidden view keeps its previous
   * image.
   */
  private void setSexIcon(ViewHolder viewHolder, String sex) {
    int visibility = View.GONE;
    int id = -1;
    switch (sex) {
      case "1":
        visibility = View.VISIBLE;
        id = R.drawable.ic_male;
        break;
      case "2":
        visibility = View.VISIBLE;
        id = R.drawable.ic_female;
        break;
      case "0":
        break;
    }
    viewHolder.sexView.setVisibility(visibility);
    if (id != -1) {
      viewHolder.sexView.setImageResource(id);
    }
  }
  @Override
  public int getItemCount() {
    return courses.size();
  }
  /**
   * Treats the input as epoch milliseconds and formats a start-end range in the device's default
   * time zone. A start at 14:30 gives "下节  M月d日  14:30" followed by "-16:30". A non-numeric string
   * throws NumberFormatException.
   */
  public String formatNextDate(String relative) {
    String result;
    if (relative == null) {
      result = "";
    } else {
      long mill = Long.valueOf(relative);
      SimpleDateFormat dateFormat = new SimpleDateFormat("下节  M月d日  HH:mm");
      result = dateFormat.format(mill);
      dateFormat.applyPattern("-HH:mm");
      // 2 * 60 * 60 * 1000 = 7,200,000 ms, so every range is fixed at two hours; the product fits
      // in an int before it is added to the long.
      result += dateFormat.format(mill + 2 * 60 * 60 * 1000);
    }
    return result;
  }
  class ViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.split_line_top_view)
    View splitLineTopView;
    @BindView(R.id.wait_duration_view)
    TextView waitDurationView;
    @BindView(R.id.left_duration_view)
    TextView leftDurationView;
    @BindView(R.id.course_type_view)
    TextView courseTypeView;
    @BindView(R.id.teacher_icon)
    RoundCornerImageView teacherIcon;
    @BindView(R.id.course_grade_view)
    TextView courseGradeView;
    @BindView(R.id.course_teacher_name_view)
    TextView courseTeacherNameView;
    @BindView(R.id.duration_view)
    TextView durationView;
    @BindView(R.id.waiting_for_someone_confirm_view)
    TextView waitingForSomeoneConfirmView;
    @BindView(R.id.lesson_time_view)
    TextView lessonTimeView;
    @BindView(R.id.course_button_one_view)
    Button courseButtonOneView;
    @BindView(R.id.course_button_two_view)
    Button courseButtonTwoView;
    @BindView(R.id.split_line_bottom_view)
    View splitLineBottomView;
    @BindView(R.id.next_course_date_view)
    View nextCourseDateView;
    @BindView(R.id.student_sex)
    ImageView sexView;
    @BindView(R.id.split_line_medium)
    View splitLineMedium;


    public ViewHolder(View itemView) {
      super(itemView);
      // Binding must come first, because the annotated fields are null until ButterKnife fills
      // them.
      ButterKnife.bind(this, itemView);
      // Both buttons are hidden here and nothing in this adapter shows them again.
      courseButtonOneView.setVisibility(View.GONE);
      courseButtonTwoView.setVisibility(View.GONE);
    }
  }


  private Activity activity;
  private List<Course> courses;
  private LayoutInflater inflater;
}
