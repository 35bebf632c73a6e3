/*
 * Shows and submits the real-name identity item of a certification: a name field and an ID-number
 * field, filled from the stored user and the certification's ID card record. onCreate binds the
 * views, then loadCertification picks a display state from the ID card status, either locking the
 * fields with a masked number or leaving them editable. The inherited flow relies on validate,
 * isModified, submit and saveToSettings. submit sends the field text and an image id through
 * UploadIDCardTask, and after a successful result the name is written back to the stored user and
 * a profile-change event is posted.
 */
package com.peltaren.teacher.activity.certification.item;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.certification.Certification;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.task.teacher.certification.createId.UploadIDCardTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 认证当中的实名认证子项界面并显示
 */
public class IdentifyActivity extends BaseCertificationItemActivity {

    @BindView(R.id.certificate_identify_name_et)
    EditText certificateIdentifyNameEt;
    @BindView(R.id.certificate_identify_id_number_et)
    EditText certificateIdentifyIdNumberEt;

    /**
     * 启动Activity
     */
    public static void launch(Activity activity, Certification c) {
        // The certification goes on the Intent under the key CERTIFICATION_DATA, the same key
        // TeacherLicenseActivity.launch uses.
        Intent intent = new Intent(activity, IdentifyActivity.class);
        intent.putExtra("CERTIFICATION_DATA", c);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify);
        // Binding has to come after setContentView and before loadCertification, because every
        // state method touches both EditTexts.
        ButterKnife.bind(this);
        initViews();
        loadCertification();
    }

    private void loadCertification() {
        fillFromSettings();
        //设置 状态小红条
        int status = certification.getIdCard() == null ? -1 : certification.getIdCard().getStatus();
        super.applyStatus(status);

        // Statuses 0 and 2 lock both fields and show the masked number. Status 1 unlocks them and
        // shows the error text plus the full number. Any other value only unlocks them.
        switch (status) {
            case 0:
                showReviewingState();
                break;
            case 1:
                showFailedState();
                break;
            case 2:
                showPassedState();
                break;
            default:
                showEditableState();
                break;
        }
    }

    private void fillFromSettings() {
        User user = SettingsManager.getInstance().getUser();
        // Only the name is prefilled here; the ID-number field gets text only from the reviewing,
        // failed or passed state.
        certificateIdentifyNameEt.setText(user.realName);
    }

    private void showEditableState() {
        certificateIdentifyNameEt.setEnabled(true);
        certificateIdentifyIdNumberEt.setEnabled(true);
    }

    private void showReviewingState() {//修改显示账号
        certificateIdentifyNameEt.setEnabled(false);
        certificateIdentifyIdNumberEt.setEnabled(false);
        String account = maskIdNumber(certification.getIdCard().getIdCardNumber());
        certificateIdentifyIdNumberEt.setText(account);
    }

    private void showFailedState() {
        failedReasonTv.setText(certification.getIdCard().getErrorMeg());
        certificateIdentifyNameEt.setEnabled(true);
        certificateIdentifyIdNumberEt.setEnabled(true);
        certificateIdentifyIdNumberEt.setText(certification.getIdCard().getIdCardNumber());
    }

    private void showPassedState() {
        certificateIdentifyNameEt.setEnabled(false);
        certificateIdentifyIdNumberEt.setEnabled(false);
        String account = maskIdNumber(certification.getIdCard().getIdCardNumber());
        certificateIdentifyIdNumberEt.setText(account);
    }

    /**
     * 显示身份证账号，首位保留， 中间的用*代替，尾号不变
     */
    private String maskIdNumber(String idNumber) {
        // Keeps the first and last characters and replaces each one between with '*', so "123456"
        // gives "1****6" (6 - 2 = 4 stars); null, or a string of two characters or fewer, comes
        // back unchanged.
        String masked = idNumber;
        if (masked != null && masked.length() > 2) {
            StringBuffer result = new StringBuffer();
            result.append(masked.substring(0, 1));
            for (int i = 0; i < masked.length() - 2; i++) {
                result.append("*");
            }
            masked = result.append(masked.substring(masked.length() - 1, masked.length())).toString();
        }
        return masked;
    }

    /**
     * 提交认证请求
     */
    @Override
    protected void submit(String imageId) {
        // An empty id falls back to the image id already stored on the ID card record.
        if (TextUtils.isEmpty(imageId)) {
            imageId = certification.getIdCard().getIdCardImage().getId();
        }
        //设置回调函数
        TaskCallback callback = new TaskCallback() {

            @Override
            public void onCancel() {
                hideLoadingDialog();
            }

            @Override
            public void onTaskStart(TaskCallback taskCallback) {
                // ignore
            }

            @Override
            public void onTaskComplete(TaskCallback taskCallback, Object o, Exception e) {
                handleResult(taskCallback, (HttpResult) o, e);
            }

            public void handleResult(TaskCallback<HttpResult> callback,
                                     HttpResult result, Exception exception) {
                // The dialog is hidden and the exception handed to showError before success is
                // checked, so a failed request still clears the loading state; saveAndExit runs
                // only when HttpResult.isSuccess accepts the result.
                hideLoadingDialog();
                showError(exception);
                if (HttpResult.isSuccess(result)) {
                    ToastUtils.showToast(IdentifyActivity.this,
                            "保存成功");
                    saveAndExit();
                }
            }
        };
        UploadIDCardTask.Param param = new UploadIDCardTask.Param();
        param.name = certificateIdentifyNameEt.getText().toString();
        param.idNumber = certificateIdentifyIdNumberEt.getText().toString();
        param.imageId = imageId;
        new UploadIDCardTask(this, callback, param).execute();
    }

    /**
     * A newly chosen image alone counts as a change. Text fields are compared only while enabled,
     * because a locked ID field shows the masked number, which would not match the stored one.
     */
    @Override
    protected boolean isModified() {
        //修改了图片-是
        if (imageChanged) {
            return true;
        }
        //修改了名字-非空
        if (certificateIdentifyNameEt.isEnabled()) {
            String real_name = SettingsManager.getInstance().getUser().realName;
            String name = certificateIdentifyNameEt.getText().toString();
            // Null on either side is treated as an empty string, so a missing stored name and an
            // empty field compare equal.
            real_name = real_name == null ? "" : real_name;
            name = name == null ? "" : name;
            if (!name.equals(real_name)) {
                return true;
            }
        }
        if (certificateIdentifyIdNumberEt.isEnabled()) {
            String number = certificateIdentifyIdNumberEt.getText().toString();
            number = (number == null ? "" : number);
            String idNumber = certification.getIdCard().getIdCardNumber();
            idNumber = idNumber == null ? "" : idNumber;
            if (!number.equals(idNumber)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks run in this order, and the first failure throws with its message: name, ID number, an
     * existing image (skipped when a new one was chosen), and finally that something changed.
     */
    @Override
    protected void validate() throws Exception {
        if (TextUtils.isEmpty(certificateIdentifyNameEt.getText())) {
            throw new Exception("请输入真实姓名");
        } else if (TextUtils.isEmpty(certificateIdentifyIdNumberEt.getText())) {
            throw new Exception("请输入身份证号");
        } else if (!imageChanged && TextUtils.isEmpty(certification.getIdCard().getIdCardImage().getImgUrl())) {
            throw new Exception("请上传手持身份证照片");
        }
        if (!isModified()) {
            throw new Exception("尚未进行内容编辑");
        }
    }

    @Override
    String getImageUrl() {
        return certification.getIdCard().getIdCardImage().getImgUrl();
    }

    //修改数据的方法：把修改后的数据保存在用户数据库中
    @Override
    public void saveToSettings() {
        User user = SettingsManager.getInstance().getUser();
        // The entered name overwrites both name and realName, so later fillFromSettings and
        // isModified calls compare against this value.
        user.name = certificateIdentifyNameEt.getText().toString();
        user.realName = user.name;
        SettingsManager.getInstance().setUser(user);
        // Subscribers on the default EventBus receive the plain string "profileChanged".
        EventBus.getDefault().post("profileChanged");
    }
}
