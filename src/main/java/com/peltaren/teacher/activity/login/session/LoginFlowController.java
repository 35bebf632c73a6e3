/*
 * A SimpleApiRequest that, when constructed, queues three tasks: login with phone and password,
 * fetch the user profile, and fetch home info. Their callbacks write results into the
 * SettingsManager singleton. Login success stores the uid, the session id and the returned phone.
 * Profile success replaces the stored user. Home success passes the stored user to the result's
 * conversion and stores what comes back. Because it is itself a SimpleApiRequest, it can be added
 * as one task to another request, as the password screen does.
 */
package com.peltaren.teacher.activity.login.session;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.api.SimpleApiRequest;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.task.teacher.info.homeInfo.TeacherInfoForHomeResult;
import com.peltaren.teacher.task.teacher.info.homeInfo.TeacherInfoForHomeTask;
import com.peltaren.teacher.task.teacher.info.profile.GetUserProfileTask;
import com.peltaren.teacher.task.teacher.info.profile.UserInfoHttpResult;
import com.peltaren.teacher.task.teacher.login.LoginResult;
import com.peltaren.teacher.task.teacher.login.LoginTask;

/**
 * 登陆流程控制器
 */
public class LoginFlowController extends SimpleApiRequest {
    /**
     * Application context taken from the caller and passed to every task built here.
     */
    Context appContext;

    public LoginFlowController(Context context, TaskCallback callback, String phone, String password) {
        super(context, callback);
        // Must be set before loginAndLoad, since each create method hands appContext to its task.
        appContext = context.getApplicationContext();
        loginAndLoad(phone, password);
    }

    private void loginAndLoad(String phone, String password) {
        // The tasks are queued in this order. The profile and home tasks are built without phone
        // or password, only with the context.
        addTasks(
                createLoginTask(phone, password),
                createProfileTask(phone),
                createHomeTask()
        );
    }

    private LoginTask createLoginTask(String phone, String password) {
        TaskCallback<LoginResult> callback = new TaskCallback<LoginResult>() {

            @Override
            public void onTaskStart(TaskCallback task) {

            }

            @Override
            public void onTaskComplete(TaskCallback task, LoginResult result, Exception exception) {
                handleLoginResult(task, result, exception);
            }

            @Override
            public void onCancel() {
                SettingsManager settingsManager = SettingsManager.getInstance();
                // Cancelling the login clears stored login state through logout.
                settingsManager.logout();
            }

            public void handleLoginResult(TaskCallback<LoginResult> task, LoginResult loginResult, Exception exception) {
                // On failure nothing is stored; the profile and home callbacks check their own
                // results separately.
                if (LoginResult.isSuccess(loginResult)) {
                    // 持久化 uid & sessionId
                    SettingsManager settingsManager = SettingsManager.getInstance();
                    settingsManager.setUID(loginResult.uid);
                    settingsManager.setSessionID(loginResult.sessionid);

                    // 持久化 phone
                    User user = settingsManager.getUser();
                    user.phone = loginResult.phone;
                    settingsManager.setUser(user);
                }
            }

        };

        LoginTask.LoginTaskParam param = new LoginTask.LoginTaskParam(phone, password);
        return new LoginTask(appContext, callback, param);
    }

    public GetUserProfileTask createProfileTask(final String phone) {
        TaskCallback<UserInfoHttpResult> callback = new TaskCallback<UserInfoHttpResult>() {

            @Override
            public void onTaskStart(TaskCallback task) {

            }

            @Override
            public void onTaskComplete(TaskCallback task, UserInfoHttpResult result, Exception exception) {
                handleProfileResult(task, result, exception);
            }

            @Override
            public void onCancel() {

            }

            public void handleProfileResult(TaskCallback<UserInfoHttpResult> task, UserInfoHttpResult result, Exception exception) {
                // 持久化 用户信息
                if (UserInfoHttpResult.isSuccess(result)) {
                    // The stored user is replaced by the one from the profile response. Its phone
                    // is set from the constructor argument, not from the login response.
                    User user = result.convertToUserModel();
                    user.phone = phone;
                    SettingsManager.getInstance().setUser(user);
                }
            }
        };

        return new GetUserProfileTask(appContext, callback);
    }

    public TeacherInfoForHomeTask createHomeTask() {
        TaskCallback<TeacherInfoForHomeResult> callback = new TaskCallback<TeacherInfoForHomeResult>() {


            @Override
            public void onTaskStart(TaskCallback task) {

            }

            @Override
            public void onTaskComplete(TaskCallback task, TeacherInfoForHomeResult result, Exception exception) {
                handleHomeResult(task, result, exception);
            }

            @Override
            public void onCancel() {

            }

            public void handleHomeResult(TaskCallback<TeacherInfoForHomeResult> task, TeacherInfoForHomeResult result, Exception exception) {
                if (TeacherInfoForHomeResult.isSuccess(result)) {
                    // The currently stored user is passed to the conversion, and its result
                    // replaces the stored user.
                    User user = result.convertToModel(SettingsManager.getInstance().getUser());
                    SettingsManager.getInstance().setUser(user);
                }
            }
        };

        return new TeacherInfoForHomeTask(appContext, callback);
    }
}
