/*
 * Education certification screen: a degree picker, school and major fields, and the proof photo
 * handled by the base class. The stored review status decides whether the fields can be edited.
 * The form is read into a fresh User and compared with a snapshot taken at open time to detect
 * edits. Saving sends the degree id, school, major and image id through UpdateEducationTask. On
 * success it copies the three fields into the cached settings user and posts "profileChanged" and
 * then "certificationChanged" before closing.
 */
package com.peltaren.teacher.activity.certification.item;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.e.Education;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.HQEditText;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.pickers.EducationPickerActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.certification.Certification;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.task.teacher.certification.createEducation.UpdateEducationTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 学历认证项页面
 */
public class EducationActivity extends BaseCertificationItemActivity {
    User originalUser;
    @BindView(R.id.certificate_education_degree_tv)
    TextView certificateEducationDegreeTv;
    @BindView(R.id.certificate_education_degree_right_arrow_iv)
    ImageView certificateEducationDegreeRightArrowIv;
    @BindView(R.id.certificate_school_et)
    HQEditText certificateSchoolEt;
    @BindView(R.id.certificate_major_et)
    HQEditText certificateMajorEt;

    public static void start(
                    Activity activity,
                    final Certification certification) {
        Intent intent = new Intent(
                activity,
                EducationActivity.class
        );
        intent.putExtra("CERTIFICATION_DATA", certification);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding and initViews, and the bound views must exist
        // before status is applied. The snapshot is taken after the fields are filled from the
        // same settings user.
        this.setContentView(R.layout.activity_education);
        ButterKnife.bind(this);
        super.initViews();
        this.loadCertification();
        this.fillFromSettings();
        this.snapshotUser();
    }

    /**
     * Shadows nothing in the base: the base's private loader already set certification in
     * super.onCreate. This one applies the status to both the shared widgets and the education
     * fields.
     */
    private void loadCertification() {
        int status;
        if (certification.getEducation() == null) {
            // No education record means nothing was submitted yet: -1 falls into the editable
            // default. getImageUrl is reached only for statuses 0 to 2, which come only from a
            // non-null record.
            status = -1;
        } else {
            status = certification.getEducation().getStatus();
        }
        super.applyStatus(status);
        switch (status) {
            case 0:
                this.showReviewingState();
                break;
            case 1:
                this.showFailedState();
                break;
            case 2:
                this.showPassedState();
                break;
            default:
                this.showEditableState();
                break;
        }
    }

    /**
     * The degree arrow is not changed here; only the reviewing and passed states hide it.
     */
    private void showEditableState() {
        this.certificateEducationDegreeTv.setEnabled(true);
        this.certificateSchoolEt.setEnabled(true);
        this.certificateMajorEt.setEnabled(true);
    }

    private void showReviewingState() {
        this.certificateEducationDegreeTv.setEnabled(false);
        this.certificateEducationDegreeRightArrowIv.setVisibility(
                View.GONE
        );
        this.certificateSchoolEt.setEnabled(false);
        this.certificateMajorEt.setEnabled(false);
    }

    private void showFailedState() {
        // Safe to dereference here, because status 1 was read from a non-null education record.
        this.failedReasonTv.setText(certification.getEducation()
                .getErrorMsg());
        this.certificateEducationDegreeTv.setEnabled(true);
        this.certificateSchoolEt.setEnabled(true);
        this.certificateMajorEt.setEnabled(true);
    }

    private void showPassedState() {
        this.certificateEducationDegreeTv.setEnabled(false);
        this.certificateEducationDegreeRightArrowIv.setVisibility(
                View.GONE
        );
        this.certificateSchoolEt.setEnabled(false);
        this.certificateMajorEt.setEnabled(false);
    }

    /**
     * 从Settings中加载用户信息
     */
    private void fillFromSettings() {
        final User user = SettingsManager.getInstance().getUser();
        // The degree is shown by its display name. readForm later maps that text back with
        // getEnumByUIName.
        this.certificateEducationDegreeTv.setText(user.education
                .getUIName());
        this.certificateSchoolEt.setText(user.graduateSchool);
        this.certificateMajorEt.setText(user.major);
    }

    /**
     * 保存打开时User对象快照
     */
    private void snapshotUser() {
        // Copies the three compared fields into a separate User, so later changes to the settings
        // user do not alter the baseline.
        this.originalUser = new User();
        final User user = SettingsManager.getInstance().getUser();
        this.originalUser.education = user.education;
        this.originalUser.graduateSchool = user.graduateSchool;
        this.originalUser.major = user.major;
    }

