package com.peltaren.teacher.task.teacher.course.lesson.adjustList;

import android.annotation.SuppressLint;
import android.view.View;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListResult;
import com.zennotor.common.utils.DateUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.lessondetail.changelessondetailactivity.ChangeLessonDetailActivity;
import com.peltaren.teacher.activity.todolist.TodoListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses Android Lint's ParcelCreator check, which asks Parcelable classes for a CREATOR
 * field.
 */
@SuppressLint("ParcelCreator")
public class ChangeLessonsResult extends BaseListResult {
    /**
     * Parsed response body; convert treats a null value here as a page with no rows.
     */
    private CLData data;

    @Override
    public List convert() {
        List result = new ArrayList();
        // A missing body or a missing list yields an empty list rather than null, so the screen
        // shows no rows instead of failing.
        if (null != data && null != data.list) {
            // item is final so the anonymous click listener below can capture it, which means each
            // row's listener keeps its own record's id.
            for (final CLList item : data.list) {
                TodoListActivity.TodoViewModel viewModel = new TodoListActivity.TodoViewModel();
                viewModel.clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChangeLessonDetailActivity.start(v.getContext(), ChangeLessonDetailActivity.class, item.lesson_adjustment_id);
                    }
                };
                // Rows here carry no status label, and the status colour is the same neutral c4_4
                // that getActionTextColor uses for unknown codes.
                viewModel.statusText = "";
                viewModel.statusColor = R.color.c4_4;
                viewModel.title = "" + item.student_name + "";
                viewModel.date = DateUtils.formatDate(item.created_at);
                viewModel.actionText = item.status_text;
                viewModel.showRightArrow = false;
                // The colour follows the raw status code, while the text shown is whatever
                // status_text the server sent, so the two come from separate fields.
                viewModel.actionColor = getActionTextColor(item.status);
                result.add(viewModel);
            }
        }
        return result;
    }

    /**
     * Maps a status code to a colour resource: "4" gives c2_3, "2" gives c5_7, "3" gives c5_3, and
     * anything else, such as "1", falls back to c4_4. Switching on a String throws
     * NullPointerException when status is null.
     */
    private int getActionTextColor(String status) {
        switch (status) {
            case "4":
                return R.color.c2_3;
            case "2":
                return R.color.c5_7;
            case "3":
                return R.color.c5_3;
            default:
                return R.color.c4_4;
        }
    }

    /**
     * Codes "1", "2" and "3" give an empty string, and every other code gives the fixed message in
     * the default branch. As in getActionTextColor, a null status throws NullPointerException.
     */
    private String getStatusString(String status) {
        String result = "";
        switch (status) {
            case "1":
                result = "";
                break;
            case "2":
                result = "";
                break;
            case "3":
                result = "";
                break;
            default:
                result = "调课申请已失效";
        }
        return result;
    }

    public void setData(CLData data) {
        this.data = data;
    }

    public CLData getData() {
        return this.data;
    }

    /**
     * One page of results: total is kept as the server's string, and list holds the records in
     * server order.
     */
    public class CLData {

        private String total;

        private List<CLList> list;

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotal() {
            return total;
        }

        public void setList(List<CLList> list) {
            this.list = list;
        }

        public List<CLList> getList() {
            return list;
        }
    }


    /**
     * One adjustment request: lesson_adjustment_id is the key passed to the detail screen, status
     * picks the label colour, and created_at is formatted with DateUtils.formatDate for display.
     */
    public class CLList {
        private String lesson_adjustment_id;
        private String course_lesson_id;
        private String student_name;
        private String status;
        private String status_text;
        private String created_at;

        public void setLesson_adjustment_id(String lesson_adjustment_id) {
            this.lesson_adjustment_id = lesson_adjustment_id;
        }

        public String getLesson_adjustment_id() {
            return lesson_adjustment_id;
        }

        public void setCourse_lesson_id(String course_lesson_id) {
            this.course_lesson_id = course_lesson_id;
        }

        public String getCourse_lesson_id() {
            return course_lesson_id;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getCreated_at() {
            return created_at;
        }

    }
}
