/*
 * Shapes the JSON payload for assigning homework. Gson writes the field names as they stand, so
 * course_lesson_id and the nested homework object, with its three sections and provide_type,
 * become the keys of the body. The constructor fills only the section that matches the model's
 * provide type, and the other sections keep their empty-string defaults.
 */
package com.peltaren.teacher.task.lesson.homework.assign;

import com.zennotor.common.model.Homework;
import com.zennotor.common.utils.parser.DurationParser;

/**
 * 布置作业输入类
 * ===================
 */
public class HPAssignHomework {

    private String course_lesson_id = "";
    private HPHomework homework = new HPHomework();

    public HPAssignHomework(Homework model, String lessonId) {
        course_lesson_id = lessonId;
        HPHomeworkData manual = new HPHomeworkData();
        manual.subject_id = model.getSubjectId();
        manual.stage = model.getStageId();
        manual.question_ids = DurationParser.joinIds(model.getQuestionIds());
        manual.material_id = model.getMaterialId();
        manual.choose_type = model.getChooseType();
        // MANUAL and INTELLIGENCE reuse the data object filled above. PHOTOGRAPH copies only the
        // joined photo question ids and leaves that object unused. Any other type fills no
        // section.
        switch (model.getProvideType()) {
            case MANUAL:
                homework.manual_homework = manual;
                break;

            case INTELLIGENCE:
                homework.intelligent_homework = manual;
                break;

            case PHOTOGRAPH:
                homework.picture_homework.question_pids = DurationParser.joinIds(model.getPhotoQuestion().getPhotoQuestionIds());
                break;

            default:
                break;
        }
        // Concatenating with "" turns typeId into text, so a typeId of 2 becomes "2".
        homework.provide_type = model.getProvideType().typeId + "";
    }

    public static class HPHomework {
        /**
         * intellegent：智能生成类
         * free：自由生成类
         * picture：拍照类
         */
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
