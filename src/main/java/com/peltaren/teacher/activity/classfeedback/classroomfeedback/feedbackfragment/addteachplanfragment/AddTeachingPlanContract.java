/*
 * Declares the contract between the add-teaching-plan screen and its data source. View covers
 * setup, selection state and the display of lesson plans, blackboard writings and chapters. Model
 * loads data for a grade and answers through LoadCallback.
 */
package com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment.addteachplanfragment;

import com.zennotor.common.model.Chapter;
import com.zennotor.common.model.lesson.BlackboardWriting;
import com.zennotor.common.model.lesson.LessonPlan;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;

import java.util.List;

/**
 * 补充教案的契约类
 */
public interface AddTeachingPlanContract {

    interface View {

        void initActivity();

        void initViewPager();

        void initFeedbackSubmit();

        /**
         * Each of these setters takes the selection state of one of the three content kinds.
         */
        void setLessonPlanSelected(boolean isSelected);

        void setBlackboardSelected(boolean isSelected);

        void setChapterSelected(boolean isSelected);

        void showLessonPlans(List<LessonPlan.SingleLessonPlan> lessonPlanList);

        void showBlackboardWritings(List<BlackboardWriting.SingleBlackboardWriting> blackboardWritingList);

        void showChapters(List<Chapter> chapterList);

        void initAssigningParameter();

    }

    interface Model {

        /**
         * Reports either a loaded FeedbackSubmit or an empty result to the caller of loadData.
         */
        interface LoadCallback {
            void onLoaded(FeedbackSubmit feedbackSubmit);

            void onEmpty();
        }

        void loadData(LoadCallback callback, String grade);
    }
}
