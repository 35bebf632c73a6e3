/*
 * Holds the stage/subject and city used for the knowledge tree header and request, and derives the
 * header's right-hand label. The label is the "去设置" placeholder when anything is missing,
 * otherwise a space-separated summary.
 */
package com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.knowledgelist;

import android.text.TextUtils;

import com.peltaren.teacher.model.businessmodel.studymessage.CityBusinessModel;
import com.peltaren.teacher.model.viewmodel.SubjectAndStageViewModel;

public class KnowledgeParameterModel {
    private String title;
    /**
     * Starts non-null, so callers that read it before any setter runs do not get null.
     */
    private CityBusinessModel city = new CityBusinessModel("", "");
    /**
     * 学段 学科
     */
    private SubjectAndStageViewModel subjectAndStage = new SubjectAndStageViewModel();

    public KnowledgeParameterModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CityBusinessModel getCity() {
        return city;
    }

    public void setCity(CityBusinessModel city) {
        this.city = city;
    }

    public SubjectAndStageViewModel getSubjectAndStage() {
        return subjectAndStage;
    }

    public void setSubjectAndStage(SubjectAndStageViewModel subjectAndStage) {
        this.subjectAndStage = subjectAndStage;
    }

    public String getDescribe() {
        return isEmpty() ?
                "去设置" :
                getTextLabel();
    }

    private boolean isEmpty() {
        // Null or empty in either part means the setting is incomplete.
        return subjectAndStage == null || subjectAndStage.isEmpty() || city == null || city.isEmpty();
    }

    private String getTextLabel() {
        String sb = city.getCityName() +
                "  " +
                subjectAndStage.getStage().getName();
        // The subject type is added only for the "高中" stage and only when its id is not "0". For
        // example, city A, that stage, type id 2 named B and subject C give "A  高中  (B)  C", while
        // any other stage gives city, stage and subject only.
        if (TextUtils.equals(subjectAndStage.getStage().getName(), "高中") &&
                !TextUtils.equals("0", subjectAndStage.getSubjectType().getId())) {
            sb = sb + "  " + "(" + subjectAndStage.getSubjectType().getName() + ")";
        }
        sb = sb + "  " +
                subjectAndStage.getSubject().getName();
        return sb;
    }
}
