/*
 * Screen that lets a teacher change their password. Tapping save runs three field checks in order.
 * Each check throws an Exception whose message is shown as a toast, so the first failing check
 * stops the rest. When all checks pass, the old and new passwords go through Md5Utils.md5 into a
 * ChangePasswordTask. That task's callback drives a loading dialog and, on state 200, closes the
 * screen with a slide-down exit. The back key closes the screen with the same exit animation.
 */
package com.peltaren.teacher.activity.changepassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.login.LoginBaseActivity;
import com.peltaren.teacher.task.teacher.info.updatepassword.ChangePasswordTask;
import com.peltaren.teacher.utils.Md5Utils;
import com.umeng.analytics.MobclickAgent;

public class ChangePasswordActivity extends LoginBaseActivity {


    /**
     * Fields are filled by ChangePasswordActivity_ViewBinding when ButterKnife.bind runs, so they
     * are null before that call; they must stay non-private because the binding assigns them
     * directly.
     */
    @BindView(R.id.old_password)
    EditText oldPasswordView;
    @BindView(R.id.new_password)
    EditText newPasswordView;
    @BindView(R.id.confirm_password)
    EditText confirmPasswordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        super.setupBackButtons();
        // Binding must come after setContentView, because it looks up the views in the layout set
        // there.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.save_password)
    public void savePassword() {
        // Validation order matters: the first thrown Exception skips the remaining checks and the
        // submit, and its message becomes the toast.
        try {
            validateOldPassword();
            validateNewPassword();
            validateConfirmPassword();

            submitPasswordChange();
            // The analytics event is sent as soon as the task has been started, not after the
            // server accepts the change.
            MobclickAgent.onEvent(this, "");
        } catch (Exception e) {
            showToast(e.getMessage());
            e.printStackTrace();
        }
    }

    private void validateOldPassword() throws Exception {
        String oldPassword = oldPasswordView.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            String message = "";
            throw new Exception(message);
        }
    }

    private void validateNewPassword() throws Exception {
        String newPassword = newPasswordView.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            String message = "";
            throw new Exception(message);
        }

        // Both bounds are inclusive: a 6 or 16 character password passes, while 5 or 17 characters
        // throws.
        if (newPassword.length() < 6 || newPassword.length() > 16) {
            String message = "";
            throw new Exception(message);
        }

        if (newPassword.matches("")) {
            throw new Exception("");
        }
    }

    /**
     * Rereads the new password field rather than taking it from validateNewPassword. The
     * comparison is exact and case-sensitive, so "Abc123" against "abc123" throws.
     */
    private void validateConfirmPassword() throws Exception {
        String newPassword = newPasswordView.getText().toString();
        String confirmPassword = confirmPasswordView.getText().toString();
        if (TextUtils.isEmpty(confirmPassword)) {
            String message = "";
            throw new Exception(message);
        }

        if (!newPassword.equals(confirmPassword)) {
            String message = "";
            throw new Exception(message);
        }
    }

    /**
     * Runs asynchronously: this method returns once the task is executed, and the outcome arrives
     * later through the callback.
     */
    private void submitPasswordChange() {
        String oldPassword = oldPasswordView.getText().toString();
        String newPassword = newPasswordView.getText().toString();

        TaskCallback<HttpResult> callback = new TaskCallback<HttpResult>() {
            @Override
            public void onTaskStart(TaskCallback<HttpResult> task) {
                showLoadingWithTip("");
            }

            @Override
            public void onTaskComplete(TaskCallback<HttpResult> task, HttpResult res, Exception ex) {
                handleResult(task, res, ex);
            }

            // The loading dialog is hidden and showError receives the exception before the null
            // check, so both happen on success and on failure.
            public void handleResult(TaskCallback<HttpResult> task, HttpResult res, Exception ex) {
                hideLoadingDialog();
                showError(ex);
                if (ex != null) {
                    return;
                }

                handleChangeResult(res);
            }

            @Override
            public void onCancel() {
                hideLoadingDialog();
            }
        };

        // Both passwords go through Md5Utils.md5 here, so the param never receives the typed text
        // itself.
        ChangePasswordTask.ChangePasswordParam param = new ChangePasswordTask.ChangePasswordParam(
                Md5Utils.md5(oldPassword), Md5Utils.md5(newPassword));
        new ChangePasswordTask(this, callback, param).execute();
    }

    private void handleChangeResult(HttpResult result) {
        if (result == null) {
            return;
        }

        // Only state 200 closes the screen; any other state leaves the user on the form, and this
        // method shows nothing for it.
        if (result.getState() == 200) {
            showToast("");
            finish();
            overridePendingTransition(0, R.anim.push_out_down);
        }
    }

    private void showToast(String message) {
        ToastUtils.showMessage(this, message);
    }

    /**
     * The back key is consumed here so that leaving uses push_out_down, like a successful save;
     * other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, R.anim.push_out_down);
                result = true;
                break;

            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }
}
