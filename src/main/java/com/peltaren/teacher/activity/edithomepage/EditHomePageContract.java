/*
 * Declares the view and presenter roles for the edit-home-page screen. The presenter's loadData
 * starts a fetch, and the view gets each section's content through a show method and its blank
 * state through a matching Empty flag. Loading, error and data display come from the inherited
 * DataCallback methods, which the presenter also calls.
 */
package com.peltaren.teacher.activity.edithomepage;

import com.zennotor.common.model.teacherpagemodel.SuccessSample;
import com.zennotor.common.model.teacherpagemodel.TeachExperience;
import com.zennotor.common.model.teacherpagemodel.TeachHonor;
import com.peltaren.teacher.model.teacherhomepage.TeacherDetailInfo;
import com.peltaren.teacher.utils.callback.DataCallback;

import java.util.List;

public interface EditHomePageContract {

    /**
     * Each section has a pair of methods: an Empty setter called on every load, and a show method
     * called only when that section has content.
     */
    interface View extends DataCallback<TeacherDetailInfo> {

        void showIntroduction(String introduction);

        void showSuccessSamples(List<SuccessSample> samples);

        void setIntroductionEmpty(boolean empty);

        void showTeachFeature(String feature);

        void showTeachExperiences(List<TeachExperience> experiences);

        void setTeachFeatureEmpty(boolean empty);

        void showHonors(List<TeachHonor> honors);

        void setSuccessSamplesEmpty(boolean empty);

        void showImages(List<String> images);

        void setTeachExperiencesEmpty(boolean empty);

        void setHonorsEmpty(boolean empty);

        void setImagesEmpty(boolean empty);

        /**
         * 老师信息不完善提示 true: 显示
         */
        void setIncomplete(boolean incomplete);

        void showNetworkError();

    }

    interface Presenter {
        /**
         * Implemented by EditHomePagePresenter, which hands the fetch to TeacherInfoLoader and
         * reports back through the View.
         */
        void loadData();
    }
}
