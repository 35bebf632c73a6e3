/*
 * Hosts the screen for editing the teacher's teaching-feature text and acts as the view half of a
 * view–presenter pair. It builds a TeachingFeaturePresenterImpl on itself and forwards the back
 * key and the back and save buttons to it. It exposes the text area, toasts, a loading dialog and
 * an exit confirmation for the presenter to call back into. The presenter decides whether to
 * leave, confirm or save.
 */
package com.peltaren.teacher.activity.addeditteachingfeatures;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.HQEditTextArea;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

/**
 * "编辑教学特点" 页面的 Activity 页.
 */
public class TeachingFeatureActivity extends BaseAdaptActivity implements TeachingFeatureContract.TeachingFeatureView {
    @BindView(R.id.content_eta)
    HQEditTextArea contentEt;
    TeachingFeatureContract.TeachingFeaturePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TeachingFeaturePresenterImpl(this);
        setContentView(R.layout.activity_teach_feature);
        ButterKnife.bind(this);
        presenter.loadIntentData();
        presenter.showOriginContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return presenter.handleKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.back, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                presenter.onBackClick();
                break;
            case R.id.save:
                presenter.onSaveClick();
                break;
        }
    }

    @Override
    public String getContent() {
        return contentEt.getText().toString();
    }

    @Override
    public void setContent(String feature) {
        contentEt.setText(feature);
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(TeachingFeatureActivity.this, msg);
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void dismissProgress() {
        hideLoadingDialog();
    }

    @Override
    public Activity getActivity() {
        return TeachingFeatureActivity.this;
    }

    @Override
    public void showExitConfirm() {
        ConfirmDialog.create(TeachingFeatureActivity.this, getString(R.string.warn_exit_editing), "取消",
                "确定", null, new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        finish();
                    }
                });
    }
}
