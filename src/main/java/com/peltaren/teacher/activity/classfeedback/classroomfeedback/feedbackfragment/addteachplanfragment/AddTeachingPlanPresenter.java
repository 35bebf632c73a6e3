/*
 * Asks the model to load the teaching plan for a schedule and turns the outcome into calls on the
 * view. When data arrives, it prepares the view and then handles the lesson plan, blackboard
 * writing and important point sections in that order. A section with items is shown and marked not
 * selected; an empty or missing list only marks it selected. It then asks the view to initialise
 * the activity. With no data, it only prepares the parameters and the view pager.
 */
package com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment.addteachplanfragment;

import android.content.Context;

import com.zennotor.common.model.Chapter;
import com.zennotor.common.model.lesson.BlackboardWriting;
import com.zennotor.common.model.lesson.LessonPlan;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;

import java.util.List;

public class AddTeachingPlanPresenter {
    private AddTeachingPlanContract.View view;
    private AddTeachingPlanContract.Model model;
    private Context context;

    public AddTeachingPlanPresenter(AddTeachingPlanContract.View view, Context context) {
        this.view = view;
        this.context = context;
        // The presenter creates its own model from the same context, so each presenter has its own
        // model.
        this.model = new AddTeachingPlanModel(context);
    }

    /**
     * Has no return value; results reach the view only through the callback below.
     */
    public void loadTeachingPlan(String scheduleId){
        model.loadData(new AddTeachingPlanContract.Model.LoadCallback() {
            @Override
            public void onLoaded(FeedbackSubmit feedbackSubmit) {
                // The view's parameters and submit state are set up before any section is filled.
                view.initAssigningParameter();
                view.initFeedbackSubmit();

                List<LessonPlan.SingleLessonPlan> lessonPlan = feedbackSubmit.getLessonPlan().getLessonPlanList();
                // For example, a list of two plans is shown with selected set to false, while a
                // null or zero-length list skips showing and sets selected to true.
                if(lessonPlan != null && lessonPlan.size() >= 1){
                    view.setLessonPlanSelected(false);
                    view.showLessonPlans(lessonPlan);
                }else{
                    view.setLessonPlanSelected(true);
                }

                // The same rule applies to blackboard writing items.
                List<BlackboardWriting.SingleBlackboardWriting> blackboardWriting = feedbackSubmit.getBlackboardWriting().getBlackboardWritingList();
                if(blackboardWriting != null && blackboardWriting.size() >= 1){
                    view.setBlackboardSelected(false);
                    view.showBlackboardWritings(blackboardWriting);
                }else{
                    view.setBlackboardSelected(true);
                }

                // Important points come as chapters and follow the same rule.
                List<Chapter> importantPoint = feedbackSubmit.getImportantPoint().getImportantPointList();
                if(importantPoint != null && importantPoint.size() >= 1){
                    view.setChapterSelected(false);
                    view.showChapters(importantPoint);
                }else{
                    view.setChapterSelected(true);
                }

                // Runs only after all three sections have been decided.
                view.initActivity();
            }

            // Used for a failed or unsuccessful load; no section is shown, and the view pager is
            // set up in place of initActivity.
            @Override
            public void onEmpty() {
                view.initAssigningParameter();
                view.initViewPager();
            }
        }, scheduleId);
    }
}