    @Override
    boolean isModified() {
        final User user = this.readForm();
        // Example: the school was "A" at open and now reads "B", so the result is true. With all
        // three fields unchanged, a new photo alone still makes it true.
        return !user.education.equals(this.originalUser.education) ||
                !user.graduateSchool.equals(this.originalUser.graduateSchool) ||
                !user.major.equals(this.originalUser.major) ||
                this.imageChanged;
    }

    @Override
    void validate() throws Exception {
        final User user = this.readForm();
        // Checks run in order and the first failure's message becomes the toast. A degree text
        // with no matching enum shows up as null or Education.NULL.
        if (user.education == null || user.education == Education.NULL) {
            throw new Exception("请设置学历");
        }
        if (TextUtils.isEmpty(user.graduateSchool)) {
            throw new Exception("请输入院校");
        }
        if (TextUtils.isEmpty(user.major)) {
            throw new Exception("请输入专业");
        }
        // Without a new photo, a stored image URL must already exist. This also guarantees that
        // submit can reuse the stored image id.
        if (this.imageChanged == false &&
                (this.certification.getEducation() == null ||
                TextUtils.isEmpty(
                        this.certification.getEducation()
                                .getEducationImage()
                                .getImgUrl()
                ))) {
            throw new Exception("请上传可以证明您学历的照片");
        }
        // Rejects a save with no edits, even when everything above is valid.
        if (!this.isModified()) {
            throw new Exception("尚未进行内容编辑");
        }
    }

    @Override
    String getImageUrl() {
        return this.certification.getEducation()
                .getEducationImage().getImgUrl();
    }

    /**
     * 读取填写的内容
     */
    @NonNull
    private User readForm() {
        // Builds a new, unsaved User from the current widget text on every call.
        User user = new User();
        user.education =
                Education.getEnumByUIName(this.certificateEducationDegreeTv
                        .getText().toString());
        user.graduateSchool =
                this.certificateSchoolEt.getText().toString();
        user.major = this.certificateMajorEt.getText().toString();
        return user;
    }

    @Override
    void submit(final String imageId) {
        // An empty or null imageId means no new upload, so the id of the image already on record
        // is sent again.
        String image = TextUtils.isEmpty(imageId) ? this.certification.getEducation().getEducationImage().getId() :
                imageId;
        TaskCallback callback = new TaskCallback() {
            @Override
            public void onCancel() {
                EducationActivity.this.hideLoadingDialog();
            }

            @Override
            public void onTaskComplete(
                            TaskCallback task,
                            Object result, Exception exception) {
                this.handleResult(task, (HttpResult) result, exception);
            }

            @Override
            public void onTaskStart(TaskCallback task) {

            }

            public void handleResult(
                            TaskCallback<HttpResult> task,
                            HttpResult result,
                            Exception exception) {
                // The dialog closes on every outcome. Only a successful result leads to the toast,
                // the settings update and closing.
                EducationActivity.this.hideLoadingDialog();
                EducationActivity.this.showError(exception);
                if (HttpResult.isSuccess(result)) {
                    ToastUtils.showToast(
                            EducationActivity.this, "保存成功"
                    );
                    EducationActivity.this.saveAndExit();
                }
            }
        };
        UpdateEducationTask.Param param =
                new UpdateEducationTask.Param();
        User user = this.readForm();
        // The degree is sent as its interface id turned into a String.
        param.education = "" + user.education.getInterfaceID();
        param.school = user.graduateSchool;
        param.major = user.major;
        param.imageId = image;

        new UpdateEducationTask(this, callback, param).execute();
    }

    @OnClick(R.id.certificate_education_degree_tv)
    public void selectEducationDegree() {
        Intent intent = new Intent(
                this, EducationPickerActivity.class);
        // Passes the currently shown degree text to the picker under "education".
        intent.putExtra("education", this.certificateEducationDegreeTv.getText());
        this.overridePendingTransition(
                R.anim.dialog_enter,
                0
        );
        startActivityForResult(intent, 8108);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 8108:
                    // The picker returns the chosen degree's display text under "education";
                    // readForm maps it back to the enum.
                    this.certificateEducationDegreeTv.setText(data
                            .getStringExtra("education"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void saveToSettings() {
        // Only degree, school and major are copied onto the cached user before it is written back.
        User user = this.readForm();
        User settingsUser = SettingsManager.getInstance().getUser();
        settingsUser.education = user.education;
        settingsUser.graduateSchool = user.graduateSchool;
        settingsUser.major = user.major;

        SettingsManager.getInstance().setUser(settingsUser);
        // 广播事件
        EventBus.getDefault().post("profileChanged");
    }
}
