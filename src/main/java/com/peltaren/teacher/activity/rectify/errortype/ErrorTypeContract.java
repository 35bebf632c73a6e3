/*
 * Groups the model, view and presenter interfaces for loading error types; the view also receives
 * the loaded list through the DataCallback it extends.
 */
package com.peltaren.teacher.activity.rectify.errortype;

import com.zennotor.common.model.ErrorType;
import com.peltaren.teacher.utils.callback.DataCallback;

import java.util.List;

public interface ErrorTypeContract {
    interface ErrorTypeModel {
        void loadErrorTypes();
    }

    interface ErrorTypeView extends DataCallback<List<ErrorType>> {
        void showList();
    }

    interface Presenter {
        void load();
    }
}
