/*
 * Fetches the saved lesson plan detail for one schedule through a background task and hands the
 * result to a LoadCallback. A successful response is reduced to a FeedbackSubmit holding only the
 * lesson plan, blackboard writing and important point. Any other outcome is reported as empty.
 */
package com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment.addteachplanfragment;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.model.lesson.Lesson;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.task.lesson.plan.detail.HRLessonPlanDetail;
import com.peltaren.teacher.task.lesson.plan.detail.TaskLessonPlanDetail;

public class AddTeachingPlanModel implements AddTeachingPlanContract.Model {
    /**
     * Passed to each TaskLessonPlanDetail that is created.
     */
    private Context context;

    public AddTeachingPlanModel(Context context) {
        this.context = context;
    }

    /**
     * Returns at once; the callback fires later, when the task completes.
     */
    @Override
    public void loadData(final LoadCallback callback, String scheduleId) {
        new TaskLessonPlanDetail(context, new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback task) {

            }

            @Override
            public void onTaskComplete(TaskCallback task, Object result, Exception error) {
                // The untyped result is cast to the detail response expected from
                // TaskLessonPlanDetail.
                handleLessonPlanResult(task, (HRLessonPlanDetail) result, error);
            }

            @Override
            public void onCancel() {

            }

            public void handleLessonPlanResult(TaskCallback<HRLessonPlanDetail> task, HRLessonPlanDetail result, Exception error) {
                // A null result, which covers a task error, and a response that is not marked
                // successful both take the empty branch, so the error value itself is never looked
                // at.
                if(result != null && result.isSuccess()){

                    Lesson lessonPlan = result.getLessonPlan();
                    FeedbackSubmit feedbackSubmit = convertToFeedbackSubmit(lessonPlan);
                    callback.onLoaded(feedbackSubmit);

                }else{

                    // The caller receives no reason for the empty outcome, only that there is
                    // nothing to show.
                    callback.onEmpty();
                }
            }
        }, scheduleId).execute();
    }

    /**
     * Copies the three section objects as they are onto a new FeedbackSubmit; the rest of the new
     * object keeps its defaults.
     */
    private FeedbackSubmit convertToFeedbackSubmit(Lesson lessonPlan) {
        FeedbackSubmit submit = new FeedbackSubmit();
        submit.setLessonPlan(lessonPlan.getLessonPlan());
        submit.setBlackboardWriting(lessonPlan.getBlackboardWriting());
        submit.setImportantPoint(lessonPlan.getImportantPoint());
        return submit;
    }
}
