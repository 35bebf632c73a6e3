/*
 * Screen for editing the user's one-line introduction. It shows the text passed at launch, and on
 * save it checks that the text is non-empty and changed before handing it to EditOneWordPresenter.
 * The presenter runs the update through EditOneWordModel and calls back onSaveSuccess or
 * showErrorMessage. On success the User held by SettingsManager is updated and a "profileChanged"
 * event is posted before the screen closes. When onSafeBack runs with unsaved edits, it asks for
 * confirmation first.
 */
package com.peltaren.teacher.activity.addeditoneword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.activtiy.basemodule.basewidget.DebouncedClickListener;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.HQEditTextArea;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.user.User;

import org.greenrobot.eventbus.EventBus;

public class EditOneWordActivity extends BaseActivity {
    @BindView(R.id.content_eta)
    HQEditTextArea contentEta;

    private String originalWord;
    EditOneWordPresenter presenter;

    protected String getDefaultTitle() {
        return "一句话简介";
    }

    /**
     * The extra key written here must match the one initViews reads back.
     */
    public static void launch(Context context,String defaultWord) {
        Intent intent = new Intent(context, EditOneWordActivity.class);
        intent.putExtra("DEFAULT_ONE_WORD",defaultWord);
        context.startActivity(intent);
    }

    @Override
    protected CharSequence getTitleText() {
        return getDefaultTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViews, which writes to contentEta.
        ButterKnife.bind(this);
        // The presenter constructor links the model back to the presenter, so results from the
        // model reach this activity.
        this.presenter = new EditOneWordPresenter(this,new EditOneWordModel(this));
        initViews();
    }

    private void initViews() {
        // originalWord is kept as the baseline for isContentChanged in both the save and the back
        // handling.
        originalWord = getIntent().getStringExtra("DEFAULT_ONE_WORD");
        contentEta.setText(originalWord);
        vHelper.showToolBar();
        vHelper.setToolBarRightText("保存", new DebouncedClickListener() {
            @Override
            protected void onValidClick(View view) {
                // Any exception from validateInput is shown as a toast with its message, and
                // nothing is sent.
                try {
                    validateInput();
                    if (isContentChanged()) {
                        // Loading stays up until showErrorMessage hides it or onSaveSuccess closes
                        // the screen.
                        vHelper.showLoading();
                        presenter.save(contentEta.getText().toString());
                    }else {
                        vHelper.showToast(getString(R.string.error_no_edit_changed));
                    }
                } catch (Exception e) {
                    vHelper.showToast(e.getMessage());
                }
            }
        });

    }

    public void onSaveSuccess() {
        // Writes the saved text into the User held by SettingsManager, so later reads of it see
        // the new introduction without another request.
        User user = SettingsManager.getInstance().getUser();
        user.introduction = contentEta.getText().toString();
        SettingsManager.getInstance().setUser(user);
        // Posts the plain string "profileChanged" on the default EventBus for any subscriber of
        // String events.
        EventBus.getDefault().post("profileChanged");
        vHelper.showToast("保存成功");
        finish();
    }

    public void showErrorMessage(String message) {
        vHelper.hideLoading();
        vHelper.showToast(message);
    }

    @Override
    protected void onSafeBack() {
        // With unsaved edits a confirm dialog appears, and only its second button closes the
        // screen, through ConfirmFinishListener.
        if (isContentChanged()) {
            ConfirmDialog.createSimple(this, "确定放弃本次编辑？", ConfirmFinishListener.create(this));
        } else {
            finish();
        }
    }

    /**
     * It only returns true when it returns at all; the empty case is signalled by the exception,
     * whose message the save handler shows.
     */
    private boolean validateInput() throws Exception {
        if (TextUtils.isEmpty(contentEta.getText())) {
            throw new Exception("请输入一句话简介");
        }
        return true;
    }

    private boolean isContentChanged() {
        return !PathBuilder.isEqual(contentEta.getText(), originalWord);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_one_word;
    }
}
