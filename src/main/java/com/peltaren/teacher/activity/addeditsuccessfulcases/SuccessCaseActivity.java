/*
 * Screen for creating or editing one success case, with a title field and a content field. It is
 * the view half of SuccessCaseContract. User actions and the back key go to
 * SuccessCasePresenterImpl, which reads and writes the inputs through the setters and getters
 * here. The presenter also drives the loading dialog, the toasts and the confirm dialogs. The
 * delete button is hidden when no case id came with the launch intent.
 */
package com.peltaren.teacher.activity.addeditsuccessfulcases;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.HQEditTextArea;
import com.zennotor.common.widget.HQScrollView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

public class SuccessCaseActivity extends BaseAdaptActivity implements SuccessCaseContract.SuccessCaseView {
    @BindView(R.id.title_et)
    EditText titleEt;
    @BindView(R.id.content_eta)
    HQEditTextArea contentEt;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.scroll_view)
    HQScrollView scrollView;

    SuccessCaseContract.SuccessCasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SuccessCasePresenterImpl(this);
        setContentView(R.layout.activity_teach_success_case);
        // Binding must happen before bindData, which writes into titleEt and contentEt; loadData
        // must run before bindData so the model holds the intent values that bindData shows.
        ButterKnife.bind(this);
        presenter.loadData();
        presenter.bindData();
        AppUtils.setupHideKeyboard(scrollView, this);
    }

    /**
     * 按钮点击
     */
    @OnClick({R.id.back, R.id.save, R.id.delete})
    public void onClick(View view) {
        // Delete goes through a confirm dialog first, while back and save go straight to the
        // presenter.
        switch (view.getId()) {
            case R.id.back:
                presenter.onBack();
                break;
            case R.id.save:
                presenter.onSave();
                break;
            case R.id.delete:
                showDeleteConfirm();
                break;
            default:
                break;
        }
    }

    /**
     * 设置标题
     */
    @Override
    public void setTitleInput(String title) {
        titleEt.setText(title);
    }

    /**
     * 设置内容
     */
    @Override
    public void setContentInput(String content) {
        contentEt.setText(content);
    }

    /**
     * 设置删除按钮可见性
     */
    @Override
    public void setDeleteVisible(boolean show) {
        // GONE also frees the button's space in the layout, unlike INVISIBLE.
        if (show) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }
    }

    /**
     * 获取标题输入
     */
    @Override
    public String getTitleInput() {
        return titleEt.getText().toString();
    }

    /**
     * 获取内容输入
     */
    @Override
    public String getContentInput() {
        return contentEt.getText().toString();
    }

    /**
     * 显示toast
     */
    @Override
    public void showToast(String toast) {
        ToastUtils.showToast(this, toast);
    }

    /**
     * 显示退出确认框
     */
    @Override
    public void showExitConfirm() {
        // Only the second button gets a listener; it closes the screen without saving.
        ConfirmDialog.create(SuccessCaseActivity.this,
                getString(R.string.warn_exit_editing), "取消", "确定", null,
                new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        finish();
                    }
                });
    }

    /**
     * 显示删除确认框
     */
    public void showDeleteConfirm() {
        ConfirmDialog.create(SuccessCaseActivity.this,
                getString(R.string.warn_delete), "取消", "确定", null,
                new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        // Confirming starts the delete request through the presenter; the screen
                        // closes later in onTaskResult if the request succeeds.
                        presenter.onDelete();
                    }
                });
    }

    /**
     * 显示loadling
     */
    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * 隐藏loading
     */
    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * 按键消息处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isEventConsumed;
        // Back goes to the presenter, which may cancel a request or ask for confirmation; other
        // keys get default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            isEventConsumed = presenter.handleKeyDown(keyCode,event);
        }else {
            isEventConsumed = handleKeyDown(keyCode,event);
        }
        return isEventConsumed;
    }

    @Override
    public void onDestroy() {
        // Cancels the requests registered for this activity before the base teardown runs.
        presenter.cancelRequests();
        super.onDestroy();
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Calls super.onKeyDown directly and skips the override above, so the presenter's fallback
        // to default handling does not loop back into presenter.handleKeyDown.
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public Activity getActivity() {
        // Gives the presenter a Context for strings, keyboard hiding and request tracking.
        return this;
    }
}
