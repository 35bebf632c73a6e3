/*
 * Carries an appointment id inside an Intent to RefuseActivity and, when asked, sends the
 * appointment refusal through RefuseArrangeTask. The hint and notice strings travel in the parcel
 * with the id so the screen can show them. refuseLesson shows a loading dialog on the given
 * activity while the task runs and hands the result to the callback.
 */
package com.peltaren.teacher.activity.reservecourse.refusechangecourse;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.task.course.sold.refuseappointment.RefuseArrangeTask;

public class TeacherArrangeRefuse implements Parcelable, RefuseSubmitter {

    private String appointmentId;
    /**
     * These defaults apply only to the public constructor; the parcel constructor overwrites them
     * with the sent values.
     */
    private String hint = "请输入您拒绝约课的具体原因";
    private String notice = "已与学生协商一致";

    protected TeacherArrangeRefuse(Parcel in) {
        // Reads must follow the write order in writeToParcel: id, hint, notice.
        appointmentId = in.readString();
        hint = in.readString();
        notice = in.readString();
    }

    public TeacherArrangeRefuse(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    @Override
    public void refuseLesson(final RefuseResultCallback callback, String reasone, boolean isChecked,final BaseAdaptActivity activity) {

        RefuseArrangeTask task = new RefuseArrangeTask(activity, new TaskCallback<HttpResult>() {
            @Override
            public void onTaskStart(TaskCallback<HttpResult> task) {
                activity.showLoadingWithTip("提交信息中...");
            }

            @Override
            public void onTaskComplete(TaskCallback<HttpResult> task, HttpResult result, Exception inner_e) {

                activity.hideLoadingDialog();
                // The result is passed on as delivered and inner_e is ignored; RefuseActivity
                // treats a null result as a network error.
                callback.onResult(result);

            }

            @Override
            public void onCancel() {
                // On cancel the callback is never called, so the refusal screen gets no result and
                // stays open.
                activity.hideLoadingDialog();

            }
        }, appointmentId, reasone, isChecked);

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
        // No file descriptors are written, so no special contents flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appointmentId);
        dest.writeString(hint);
        dest.writeString(notice);
    }

    /**
     * Android uses this creator when the activity reads the "instance" extra, rebuilding the
     * object through the parcel constructor.
     */
    public static final Parcelable.Creator<TeacherArrangeRefuse> CREATOR = new Parcelable.Creator<TeacherArrangeRefuse>() {
        @Override
        public TeacherArrangeRefuse createFromParcel(Parcel in) {
            return new TeacherArrangeRefuse(in);
        }

        @Override
        public TeacherArrangeRefuse[] newArray(int size) {
            return new TeacherArrangeRefuse[size];
        }
    };

}
