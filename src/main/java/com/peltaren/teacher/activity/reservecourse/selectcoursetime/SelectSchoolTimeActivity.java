/*
 * start builds a fresh ReverseCousrseInfo for the course, stores it in ReverseCourseHolder and
 * opens the screen; onCreate reads it back, so the holder must be set before creation. loadTimes
 * asks for the course's slots from beginDay on and rebuilds one checkbox per slot, and each box
 * writes its checked state into its TimeDetail. next gathers the valid selected slots and walks
 * the calendar day by day from beginDay to produce lesson times. It writes labels, Unix-second
 * start times and CourseDetail rows into the same info object, then returns or moves on. A static
 * instance lets other screens close this one.
 */
package com.peltaren.teacher.activity.reservecourse.selectcoursetime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.reservecourse.selectcoursearea.SelectCourseAreaActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.reversecourse.CourseDetail;
import com.peltaren.teacher.model.reversecourse.ReverseCousrseInfo;
import com.zennotor.common.model.SelectSchoolTimeModel;
import com.peltaren.teacher.task.reversecourse.SelectSchoolTimeResult;
import com.peltaren.teacher.task.reversecourse.SelectTimeDetailTask;
import com.zennotor.common.model.Course;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picks the weekly times a course's remaining lessons move to, from a start date on: the free
 * slots come from SelectTimeDetailTask, the lessons (class hours / 2) are laid on the picked
 * weekdays from the start date and kept in ReverseCourseHolder. From 0 (course detail) the area
 * picker follows; from 1 (confirm page) the result goes back.
 */
