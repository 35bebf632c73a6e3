/*
 * Flattens a FeedbackSubmit into the nested shape the feedback endpoint expects, with one nested
 * class per JSON object. Gson uses the snake_case field names as keys. Every string starts as "",
 * so parts left unset are sent as empty strings rather than omitted, as Gson omits null fields by
 * default.
 */
package com.peltaren.teacher.task.teacher.course.lesson.feedback;

import com.zennotor.common.model.Homework;
import com.zennotor.common.model.lesson.LessonStudentBehavior;
import com.zennotor.common.utils.parser.DurationParser;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;

public class HPFeedback {
    private String course_lesson_id = "";
    private HPLessonPlan lesson_plan = new HPLessonPlan();
    private HPStudentPerformance feedback_info = new HPStudentPerformance();
    private HPHomework homework = new HPHomework();
    private String no_homework_reason = "";

    /**
     * Precondition: submit and its lesson plan, blackboard writing, important point, student
     * behavior and homework must all be non-null, since each is dereferenced without a check.
     */
    public HPFeedback(FeedbackSubmit submit) {
        course_lesson_id = submit.getCourseLessonId();

        lesson_plan.content_pids = DurationParser.joinIds(submit.getLessonPlan().getPhotoQuestionIds(), true);
        lesson_plan.writing_pids = DurationParser.joinIds(submit.getBlackboardWriting().getPhotoQuestionIds(), true);
        lesson_plan.knowledge_ids = DurationParser.joinIds(submit.getImportantPoint().getImportantPointIds(), true);

        LessonStudentBehavior lessonStudentBehavior = submit.getLessonStudentBehavior();
        // Concatenating with "" turns each score into its string form, so a score of 4 is sent as
        // "4".
        feedback_info.learning_attitude_score = ""+lessonStudentBehavior.getLearningAttitudeScore();
        feedback_info.learning_effect_score = ""+lessonStudentBehavior.getLearningEffectScore();
        feedback_info.proficiency_score = ""+lessonStudentBehavior.getLearningResultScore();
        feedback_info.content = lessonStudentBehavior.getContent();


        // The homework details are filled for every provide type but attached only for MANUAL or
        // INTELLIGENCE. A photograph homework fills only the picture slot's question_pids.
        HPHomeworkData homeworkData = new HPHomeworkData();
        Homework o = submit.getHomework();
        homeworkData.subject_id = o.getSubjectId();
        homeworkData.stage = o.getStageId();
        homeworkData.question_ids = DurationParser.joinIds(o.getQuestionIds());
        homeworkData.material_id = o.getMaterialId();
        homeworkData.choose_type = o.getChooseType();

        // At most one of the three homework slots is filled, and the other two keep their empty
        // defaults, so the server still sees all three keys. Any other provide type leaves all
        // three empty while provide_type is still set below.
        switch (o.getProvideType()) {
            case MANUAL:
                homework.manual_homework = homeworkData;
                break;
            case INTELLIGENCE:
                homework.intelligent_homework = homeworkData;
                break;
            case PHOTOGRAPH:
                homework.picture_homework.question_pids = DurationParser.joinIds(o.getPhotoQuestion().getPhotoQuestionIds());
                break;
            default:
                break;
        }
        // typeId is written as a string, so a type whose typeId is 2 is sent as "2".
        homework.provide_type = ""+o.getProvideType().typeId;
        no_homework_reason = submit.getNoHomeworkReason();
    }


    public static class HPLessonPlan {
        private String content_pids = "";
        private String writing_pids = "";
        private String knowledge_ids = "";
    }

    public static class HPStudentPerformance {
        private String learning_attitude_score = "";
        private String learning_effect_score = "";
        private String proficiency_score = "";
        private String content = "";
    }

    public static class HPHomework {
        private HPHomeworkData intelligent_homework = new HPHomeworkData();
        private HPHomeworkData manual_homework = new HPHomeworkData();
        private HPPictureHomework picture_homework = new HPPictureHomework();
        private String provide_type = "";
    }

    public static class HPHomeworkData {
        private String question_ids = "";
        private String stage = "";

        private String subject_id = "";
        private String material_id = "";
        private String choose_type = "";
    }

    public static class HPPictureHomework {
        private String question_pids = "";
    }
}
