/*
 * Loads the classroom list from the server and reports it through Callback, falling back to a
 * cached copy. A successful result is shown first and then saved through PrefsCache. Any failed or
 * null result reads the last saved result instead. Only when nothing was saved is showNoClassrooms
 * called. Task start and cancel are ignored.
 */
package com.peltaren.teacher.activity.edithomepage.classroom;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.model.course.Classroom;
import com.peltaren.teacher.task.teacher.classroom.list.ClassroomResult;
import com.peltaren.teacher.task.teacher.classroom.list.ClassroomTask;
import com.peltaren.teacher.utils.PrefsCache;

import java.util.List;

public class ClassroomLoader {

    private Context context;

    private Callback callback;

    public ClassroomLoader(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 从服务器端获取所有教室列表的数据
     */
    public void loadClassrooms() {
        ClassroomTask task = new ClassroomTask(context, new com.hq.hqlib.task.TaskCallback<ClassroomResult>() {

            @Override
            public void onTaskComplete(TaskCallback<ClassroomResult> task, ClassroomResult result, Exception ex) {
                handleResult(task, result, ex);
            }

            @Override
            public void onTaskStart(TaskCallback<ClassroomResult> task) {
            }

            // A cancelled task reaches neither Callback method, so the caller gets no list and no
            // empty notice.
            @Override
            public void onCancel() {
            }

            public void handleResult(TaskCallback<ClassroomResult> task, ClassroomResult result, Exception ex) {
                if (null != result && result.isSuccess()) {
                    callback.showClassrooms(result.convertToClassrooms());
                    // Saved after display, so a later failed load can still show this list.
                    saveResult(result);
                } else {
                    fallbackToCache();
                }
            }

        });
        task.execute();
    }

    private void saveResult(ClassroomResult result) {
        PrefsCache.saveClassroomResult(context, result);
    }

    /**
     * The cached result is converted again on each fallback. For example, a failed load after one
     * earlier success shows that earlier list.
     */
    private void fallbackToCache() {
        ClassroomResult result = PrefsCache.getClassroomResult(context);
        if (null == result) {
            callback.showNoClassrooms();
        } else {
            callback.showClassrooms(result.convertToClassrooms());
        }
    }

    /**
     * Each handleResult call ends in exactly one of these two methods.
     */
    public interface Callback {

        public void showClassrooms(List<Classroom> classrooms);

        public void showNoClassrooms();

    }

}
