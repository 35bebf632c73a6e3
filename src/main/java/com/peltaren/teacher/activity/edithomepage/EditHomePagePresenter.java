/*
 * Turns TeacherInfoLoader callbacks into view updates for the edit-home-page screen. loadData
 * starts a fetch, and the loader calls onFinish when the task begins. When the task ends, the
 * loader calls exactly one of onSuccess, onError, onComplete or onStart, depending on the result;
 * a cancelled task calls onCancel instead. On success, each section gets an empty flag and, only
 * when it is non-empty, its content. A screen-wide incomplete hint is set when any of five
 * sections is missing.
 */
package com.peltaren.teacher.activity.edithomepage;

import android.content.Context;
import android.text.TextUtils;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.teacherpagemodel.SuccessSample;
import com.zennotor.common.model.teacherpagemodel.TeachExperience;
import com.zennotor.common.model.teacherpagemodel.TeachHonor;
import com.peltaren.teacher.model.teacherhomepage.TeacherDetailInfo;
import com.peltaren.teacher.utils.mvp.LoadListener;

import java.util.List;

/**
 * 编辑主页页面的业务逻辑处理类
 */
public class EditHomePagePresenter implements EditHomePageContract.Presenter,
        LoadListener<TeacherDetailInfo> {

    private TeacherInfoLoader loader;
    private EditHomePageContract.View view;

    public EditHomePagePresenter(EditHomePageContract.View view, Context context) {
        this.view = view;
        // The loader is bound to this presenter as its LoadListener, so every fetch result comes
        // back through the callbacks below.
        this.loader = new TeacherInfoLoader(this, context);
    }

    /**
     * Called by the loader when the task returns no result object: it hides the loading indicator
     * and shows the network-error view.
     */
    @Override
    public void onStart() {
        view.hideLoading();
        view.showNetworkError();
    }

    /**
     * The list getters must return non-null lists, because size() is called on each; an empty list
     * counts as a missing section.
     */
    @Override
    public void onSuccess(TeacherDetailInfo info) {
        view.hideErrorView();
        String introduction = info.getIntroduction();
        String teachFeature = info.getTeachFeature();
        List<SuccessSample> successSamples = info.getSuccessSamples();
        List<TeachExperience> teachExperiences = info.getTeachExperiences();
        List<TeachHonor> honors = info.getHonors();
        List<String> showImgUrls = info.getShowImgUrls();

        boolean hasIntroduction = !TextUtils.isEmpty(introduction);
        boolean hasTeachFeature = !TextUtils.isEmpty(teachFeature);
        boolean hasSuccessSamples = successSamples.size() > 0;
        boolean hasTeachExperiences = teachExperiences.size() > 0;
        boolean hasHonors = honors.size() > 0;
        // Images count as present according to the info's flag, not the size of showImgUrls.
        boolean hasShowImg = info.isHasShowImg();

        // The introduction is not part of this check. For example, with the feature, samples,
        // experiences and honors present but hasShowImg false, the view gets setIncomplete(true).
        boolean allComplete =
                hasTeachFeature && hasSuccessSamples && hasTeachExperiences && hasHonors
                        && hasShowImg;
        view.setIncomplete(!allComplete);
        view.setIntroductionEmpty(!hasIntroduction);
        view.setTeachFeatureEmpty(!hasTeachFeature);
        view.setSuccessSamplesEmpty(!hasSuccessSamples);
        view.setTeachExperiencesEmpty(!hasTeachExperiences);
        view.setHonorsEmpty(!hasHonors);
        view.setImagesEmpty(!hasShowImg);
        // Content is pushed only for sections found non-empty above; a blank section receives just
        // its empty flag.
        if (hasIntroduction) {
            view.showIntroduction(introduction);
        }
        if (hasTeachFeature) {
            view.showTeachFeature(teachFeature);
        }
        if (hasSuccessSamples) {
            view.showSuccessSamples(successSamples);
        }
        if (hasTeachExperiences) {
            view.showTeachExperiences(teachExperiences);
        }
        if (hasHonors) {
            view.showHonors(honors);
        }
        if (hasShowImg) {
            view.showImages(showImgUrls);
        }
        // The whole info object goes to the view last, after every section has been set.
        view.showData(info);
    }

    /**
     * Reached when a successful result converts to null: the view shows its empty state rather
     * than an error message.
     */
    @Override
    public void onError() {
        view.hideErrorView();
        view.hideLoading();
        view.showEmpty();
    }

    /**
     * Called from the loader's onTaskStart, so the loading indicator appears at the start of each
     * fetch.
     */
    @Override
    public void onFinish() {
        view.showLoading();
    }

    /**
     * Receives a result whose isSuccess is false; the view reports it through showErrorMessage.
     */
    @Override
    public void onComplete(HttpResult result) {
        view.hideLoading();
        view.hideErrorView();
        view.showErrorMessage(result);
    }

    @Override
    public void onCancel() {
        view.hideLoading();
    }

    @Override
    public void loadData() {
        loader.fetchTeacherInfo();
    }
}
