/*
 * Loads the teacher's certification summary with CertificationInfoTask, converts it to a
 * Certification model and writes one status line per item. The model is kept in a field and is the
 * only data passed on when a row is tapped, so rows do nothing until the first load succeeds.
 * Between onCreate and onDestroy the activity listens on the default EventBus for plain String
 * events, and it reloads the whole summary when one of two names arrives. Every load shows a
 * loading dialog that is hidden on completion or cancel.
 */
package com.peltaren.teacher.activity.certification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.certification.item.EducationActivity;
import com.peltaren.teacher.activity.certification.item.IdentifyActivity;
import com.peltaren.teacher.activity.certification.item.TeacherLicenseActivity;
import com.peltaren.teacher.activity.certification.othercertification.OtherCertificationActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.certification.Certification;
import com.peltaren.teacher.task.teacher.certification.summary.CertificationInfo;
import com.peltaren.teacher.task.teacher.certification.summary.CertificationInfoTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资质认证: the state of the real-name, education and teacher-licence certifications and the
 * other proofs, each opening its own screen. Reloads when one of them is saved.
 */
public class CertificationActivity extends BaseAdaptActivity implements View.OnClickListener {

    private TextView identifyStatus;
    private TextView educationStatus;
    private TextView licenseStatus;
    private TextView otherStatus;
    /**
     * Null until the first successful load; each later success replaces it whole, with nothing
     * merged from the previous value.
     */
    private Certification certification;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CertificationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        setupBackButtons();
        identifyStatus = (TextView) findViewById(R.id.certification_identify_status);
        educationStatus = (TextView) findViewById(R.id.certification_education_status);
        licenseStatus = (TextView) findViewById(R.id.certification_license_status);
        otherStatus = (TextView) findViewById(R.id.certification_other_status);
        findViewById(R.id.certification_identify).setOnClickListener(this);
        findViewById(R.id.certification_education).setOnClickListener(this);
        findViewById(R.id.certification_license).setOnClickListener(this);
        findViewById(R.id.certification_other).setOnClickListener(this);
        // Registration lasts until onDestroy unregisters it, so the bus stops calling this
        // activity once it is gone.
        EventBus.getDefault().register(this);
        loadCertification();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Every String posted on the default bus arrives here; only these two names trigger a
        // reload, and any other string is ignored. It runs on the main thread, so starting a task
        // and later touching views needs no extra switch.
        if (event.equals("certificationChanged") || event.equals("profileChanged")) {
            loadCertification();
        }
    }

    private void loadCertification() {
        new CertificationInfoTask(this, new TaskCallback<CertificationInfo>() {
            @Override
            public void onTaskStart(TaskCallback<CertificationInfo> task) {
                showLoadingDialog();
            }

            @Override
            public void onTaskComplete(TaskCallback<CertificationInfo> task, CertificationInfo result, Exception e) {
                hideLoadingDialog();
                // showError runs on every completion, with e possibly null. The views only change
                // when isSuccess accepts the result, so a failed reload leaves the previous model
                // and status texts in place.
                showError(e);
                if (CertificationInfo.isSuccess(result)) {
                    certification = result.convertToModel();
                    showCertification();
                }
            }

            @Override
            public void onCancel() {
                hideLoadingDialog();
            }
        }).execute();
    }

    private void showCertification() {
        identifyStatus.setText(statusText(certification.getIdCard().getStatus()));
        educationStatus.setText(statusText(certification.getEducation().getStatus()));
        licenseStatus.setText(statusText(certification.getTeachingLicense().getStatus()));
        // The other proofs have no review state, so this line shows only how many images are held;
        // for example, 3 images fill certification_other_count with 3.
        otherStatus.setText(getString(R.string.certification_other_count, certification.getOtherImage().size()));
    }

    /** -1 not submitted, 0 under review, 1 refused, 2 passed. */
    private String statusText(int status) {
        switch (status) {
            case 0:
                return getString(R.string.certification_reviewing);
            case 1:
                return getString(R.string.certification_failed);
            case 2:
                return getString(R.string.certification_passed);
            // Any value outside 0 to 2, including -1, reads as not submitted.
            default:
                return getString(R.string.certification_not_submitted);
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing opens before the certification has loaded: the screens need its current state.
        if (certification == null) {
            return;
        }
        switch (v.getId()) {
            // Each item screen receives the whole model, except the other-proofs screen, which
            // only gets its image list.
            case R.id.certification_identify:
                IdentifyActivity.launch(this, certification);
                break;
            case R.id.certification_education:
                EducationActivity.start(this, certification);
                break;
            case R.id.certification_license:
                TeacherLicenseActivity.launch(this, certification);
                break;
            case R.id.certification_other:
                OtherCertificationActivity.start(this, certification.getOtherImage());
                break;
            default:
                break;
        }
    }
}
