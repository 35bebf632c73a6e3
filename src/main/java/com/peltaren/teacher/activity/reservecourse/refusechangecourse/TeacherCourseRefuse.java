/*
 * Holds the id of a course whose change the teacher refuses, passes it to RefuseActivity inside an
 * Intent, and submits the refusal when the user confirms. The id, hint and notice are parcelled in
 * that order and read back in the same order. Submitting shows the activity's loading dialog, runs
 * RefuseCourseTask, and hands its result to the RefuseResultCallback; a cancelled task only hides
 * the dialog.
 */
package com.peltaren.teacher.activity.reservecourse.refusechangecourse;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.task.course.sold.refuseadjustment.RefuseCourseTask;

/**
 * Refusal submitter for a student's course change, sent with RefuseCourseTask.
 */
public class TeacherCourseRefuse implements Parcelable, RefuseSubmitter {

    private String courseId;
    /**
     * Defaults used only when built from a course id; a parcelled copy takes the values that were
     * written.
     */
    private String hint = "请输入您拒绝约课的具体原因";
    private String notice = "已与学生协商一致";

    protected TeacherCourseRefuse(Parcel in) {
        // Same order as writeToParcel; reordering either side would put the hint into the id and
        // so on.
        courseId = in.readString();
        hint = in.readString();
        notice = in.readString();
    }

    public TeacherCourseRefuse(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public void refuseLesson(final RefuseResultCallback callback, String reasone, boolean isChecked, final BaseAdaptActivity activity) {
        RefuseCourseTask task = new RefuseCourseTask(activity, new TaskCallback<HttpResult>() {
            @Override
            public void onTaskStart(TaskCallback<HttpResult> task) {
                activity.showLoadingWithTip("提交信息中...");
            }

            @Override
            public void onTaskComplete(TaskCallback<HttpResult> task, HttpResult result, Exception inner_e) {

                activity.hideLoadingDialog();
                // inner_e is not inspected; the callback decides from the result alone, including
                // a null one.
                callback.onResult(result);

            }

            @Override
            public void onCancel() {
                // Cancelling skips the callback, so no success or error message appears.
                activity.hideLoadingDialog();

            }
        }, courseId, reasone, isChecked);

        task.execute();

    }

    @Override
    public String getRefuseHint() {
        return hint;
    }

    @Override
    public String getRefuseReply() {
        return notice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the layout that the parcel constructor reads back.
        dest.writeString(courseId);
        dest.writeString(hint);
        dest.writeString(notice);
    }

    /**
     * Needed for getParcelableExtra to rebuild this class when RefuseActivity starts.
     */
    public static final Parcelable.Creator<TeacherCourseRefuse> CREATOR = new Parcelable.Creator<TeacherCourseRefuse>() {
        @Override
        public TeacherCourseRefuse createFromParcel(Parcel in) {
            return new TeacherCourseRefuse(in);
        }

        @Override
        public TeacherCourseRefuse[] newArray(int size) {
            return new TeacherCourseRefuse[size];
        }
    };

}
