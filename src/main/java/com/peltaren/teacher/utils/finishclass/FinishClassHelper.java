/*
 * Asks the user to confirm ending a lesson, then sends the lesson id with one location fix as a
 * finish-class request and routes the result. Confirming shows loading and starts the shared
 * location client. The first location callback stops the client and unregisters its listener. If
 * the activity is still alive, that callback builds request params from the fix and runs
 * FinishClassTask. The task result hides loading, then opens lesson feedback, notifies the caller
 * or shows a toast. A success or state 60001 also posts a string event on the default EventBus.
 */
package com.peltaren.teacher.utils.finishclass;

import android.app.Activity;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.basemodule.helper.ActivityViewHelper;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelperOwner;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.LessonFeedbackActivity;
import com.peltaren.teacher.model.ALocationListener;
import com.peltaren.teacher.task.course.lesson.finish.FinishClassTask;
import org.greenrobot.eventbus.EventBus;

/**
 * 下课业务处理.
 *
 */

public class FinishClassHelper {

    /**
     * Only the second-button listener is supplied, so nothing is requested until the user presses
     * the confirm button.
     */
    public static void showFinishConfirm(final ViewHelperOwner owner, final Lesson lesson, final FinishCallback callback) {
        ConfirmDialog.create(owner.getViewHelper().getActivity(),
                "确认下课，填写课堂反馈", "取消", "确定", null,
                new ConfirmDialog.OnSecondButtonClickListener() {

                    @Override public void onSecondClick() {
                        finishClass(owner, callback, lesson);
                    }
                });
    }

    /**
     * Loading starts here and stops in handleResult on every outcome. The finish request is
     * sent only after one location callback arrives.
     */
    private static void finishClass(ViewHelperOwner owner, final FinishCallback callback, final Lesson lesson) {
        final ActivityViewHelper viewHelper = owner.getViewHelper();

        final Activity activity = viewHelper.getActivity();

        // Shown before the location lookup, so the indicator covers both the wait for a fix and
        // the request itself.
        viewHelper.showLoading();

        requestLocation(activity, new LocationCallback() {
            @Override public void onLocation(BDLocation location) {
                Log.d("定位回调", "下课定位回调");
                // The task is built inside the location callback, so each request carries the fix
                // from this one lookup.
                new FinishClassTask(activity, new TaskCallback() {
                    @Override public void onTaskStart(TaskCallback task) {

                    }

                    @Override public void onTaskComplete(TaskCallback task, Object object, Exception error) {
                        handleResult(task, (HttpResult) object, error);
                    }

                    public void handleResult(TaskCallback task, HttpResult result, Exception error) {
                        viewHelper.hideLoading();
                        // A null result counts as a network failure and shows the network_error
                        // string instead of a server message.
                        if (result != null) {
                            // On success the caller gets onCancelled, the change event is posted,
                            // and then the feedback screen opens for this lesson.
                            if (result.isSuccess()) {
                                callback.onCancelled();
                                EventBus.getDefault().post("FINISH_CLASS_SUCCESS_OR_LESSON_STATUS_CHANGE");
                                LessonFeedbackActivity.start(activity,lesson);
                            } else if (result.getState() == 60001) {
                                callback.onConfirmed();
                                EventBus.getDefault().post("FINISH_CLASS_SUCCESS_OR_LESSON_STATUS_CHANGE");
                                ToastUtils.showToast(activity, DisplayFormatUtils.toStringOrEmpty(error.getMessage()));
                            } else {
                                ToastUtils.showToast(activity, DisplayFormatUtils.toStringOrEmpty(error.getMessage()));
                            }
                        } else {
                            ToastUtils.showToast(activity, activity.getString(R.string.network_error));
                        }
                    }

                    @Override public void onCancel() {

                    }
                }, buildParams(lesson, location)).execute();
            }
        });
    }

    /**
     * Takes a single fix from the application-wide LocationClient: on its first callback the
     * listener stops the client and unregisters itself, so later fixes are not delivered.
     */
    private static void requestLocation(final Activity activity, final LocationCallback callback) {
        final LocationClient locationClient = HQApplication.getLocationClient();
        locationClient.registerLocationListener(new ALocationListener() {
            @Override public void getLocation(BDLocation location) {
                locationClient.stop();
                locationClient.unRegisterLocationListener(this);
                // If the activity was destroyed while waiting, the fix is dropped and no finish
                // request is sent.
                if (!activity.isDestroyed()) {
                    callback.onLocation(location);
                }
            }
        });
        // The listener is registered before start so it is in place when the client begins
        // reporting.
        locationClient.start();
    }

    /**
     * A null location gives six empty strings after the lesson id. Otherwise the fields are
     * province, city, district, address, longitude and latitude in that order. Coordinates become
     * strings by concatenation, so a longitude of 116.4 becomes "116.4".
     */
    private static FinishClassTask.Params buildParams(Lesson lesson, BDLocation location) {
        return location == null ? new FinishClassTask.Params(lesson.getLessonId(), "", "", "", "", "", "") : new FinishClassTask.Params(lesson.getLessonId(),
                location.getProvince(), location.getCity(), location.getDistrict(), location.getAddrStr(), "" + location.getLongitude(), "" + location.getLatitude());
    }

    /**
     * Gets onCancelled after a successful finish and onConfirmed on state 60001; neither is called
     * for other failures.
     */
    public interface FinishCallback {

        void onConfirmed();

        void onCancelled();

    }

    /**
     * Receives the one fix from requestLocation, and only while the activity has not been
     * destroyed.
     */
    public interface LocationCallback {

        void onLocation(BDLocation location);

    }

}
