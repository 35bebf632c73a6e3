/*
 * Holds one school's detail, read from the answer's data key.
 */
package com.peltaren.teacher.task.schooldetail;

import com.google.gson.annotations.SerializedName;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.schooldetail.SchoolDetailModel;

/**
 * Answer of a school's detail.
 */
public class SchoolDetailResult extends HttpResult {

    /**
     * Gson maps the JSON key data onto this field; it stays null if the key is missing.
     */
    @SerializedName("data")
    private SchoolDetailModel schoolDetail;

    public SchoolDetailModel getSchoolDetail() {
        return schoolDetail;
    }
}
