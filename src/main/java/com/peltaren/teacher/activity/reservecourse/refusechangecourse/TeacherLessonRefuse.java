/*
 * Holds a lesson id and a course id, passes them between screens as a Parcelable, and submits the
 * refusal by running RefuseLessonTask with them plus the caller's reply and agree flag. While the
 * task runs, refuseLesson shows a loading tip on the given activity. It hides the tip on
 * completion or cancel, and passes the result to the caller's callback only on completion. The
 * hint and reply strings travel in the parcel together with the ids, so a restored instance keeps
 * whatever texts it was written with.
 */
package com.peltaren.teacher.activity.reservecourse.refusechangecourse;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.task.course.lesson.refuse.RefuseLessonTask;

public class TeacherLessonRefuse implements Parcelable,RefuseSubmitter {
    private String lessonId;
    private String courseId;
    /**
     * Default prompt for the reason input; a parcel-restored instance takes this value from the
     * parcel instead.
     */
    private String refuseHint = "请输入您拒绝调课的具体原因";
    private String refuseReply = "已与学生协商一致";

    public TeacherLessonRefuse(String lessonId, String courseId){
        this.lessonId = lessonId;
        this.courseId = courseId;
    }

    @Override
    public void refuseLesson(final RefuseResultCallback callback, String reply, boolean agree, final BaseAdaptActivity activity) {
        RefuseLessonTask task = new RefuseLessonTask(activity, new TaskCallback<HttpResult>() {
            @Override
            public void onTaskStart(TaskCallback task) {
                activity.showLoadingWithTip("提交信息中...");
            }

            @Override
            public void onTaskComplete(TaskCallback<HttpResult> task, HttpResult result, Exception e) {
                activity.hideLoadingDialog();
                // Only result is forwarded; the exception e is dropped here, so callers must judge
                // success from result alone.
                callback.onResult(result);
            }

            @Override
            public void onCancel() {
                // The callback is not invoked on cancel, so the caller gets no result in that
                // case.
                activity.hideLoadingDialog();
            }
        },lessonId,courseId,reply, agree);
        task.execute();
    }

    @Override
    public String getRefuseHint() {
        return refuseHint;
    }

    @Override
    public String getRefuseReply() {
        return refuseReply;
    }

    /**
     * Reads the four strings in exactly the order writeToParcel writes them; changing one order
     * without the other swaps fields on restore.
     */
    protected TeacherLessonRefuse(Parcel in) {
        lessonId = in.readString();
        courseId = in.readString();
        refuseHint = in.readString();
        refuseReply = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lessonId);
        dest.writeString(courseId);
        dest.writeString(refuseHint);
        dest.writeString(refuseReply);
    }

    /**
     * createFromParcel and newArray do no work themselves; they delegate to readFromParcel and
     * newArrayOf.
     */
    public static final Creator<TeacherLessonRefuse> CREATOR = new Creator<TeacherLessonRefuse>() {
        public TeacherLessonRefuse readFromParcel(Parcel in) {
            return new TeacherLessonRefuse(in);
        }

        public TeacherLessonRefuse createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        public TeacherLessonRefuse[] newArrayOf(int size) {
            return new TeacherLessonRefuse[size];
        }

        public TeacherLessonRefuse[] newArray(int size) {
            return newArrayOf(size);
        }
    };
}
