package com.peltaren.teacher.activity.homeworkevaluate;

import com.zennotor.common.model.e.EvaluateTag;

import java.util.ArrayList;

/**
 * Contract between the evaluation screen, its presenter and the model. The model reports back
 * through the Presenter callbacks, and the presenter drives View.
 */
interface HomeworkEvaluateContract {

    interface Presenter {

        void attachView(View view);

        void setModel(Model model);

        void loadEvaluateTags();

        void onTagsLoaded(ArrayList<EvaluateTag> resultEvaluateTags);

        void onLoadError(String msg);

        void saveEvaluate(String homeworkId, String provideType, String achievementTagId, String text);

        void onSaveSuccess();

        void onSaveError(String msg);

        /**
         * Called when a model task is cancelled, for both the tag load and the save.
         */
        void onCancelled();
    }

    interface View {
        void showLoading();

        void hideLoading();

        void showEvaluateTags(ArrayList<EvaluateTag> resultEvaluateTags);

        void showLoadError(String msg);

        void onSaveSuccess();

        void showSaveError(String msg);
    }

    interface Model {

        void getEvaluateTags();

        void saveEvaluate(String homeworkId, String provideType, String achievementTagId, String text);
    }
}
