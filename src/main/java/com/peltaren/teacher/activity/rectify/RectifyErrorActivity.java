/*
 * Shows a screen where the user reports a problem with a question by choosing one or more
 * error-type tags and/or typing a description, then submits the report. onCreate binds the views
 * and asks the presenter to load the error types, and the presenter's view callbacks show them as
 * tags. Tag taps and text edits update selectedErrorTypes and the input, and each change re-runs
 * refreshSubmitButton. Submit and back both rely on hasContent: submit sends an ErrorSubmitTask
 * built from the selection, the text, the question id and the current user, and back asks for
 * confirmation before discarding anything entered.
 */
package com.peltaren.teacher.activity.rectify;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.activtiy.basemodule.support.KeyboardObserver;
import com.zennotor.common.model.ErrorType;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.HQEditText;
import com.zennotor.common.widget.tagview.TagContainerLayout;
import com.zennotor.common.widget.tagview.TagView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.rectify.errortype.ErrorTypeContract;
import com.peltaren.teacher.activity.rectify.errortype.ErrorTypePresenter;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.task.question.error.submit.ErrorSubmitTask;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RectifyErrorActivity extends BaseAdaptActivity implements ErrorTypeContract.ErrorTypeView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Replaced wholesale by showErrorTypes; tag positions index into this list, so its order must
     * match the tags built from it.
     */
    private List<ErrorType> errorTypes = new ArrayList<>();
    /**
     * Holds the tapped types in tap order, and that order becomes the order of ids in
     * getSelectedTypeIds.
     */
    private List<ErrorType> selectedErrorTypes = new ArrayList<>();

    @BindView(R.id.reload_btn)
    TextView reloadBtn;

    @BindView(R.id.error_view)
    View errorView;

    @BindView(R.id.tags_container)
    TagContainerLayout tagsContainer;

    @BindView(R.id.error_info_text_view)
    HQEditText errorInfoTextView;

    @BindView(R.id.input_count_view)
    TextView inputCountView;

    @BindView(R.id.submit_view)
    TextView submitView;

    @BindView(R.id.content_container)
    LinearLayout contentContainer;

    @BindView(R.id.activity_rectify_error)
    FrameLayout activityRectifyError;

    private ErrorTypeContract.Presenter presenter;
    private String questionId;

    private ErrorSubmitTask submitTask;
    private boolean edited;

    @Override
    public void showData(List<ErrorType> content) {
        // Delivered types go straight to showErrorTypes, which replaces the current list and tags.
        showErrorTypes((List<ErrorType>)content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, otherwise the required views cannot be
        // found.
        setContentView(R.layout.activity_rectify_error);
        super.setupBackButtons();
        ButterKnife.bind(this);
        // Showing the keyboard gives the description field focus with a visible cursor, and hiding
        // it removes both, so the cursor is visible only while the keyboard is up.
        vHelper.setKeyboardListener(new KeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int softKeyboardHeight) {
                errorInfoTextView.requestFocus();
                errorInfoTextView.setCursorVisible(true);

            }
            @Override
            public void onKeyboardHidden() {
                clearInputFocus();
            }
        });
        MobclickAgent.onEvent(this, "10080");
        // Must be created before loadErrorTypes, which calls presenter.load.
        presenter = new ErrorTypePresenter(this, this);
        // A missing extra leaves questionId null, which buildSubmitParams turns into an empty
        // string.
        questionId = getIntent().getStringExtra("question id");
        initTitle();
        loadErrorTypes();
        bindListeners();
    }

    private void clearInputFocus() {
        errorInfoTextView.setCursorVisible(false);
        errorInfoTextView.clearFocus();
    }

    private void initTitle() {
        toolbarTitle.setText("题目纠错");
    }

    private void loadErrorTypes() {
        presenter.load();
    }

    private void bindListeners() {
        // Starts with the cursor hidden and no focus, so the field looks idle until the keyboard
        // appears.
        clearInputFocus();
        errorInfoTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the total length after the edit, not the size of the change,
                // so deletions lower it too.
                inputCountView.setText(s.length() + "");
                refreshSubmitButton();
                edited = true;
            }
        });

        // Scroll the content up while the soft keyboard covers the lower part of the screen
        contentContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs on every layout pass and takes the gap between the root view's
                        // height and the bottom of the visible frame as the covered height. For
                        // example, a 1920 px root with a visible bottom of 1100 gives 820, which
                        // is above 400, so the content scrolls to getScrollTarget. Once the gap
                        // drops to 400 or less, it scrolls back to the top.
                        Rect r = new Rect();
                        contentContainer.getWindowVisibleDisplayFrame(r);
                        int screenHeight = contentContainer.getRootView().getHeight();
                        int heightDifference = screenHeight - r.bottom;
                        if (heightDifference > 400) {
                            contentContainer.scrollTo(0, getScrollTarget());
                        } else {
                            contentContainer.scrollTo(0, 0);
                        }
                    }
                });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFeedback();
            }
        });
    }

    private int getScrollTarget() {
        // Scrolls past the whole tag area plus 49 dp, converted to pixels so the margin has the
        // same physical size on any screen density.
        return tagsContainer.getHeight() + DisplayUtils.dpToPx(this, 49);
    }

    @Override
    public void showLoading() {
        showLoadingWithTip("");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        // INVISIBLE keeps the error view's layout space, unlike GONE.
        errorView.setVisibility(View.INVISIBLE);
    }

    public void showLoadError() {
        ToastUtils.showToast(this, "题目错误类型加载出错");
    }

    @Override
    public void showEmpty() {

    }

    public void showErrorTypes(List<ErrorType> errorTypes) {
        contentContainer.setVisibility(View.VISIBLE);
        this.errorTypes = errorTypes;
        List<String> typeNames = extractTypeNames(errorTypes);
        tagsContainer.setTags(typeNames);
        tagsContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Tag positions match errorTypes indices because setTags received names extracted
                // from errorTypes in the same order.
                TagView childView = (TagView)tagsContainer.getChildAt(position);

                // contains and remove rely on ErrorType equality, so a second tap on the same tag
                // removes it and restores the unselected colours.
                if(selectedErrorTypes.contains(RectifyErrorActivity.this.errorTypes.get(position))){
                    selectedErrorTypes.remove(RectifyErrorActivity.this.errorTypes.get(position));
                    childView.setTagBorderColor(getResources().getColor(R.color.c3_3));
                    childView.setTagTextColor(getResources().getColor(R.color.c2_1));
                    childView.invalidate();
                } else{
                    selectedErrorTypes.add(RectifyErrorActivity.this.errorTypes.get(position));
                    childView.setTagBorderColor(getResources().getColor(R.color.c4_7));
                    childView.setTagTextColor(getResources().getColor(R.color.c4_7));
                    childView.invalidate();
                }

                // Selection changes, like text changes, decide whether the submit button shows its
                // enabled look.
                refreshSubmitButton();
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
    }

    /**
     * Only the background drawable changes; the click listener stays attached, and submitFeedback
     * checks hasContent itself.
     */
    private void refreshSubmitButton() {
        if(hasContent()){
            enableSubmit();
        } else{
            disableSubmit();
        }
    }

    private boolean hasContent() {
        // True when at least one tag is selected or the description is non-empty; whitespace-only
        // text counts as content.
        return selectedErrorTypes.size() > 0 || !TextUtils.isEmpty(errorInfoTextView.getText().toString());
    }

    private void enableSubmit() {
        submitView.setBackground(getResources().getDrawable(R.drawable.clickable_orange_rectangle_3dp_corner));
    }

    private void disableSubmit() {
        submitView.setBackground(getResources().getDrawable(R.drawable.gray_rectangle_3dp_corner));
    }

    private List<String> extractTypeNames(List<ErrorType> errorTypes) {
        List<String> names = new ArrayList<>();
        for(ErrorType errorType : errorTypes){
            names.add(errorType.getName());
        }
        return names;
    }

    @Override
    public void hideList() {
        contentContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showList() {
        contentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(HttpResult errorResult) {
        ToastUtils.showToast(this, errorResult.getMessage());
    }

    @OnClick({ R.id.reload_btn })
    public void onClick() {
        presenter.load();
    }

    private void submitFeedback() {
        // With nothing selected and no text, the tap does nothing.
        if(hasContent()){
            submitTask = new ErrorSubmitTask(this, new TaskCallback() {

                @Override
                public void onTaskStart(TaskCallback taskCallback) {
                   RectifyErrorActivity.this.showLoading();
                }

                @Override
                public void onTaskComplete(TaskCallback taskCallback, Object result, Exception e) {
                    // The result is cast to HttpResult before it is passed on.
                    showSubmitResult(taskCallback, (HttpResult) result, e);
                }

                @Override
                public void onCancel() {
                    RectifyErrorActivity.this.hideLoading();
                }

                public void showSubmitResult(TaskCallback<HttpResult> taskCallback, HttpResult result, Exception e) {
                    RectifyErrorActivity.this.hideLoading();
                    // A null result is reported as a network error. A non-null result either
                    // finishes the screen on success or leaves it open so the user can submit
                    // again.
                    if (result != null) {
                        if (result.isSuccess()) {
                            ToastUtils.showToast(getApplicationContext(), "感谢您的反馈");
                            RectifyErrorActivity.this.finish();
                        } else {
                            ToastUtils.showToast(getApplicationContext(), "提交失败,请重试");
                        }
                    } else {
                        ToastUtils.showToast(getApplicationContext(), RectifyErrorActivity.this.getString(R.string.network_error));
                    }
                }

            }, buildSubmitParams());
            submitTask.execute();
        }
    }

    private ErrorSubmitTask.Params buildSubmitParams() {
        User currentUser = SettingsManager.getInstance().getUser();
        // A null or empty question id and a missing user are all sent as empty strings rather than
        // null.
        ErrorSubmitTask.Params params = new ErrorSubmitTask.Params(
                TextUtils.isEmpty(questionId) ? "" : questionId,
                getSelectedTypeIds(),
                errorInfoTextView.getText().toString(),
                currentUser == null ? "" : currentUser.phone,
                currentUser == null ? "" : currentUser.name
        );
        return params;
    }

    // Comma-separated types of the selected errors
    private String getSelectedTypeIds() {
        // If types 2 and then 5 are selected, the loop builds "2,5," and the trailing comma is cut
        // to give "2,5". With none selected, the result is the empty string.
        String ids = "";

        for(ErrorType type : selectedErrorTypes){
            ids += (type.getType() + ",");
        }

        return selectedErrorTypes.size() > 0 ? ids.substring(0, ids.length() - 1) : ids;
    }

    @Override
    @OnClick({ R.id.image_back })
    public void onSafeBack() {
        // Any selection or text triggers a confirmation; of its two buttons, only the second
        // closes the screen, and the first does nothing here.
        if(hasContent()){
            ConfirmDialog.create(this, "是否放弃本次编辑", "取消", "确定",
                    new ConfirmDialog.OnFirstButtonClickListener() {
                        @Override
                        public void onFirstClick() {

                        }
                    }, new ConfirmDialog.OnSecondButtonClickListener() {
                        @Override
                        public void onSecondClick() {
                            RectifyErrorActivity.this.finish();
                        }
                    });
        } else{
            finish();
        }
    }
}
