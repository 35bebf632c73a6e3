/*
 * Serves reward-rule data to web pages through a JavaScript bridge. A page calls one of the two
 * bridge methods, and each one moves to the UI thread and runs the matching request task. A
 * loading indicator shows while the request runs. On success the serialized result is pushed back
 * into the page by calling a named JavaScript function; a failure or cancellation ends in a
 * network-error toast.
 */
package com.peltaren.teacher.activity.webview;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.activtiy.BaseWebActivity;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.task.teacher.incentive.rule.hoursbonus.HoursBonusResult;
import com.peltaren.teacher.task.teacher.incentive.rule.hoursbonus.HoursBonusTask;
import com.peltaren.teacher.task.teacher.incentive.rule.rebuy.RebuyResult;
import com.peltaren.teacher.task.teacher.incentive.rule.rebuy.RebuyTask;

public class TeacherWebActivity extends BaseWebActivity {

    @Override
    protected JsCallBack getJsCallBack() {
        // The base web activity receives this bridge, which lets the page reach the two data
        // methods below.
        return new JsBridge();
    }

    public class JsBridge extends JsCallBack {
        protected JsBridge() {
            super();
        }

        /**
         * JavascriptInterface methods are called on a WebView background thread. The work is
         * therefore posted to the UI thread, where views and webView.loadUrl may be touched.
         */
        @JavascriptInterface
        public final void HQ_NATIVE_getRebuyRewardRuleData() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getRebuyRewardRuleData();
                }
            });
        }

        @JavascriptInterface
        public final void HQ_NATIVE_getHourRewardRuleData() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHourRewardRuleData();
                }
            });
        }

    }

    private void getRebuyRewardRuleData() {
        TaskCallback callback = new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback task) {
                // The loading indicator shown here is hidden in both handleResult and onCancel.
                vHelper.showLoading();
            }

            @Override
            public void onTaskComplete(TaskCallback task, Object resultObject, Exception e) {
                // The raw result is cast here, so a result of another type would throw
                // ClassCastException.
                handleResult(task, (RebuyResult) resultObject, e);
            }

            public void handleResult(TaskCallback<RebuyResult> task,
                                     RebuyResult result, Exception e) {
                vHelper.hideLoading();
                if (RebuyResult.isSuccess(result)) {
                    // The data is embedded as a JavaScript literal. For example, a data object
                    // with rate 5 becomes the call HQ_WEB_POST_RebuyRewardJSON({"rate":5}).
                    String data = new Gson().toJson(result.getData());
                    webView.loadUrl("javascript:HQ_WEB_POST_RebuyRewardJSON(" + data + ")");
                } else {
                    ToastUtils.showToast(TeacherWebActivity.this, getString(R.string.network_error));
                }
            }

            @Override
            public void onCancel() {
                // Cancellation also hides the loading indicator so it does not stay on screen.
                vHelper.hideLoading();
                ToastUtils.showToast(TeacherWebActivity.this, getString(R.string.network_error));
            }
        };

        // Each bridge call creates and runs a new task.
        new RebuyTask(this, callback).execute();
    }

    private void getHourRewardRuleData() {
        TaskCallback callback = new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback task) {
                vHelper.showLoading();
            }

            @Override
            public void onTaskComplete(TaskCallback task, Object resultObject, Exception e) {
                handleResult(task, (HoursBonusResult) resultObject, e);
            }

            public void handleResult(TaskCallback<HoursBonusResult> task,
                                     HoursBonusResult result, Exception e) {
                vHelper.hideLoading();
                if (HoursBonusResult.isSuccess(result)) {
                    String data = new Gson().toJson(result.getData());
                    // Same pattern as the rebuy path, delivered to HQ_WEB_POST_HourRewardJSON
                    // instead.
                    webView.loadUrl("javascript:HQ_WEB_POST_HourRewardJSON(" + data + ")");
                } else {
                    ToastUtils.showToast(TeacherWebActivity.this, getString(R.string.network_error));
                }
            }

            @Override
            public void onCancel() {
                vHelper.hideLoading();
                ToastUtils.showToast(TeacherWebActivity.this, getString(R.string.network_error));
            }
        };

        // The task receives this activity and the callback, which reports start, completion and
        // cancellation.
        new HoursBonusTask(this, callback).execute();
    }
}