public class SelectSchoolTimeActivity extends BaseAdaptActivity implements View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this activity, so
     * destroying an older screen does not clear a newer one.
     */
    private static SelectSchoolTimeActivity instance;

    private int from;
    private ReverseCousrseInfo courseInfo;
    private String beginDay;
    private List<SelectSchoolTimeModel.TimeDetail> details = new ArrayList<>();
    private TextView beginDayView;
    private LinearLayout timeContainer;

    public static void start(Context context, int from, Course course, ArrayList<String> occupied) {
        // The course object is modified in place: its class hour becomes the whole hours left, so
        // 270 minutes give 270 / 60 = 4 by integer division, which next turns into 4 / 2 = 2
        // lessons.
        ReverseCousrseInfo info = new ReverseCousrseInfo();
        // the hours still to be held are the lessons moved
        course.setClassHour(String.valueOf(course.getLeftDuration().getMinute() / 60));
        info.setCourseInfo(course);
        ReverseCourseHolder.setReverseCourseInfo(info);
        Intent intent = new Intent(context, SelectSchoolTimeActivity.class);
        intent.putExtra("from", from);
        intent.putStringArrayListExtra("occupied", occupied);
        context.startActivity(intent);
    }

    public static void finishInstance() {
        if (instance != null) {
            instance.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_school_time);
        super.setupBackButtons();
        instance = this;
        // Any value other than 1, with 0 as the default, leads on to the area picker in next.
        from = getIntent().getIntExtra("from", 0);
        courseInfo = ReverseCourseHolder.getReverseCourseInfo();
        beginDayView = (TextView) findViewById(R.id.begin_day_view);
        timeContainer = (LinearLayout) findViewById(R.id.time_container);
        beginDayView.setOnClickListener(this);
        findViewById(R.id.next_button).setOnClickListener(this);
        // The default start day is today, in the same yyyy-MM-dd form that next parses.
        beginDay = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
        loadTimes();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void loadTimes() {
        // The label updates before the request, so it shows the new day even when loading fails.
        beginDayView.setText(beginDay);
        new SelectTimeDetailTask(this, new TaskCallback<SelectSchoolTimeResult>() {
            @Override
            public void onTaskStart(TaskCallback<SelectSchoolTimeResult> callback) {
                showLoadingDialog();
            }

            @Override
            public void onTaskComplete(TaskCallback<SelectSchoolTimeResult> callback, SelectSchoolTimeResult result, Exception e) {
                hideLoadingDialog();
                // A null result means no response and shows the network error; otherwise the
                // server's message is shown.
                if (result != null && result.isSuccess()) {
                    showTimes(result.getCurriculumScheduleModel());
                } else {
                    ToastUtils.showToast(SelectSchoolTimeActivity.this, result == null ? getString(R.string.network_error) : result.getMessage());
                }
            }

            @Override
            public void onCancel() {
                hideLoadingDialog();
            }
        }, courseInfo.getCourseInfo().getCourseId(), beginDay).execute();
    }

    private void showTimes(List<SelectSchoolTimeModel.TimeDetail> list) {
        // The new list replaces details whole, so earlier ticks are dropped; invalid slots are
        // shown but disabled.
        details = list;
        timeContainer.removeAllViews();
        for (final SelectSchoolTimeModel.TimeDetail detail : details) {
            CheckBox box = new CheckBox(this);
            box.setText(label(detail));
            box.setEnabled(detail.isValid());
            box.setOnCheckedChangeListener((view, checked) -> detail.setSelect(checked));
            timeContainer.addView(box);
        }
    }

    private static String label(SelectSchoolTimeModel.TimeDetail detail) {
        // weekDay is a numeric string parsed here; a non-number throws NumberFormatException.
        return DateUtils.getWeekdayName(Integer.parseInt(detail.getWeekDay())) + " " + detail.getStartAt() + "-" + detail.getEndAt();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.begin_day_view) {
            Intent intent = new Intent(this, SchoolBeginDayPickerActivity.class);
            intent.putExtra("beginDay", beginDay);
            // Request code 0 is the one onActivityResult matches.
            startActivityForResult(intent, 0);
        } else if (view.getId() == R.id.next_button) {
            next();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // A new start day reloads the slots, since the slots returned depend on it.
            beginDay = data.getStringExtra("beginDay");
            loadTimes();
        }
    }

    private void next() {
        List<SelectSchoolTimeModel.TimeDetail> picked = new ArrayList<>();
        for (SelectSchoolTimeModel.TimeDetail detail : details) {
            if (detail.isValid() && detail.isSelect()) {
                picked.add(detail);
            }
        }
        if (picked.isEmpty()) {
            ToastUtils.showToast(this, "请选择上课时间");
            return;
        }
        List<String> texts = new ArrayList<>();
        for (SelectSchoolTimeModel.TimeDetail detail : picked) {
            texts.add(label(detail));
        }
        List<String> nets = new ArrayList<>();
        List<CourseDetail> lessons = new ArrayList<>();
        // Each lesson takes two class hours: classHour 4 gives count 2, an odd value rounds down,
        // and 0 or 1 gives 0, so the loop below never runs.
        int count = Integer.parseInt(courseInfo.getCourseInfo().getClassHour()) / 2;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(dayFormat.parse(beginDay));
            // now is fixed once, and slots that have already started are skipped; starting today
            // at 15:00 skips today's 14:00 slot but keeps 16:00.
            long now = System.currentTimeMillis();
            // Each pass handles one calendar day and checks every picked slot against it; the loop
            // stops once count lessons exist. weekDay must use 0 for Sunday through 6 for
            // Saturday, because DAY_OF_WEEK runs from 1 (Sunday) to 7 and 1 is subtracted.
            while (lessons.size() < count) {
                for (SelectSchoolTimeModel.TimeDetail detail : picked) {
                    // Joins the day's date with the slot's HH:mm start and parses the result in
                    // the device's default time zone.
                    long startAt = format.parse(dayFormat.format(day.getTime()) + " " + detail.getStartAt()).getTime();
                    if (lessons.size() < count
                            && Integer.parseInt(detail.getWeekDay()) == day.get(Calendar.DAY_OF_WEEK) - 1
                            && startAt > now) {
                        // Milliseconds are cut down to whole Unix seconds.
                        nets.add(String.valueOf(startAt / 1000));
                        // Calendar.MONTH counts from 0, hence the +1: a MONTH value of 2 is
                        // labelled 3月.
                        lessons.add(new CourseDetail((day.get(Calendar.MONTH) + 1) + "月",
                                day.get(Calendar.DAY_OF_MONTH) + "日", detail.getStartAt() + "-" + detail.getEndAt()));
                    }
                }
                // The day advances only after every slot is checked, so each slot yields at most
                // one lesson per day, and lessons on the same day follow the order of picked.
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (ParseException e) {
            ToastUtils.showToast(this, e.getMessage());
            return;
        }
        courseInfo.setReverseCourses(texts);
        courseInfo.setReverseCouseNets(nets);
        courseInfo.setCourseDetails(lessons);
        // courseInfo is the same object read from the holder, so this keeps the holder pointing at
        // the filled-in info.
        ReverseCourseHolder.setReverseCourseInfo(courseInfo);
        // From the confirm page (1) the result carries no data; the updated info lives only in
        // ReverseCourseHolder. Otherwise this screen stays behind the area picker, where
        // finishInstance can close it later.
        if (from == 1) {
            setResult(RESULT_OK);
            finish();
        } else {
            Intent intent = new Intent(this, SelectCourseAreaActivity.class);
            intent.putExtra("from", 0);
            startActivity(intent);
        }
    }
}
