/*
 * Shows and submits the teacher-license item of a certification, where the only input is an image.
 * onCreate sets the layout and calls the inherited initViews, then loadCertification applies the
 * license status and shows the error text for status 1. Change detection depends only on whether a
 * new image was chosen. submit sends an image id through UpdateTeacherLicenseTask and calls
 * saveAndExit on success, while saveToSettings stores nothing locally.
 */
package com.peltaren.teacher.activity.certification.item;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.certification.Certification;
import com.peltaren.teacher.task.teacher.certification.createTeacherLicense.UpdateTeacherLicenseTask;

/**
 * 继承BaseCertificationItemActivity
 * 该界面用于自认证-教师资格证上传
 */

public class TeacherLicenseActivity extends BaseCertificationItemActivity {

    /**
     * 启动Activity
     */
    public static void launch(Activity activity, Certification c) {
        Intent intent = new Intent(activity, TeacherLicenseActivity.class);
        intent.putExtra("CERTIFICATION_DATA", c);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_license);
        // There is no ButterKnife.bind call, since this screen declares no bound views of its own.
        super.initViews();
        loadCertification();
    }

    private void loadCertification() {
        // A missing license maps to -1 before applyStatus; only status 1 fills failedReasonTv.
        int status = certification.getTeachingLicense() == null ? -1
                : certification.getTeachingLicense().getStatus();
        super.applyStatus(status);
        if(status == 1){//驳回
            failedReasonTv.setText(certification.getTeachingLicense().getErrorMsg());
        }

    }

    /**
     * 基类调用的方法:来判断是否更改有过动作
     */
    @Override
    boolean isModified() {
        // Only a newly chosen image counts as a change, because there are no text fields to
        // compare.
        return imageChanged;
    }

    /**
     * 验证图片是否存在的方法
     */
    @Override
    void validate() throws Exception {
        // Unlike IdentifyActivity, the existing-image check looks at the stored image id, not its
        // URL. With a new image chosen this check passes, and isModified then returns true.
        if(!imageChanged && TextUtils.isEmpty(certification.getTeachingLicense().getTeachingCertificateImage().getId())){
            throw new Exception("请上传您的教师资格证照片");
        }else if(!isModified()){
            throw new Exception("尚未进行内容编辑");
        }
    }

    /**
     * 提交做的工作
     */
    @Override
    void submit(String imgId) {
        //优先使用刚上传的图片ID
        if (TextUtils.isEmpty(imgId)) {
            // With no id passed, the stored license image id is used instead.
            imgId = certification.getTeachingLicense().getTeachingCertificateImage().getId();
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
                // Same order as in IdentifyActivity: the dialog is hidden and the error shown
                // before success is checked.
                hideLoadingDialog();
                showError(exception);
                if (HttpResult.isSuccess(result)) {
                    ToastUtils.showToast(TeacherLicenseActivity.this,
                            "保存成功");
                    saveAndExit();
                }
            }
        };
        // Only the image id goes into the request, not the certification object.
        new UpdateTeacherLicenseTask(this,callback,imgId).execute();
    }

    /**
     * 修改数据
     */
    @Override
    void saveToSettings() {
        //什么都不干在这里
    }

    @Override
    String getImageUrl() {
        return  certification.getTeachingLicense().getTeachingCertificateImage().getImgUrl();
    }
}
