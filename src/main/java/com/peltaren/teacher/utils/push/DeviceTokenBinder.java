/*
 * Binds this device's push token to the logged-in teacher on the server. authIfNeed stops when
 * nobody is logged in. With a stored token it posts that token at once; otherwise it has
 * HQPushAgent register with Umeng, passing itself as callback, so onSuccess saves the new token
 * and then posts it. PushDeviceUpdator sends the token and, on success, records the binding
 * through PushStorage, which PushFilter checks before letting messages through.
 */
package com.peltaren.teacher.utils.push;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.ApiUrlBuilder;
import com.zennotor.common.utils.push.HQPushAgent;
import com.zennotor.common.utils.push.PushLog;
import com.peltaren.teacher.api.BaseApiTask;
import com.peltaren.teacher.manager.SettingsManager;
import com.umeng.message.IUmengRegisterCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device Token的授权工具
 */
public class DeviceTokenBinder implements IUmengRegisterCallback {

    private final Context ctx;

    public DeviceTokenBinder(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public void onSuccess(String deviceToken) {
        //注册成功会返回device token
        PushLog.d("umeng 申请devieToken成功 : " + deviceToken);
        // Saved before the request, so a later authIfNeed can bind without registering again even
        // if this bind fails.
        PushStorage.getInstance().saveDeviceToken(deviceToken);
        new PushDeviceUpdator(ctx).bind(deviceToken);
    }

    @Override
    public void onFailure(String code, String message) {
        PushLog.e("umeng 申请devieToken失败" + code + message);
    }


    /**
     * 尝试到服务器授权Device Token到User.
     * 自动授权
     */
    public void authIfNeed() {
        if (!SettingsManager.getInstance().isLogin()) {
            PushLog.d("没有登录，不能授权");
            return;
        }

        if (hasDeviceToken()) {
            // isAuthed is not consulted here, so every call with a stored token sends a fresh bind
            // request.
            bindDeviceTokenWithUser(getDeviceToken());
        } else {
            HQPushAgent.getInstance().registerUMeng(this);
        }
    }


    /**
     * 进行授权
     */
    private void bindDeviceTokenWithUser(String deviceToken) {
        new PushDeviceUpdator(ctx).bind(deviceToken);
    }


    private String getDeviceToken() {
        return PushStorage.getInstance().getDeviceToken();
    }

    private boolean hasDeviceToken() {
        return PushStorage.getInstance().hasDeviceToken();
    }


    private boolean isAuthed() {
        return PushStorage.getInstance().isAuthed();
    }


    /**
     * 上传Push授权信息
     */
    private class PushDeviceUpdator extends BaseApiTask<HttpResult> implements TaskListener<HttpResult> {

        /**
         * Set by bind before execute, so getBody and onTaskComplete both read the token of this
         * request.
         */
        private String pushId;

        public PushDeviceUpdator(Context context) {
            super(context, null, HttpResult.class);
            // Registers itself as listener so onTaskComplete receives this task's own result.
            setTaskListener(this);
        }

        public void bind(String pushId) {
            this.pushId = pushId;
            execute(false);
        }

        @Override
        public void onCancel() {

        }

        @Override
        protected void addParam(List<RequestParam> mParams) {
            mParams.add(new RequestParam("body", getBody()));
        }

        private String getBody() {
            // With token "abc" the body is {"push_id":"abc"}; org.json's put drops a null value,
            // so a null token gives {}.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("push_id", pushId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }


        @Override
        protected String getPath() {
            return ApiUrlBuilder.build("teacher/info", "v1.1.0", "updatePushid");
        }

        @Override
        protected boolean isGetMethod() {
            return false;
        }

        @Override
        public void onTaskStart(TaskListener<HttpResult> task) {

        }

        @Override
        public void onTaskComplete(TaskListener<HttpResult> task, HttpResult result, Exception e) {
            if (result != null && result.isSuccess()) {
                // Saved under the current uid, which makes PushStorage.isAuthed true and lets
                // PushFilter pass messages.
                PushStorage.getInstance().bindDeviceToken(pushId);
                PushLog.d("授权成功");
            } else {
                // Reached for a null or unsuccessful result; without an exception the logged
                // reason is empty.
                PushLog.e("授权失败:" + (e != null ? e.getMessage() : ""));
            }
        }
    }
}
