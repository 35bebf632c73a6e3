/*
 * Holds the rules of the teaching-feature editor. It compares the edited text with the original
 * and decides whether leaving needs confirmation. It validates and starts the save, then turns the
 * outcome into toasts. It owns the model and reaches the UI only through the view interface.
 * loadIntentData must be called before any method that reads the original text, since the model's
 * copy is null until then.
 */
package com.peltaren.teacher.activity.addeditteachingfeatures;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.hq.hqlib.exception.BusinessException;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.R;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.task.teacher.info.updateteachfeature.UpdateTeachFeatureTask;

import org.greenrobot.eventbus.EventBus;

public class TeachingFeaturePresenterImpl implements TeachingFeatureContract.TeachingFeaturePresenter {
    TeachingFeatureContract.TeachingFeatureView view;
    TeachingFeatureContract.TeachingFeatureModel model;

    public TeachingFeaturePresenterImpl(TeachingFeatureContract.TeachingFeatureView view) {
        this.view = view;
        // The model receives this presenter so its task callback and buildParam can reach back
        // here.
        model = new TeachingFeatureModel(this);
    }

    @Override
    public void loadIntentData() {
        Intent intent = view.getIntent();
        model.initData(intent);
    }

    @Override
    public void showOriginContent() {
        view.setContent(model.getOriginFeature());
    }

    @Override
    public void onBackClick() {
        if (isFeatureChanged()) {
            view.showExitConfirm();
        } else {
            view.finish();
        }
    }

    @Override
    public void onSaveClick() {
        // Validation failures are thrown as plain exceptions, and the catch below shows their
        // message as a toast. Because of the check order, empty text reports 请输入教学特点 even when it
        // also differs from the original.
        try {
            if (isFeatureEmpty()) {
                String string = "请输入教学特点";
                throw new Exception(string);
            }
            if (!isFeatureChanged()) {
                String string = view.getActivity().getString(R.string.error_no_edit_changed);
                throw new Exception(string);
            }
            model.updateFeature(view.getActivity());
            // The event is posted as soon as the update task has been started, not after
            // onUpdateResult reports success.
            EventBus.getDefault().post("profileChanged");
        } catch (Exception e) {
            view.showToast(e.getMessage());
        }
    }

    /**
     * Called by the model's task callback when the update begins; it shows progress and hides the
     * keyboard of the focused view.
     */
    @Override
    public void onTaskStart() {
        view.showProgress();
        //隐藏输入法
        InputMethodManager imm = (InputMethodManager) view.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getActivity().getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onUpdateResult(HttpResult result, Exception exception) {
        // The progress dialog is closed on every outcome, before success or failure is decided.
        view.dismissProgress();
        if (isSuccess(result, exception)) {
            view.showToast("保存成功");
            view.finish();
        } else {
            handleError(exception);
        }

    }

    @Override
    public void onTaskCancel() {
        view.dismissProgress();
    }

    @Override
    public UpdateTeachFeatureTask.Param buildParam() {
        UpdateTeachFeatureTask.Param param = new UpdateTeachFeatureTask.Param();
        param.feature = view.getContent().trim();
        return param;
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // A back press while a request tracked for this activity is running cancels all such
        // requests and consumes the key, so the page stays open. The next back press then runs the
        // normal checks.
        if (isRequesting()) {
            cancelRequests();
            return true;
        }
        if (isFeatureChanged()) {
            view.showExitConfirm();
        } else {
            // Unchanged text falls through to the Activity's default back handling.
            return view.handleKeyDown(keyCode, event);
        }
        return true;
    }

    private boolean isFeatureEmpty() {
        return TextUtils.isEmpty(view.getContent().trim());
    }

    public boolean isFeatureChanged() {
        // Both sides are trimmed, so only inner edits count: original "教学" against a typed "教学"
        // with trailing spaces gives no change, while "教学法" does.
        String strLeadingRole = view.getContent().trim();
        return !(model.getOriginFeature().trim().equals(strLeadingRole));
    }

    public boolean isRequesting() {
        return ApiRequest.isActivityHasRequesting(view.getActivity());
    }

    public void cancelRequests() {
        ApiRequest.cancelActivityAllRequests(view.getActivity());
    }

    public void handleError(Exception exception) {
        // A BusinessException shows its own message. Any other exception gets the network-error
        // text, and so does a null one, which occurs when the result merely reports failure.
        if (isBusinessError(exception)) {
            view.showToast(exception.getMessage());
        } else if (isNetworkError(exception)) {
            view.showToast(view.getActivity().getString(R.string.network_error));
        } else {
            view.showToast("保存失败");
        }
    }

    private boolean isSuccess(HttpResult result, Exception exception) {
        // The exception is checked first, so result is not read when the task failed with an
        // exception.
        return exception == null && result.isSuccess();
    }

    private boolean isBusinessError(Exception exception) {
        return exception instanceof BusinessException;
    }

    private boolean isNetworkError(Exception exception) {
        return !(exception instanceof BusinessException);
    }
}
