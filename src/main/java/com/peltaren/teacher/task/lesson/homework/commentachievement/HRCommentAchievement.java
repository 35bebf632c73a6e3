/*
 * Holds the tag list returned by the evaluation-tag request and converts each entry into an
 * EvaluateTag.
 */
package com.peltaren.teacher.task.lesson.homework.commentachievement;

import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.model.e.EvaluateTag;

import java.util.ArrayList;

/**
 * 作业评价标签信息
 * ==============
 */
public class HRCommentAchievement extends HttpResult {


    ///////////////////////
    //data部分
    ///////////////////////
    public ArrayList<HRData> data;


    public class HRData {
        public String type;
        public String name;
    }


    /**
     * Returns an empty list, never null, when data is null or empty. Each entry's type goes
     * through parseIntOrDefault with 3 as the default, and the result is paired with the entry's
     * name.
     */
    public ArrayList<EvaluateTag> convertToModel() {

        ArrayList<EvaluateTag> model = new ArrayList<>();

        if (this.data == null || this.data.size() <= 0) {
            return model;
        }

        for (HRData tag : this.data) {

            EvaluateTag convertedModel = EvaluateTag.getEvaluateTag(PathBuilder.parseIntOrDefault(tag.type, 3),
                    tag.name);
            model.add(convertedModel);
        }

        return model;
    }
}
