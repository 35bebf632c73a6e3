/*
 * Holds the raw homework list reply and converts it into Homework models. The string fields stay
 * as received and are interpreted only during conversion.
 */
package com.peltaren.teacher.task.lesson.homework.list;

import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.model.Homework;
import com.zennotor.common.model.e.EvaluateTag;

import java.util.ArrayList;

/**
 * 作业列表信息
 * ==============
 */
public class HRGetHomeworkList extends HttpResult {

    public ArrayList<HRList> list;


    public static class HRList {
        public String homework_id;// 作业ID
        public String question_count;// 作业题数量
        public String status;// 作业状态；0未完成
        public String provide_type;// 作业提供类别 0智能 1自由 2拍照
        public String created_at;// 作业时间
        public HRComment comment;// 评语

    }

    public static class HRComment {
        public String achievement;// 评价标签名称
        public String status;// 评价标签类型
        public String content;// 评语内容
    }


    /**
     * Returns an empty list, never null, when list is null or empty.
     */
    public ArrayList<Homework> convertToHomeworkList() {
        ArrayList<Homework> homeworkList = null;
        if (this.list == null || this.list.size() <= 0) {
            homeworkList = new ArrayList<Homework>();
            return homeworkList;
        }
        homeworkList = new ArrayList<Homework>();
        for (HRList original : this.list) {
            Homework convertedModel = new Homework();
            convertedModel.setId(original.homework_id);
            convertedModel.setQuestionAmount(PathBuilder.parseIntOrDefault(original.question_count, 0));
            // Only a status of exactly "0" counts as NOT_DONE; any other value, including null,
            // becomes DONE.
            convertedModel.setCompleteStatus("0".equals(original.status) ? Homework.CompleteStatus.NOT_DONE :
                    Homework.CompleteStatus.DONE);
            convertedModel.setProvideType(Homework.ProvideType.getEnum(original.provide_type));
            convertedModel.setCreatedTime(original.created_at);
            // A missing comment is replaced inside the reply entry itself with an empty HRComment.
            // The entry is therefore changed, and the message and tag below are read from null
            // fields.
            if (original.comment == null) {
                original.comment = new HRComment();
            }
            convertedModel.setTeacherEvaluateMsg(original.comment.content);
            // The comment's status field, not achievement, supplies the tag type. It goes through
            // parseIntOrDefault with 3 as the default and is paired with the achievement name.
            convertedModel.setTeacherEvaluateTag(EvaluateTag.getEvaluateTag(PathBuilder.parseIntOrDefault(original
                    .comment.status, 3), original.comment.achievement));
            homeworkList.add(convertedModel);
        }
        return homeworkList;
    }

}
