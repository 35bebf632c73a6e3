/*
 * Declares the three roles of the feedback screen: the view shows types and outcomes, the
 * presenter takes requests from the view and results from the model, and the model runs the
 * network work. Results flow from the model through the presenter to the view.
 */
package com.peltaren.teacher.activity.feedback;

import com.peltaren.teacher.model.feedback.FeedbackType;

import java.util.ArrayList;

public interface FeedbackContract {

    interface Model {

        void loadFeedbackTypeData();

        void submitFeedBackData(String feedback, String osVersion, String deviceModel, String typeId, String finalId);
    }

    interface FeedbackView {

        void showFeedbackTypes(ArrayList<FeedbackType> feedbackTypes);

        void onLoadFailed();

        void onSubmitSuccess();
    }

    interface FeedbackPresenter {

        void loadFeedbackTypes();

        void submitFeedback(String feedback, String osVersion, String deviceModel, String typeId, String finalId);

        void onFeedbackTypesLoaded(ArrayList<FeedbackType> feedbackTypes);

        void onLoadFailed();

        void onSubmitSuccess();
    }
}
