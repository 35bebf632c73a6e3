/*
 * Lets a teacher write or change the evaluation of one homework, and for provide type 2 also pick
 * one tag. onCreate wires a presenter and model to this activity, reads the intent extras and sets
 * the first view state; for type 2 the form stays hidden until the tag request ends in
 * showEvaluateTags or showLoadError. Saving goes from view to presenter to model, and results come
 * back through onSaveSuccess or showSaveError. isEdited compares the current input with the
 * defaults from the intent and gates both saving and leaving.
 */
package com.peltaren.teacher.activity.homeworkevaluate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.e.EvaluateTag;
import com.zennotor.common.model.evaluate.EvaluateLabel;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.HQEditTextArea;
import com.zennotor.common.widget.SelectableEvaluateView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HomeworkEvaluateActivity extends BaseAdaptActivity implements HomeworkEvaluateContract.View {

    /**
     * Used when the intent has no provideType extra.
     */
    private final int defaultProvideType = 2;

    private HomeworkEvaluateContract.Presenter presenter;

    @BindView(R.id.error_view)
    View errorView;

    @BindView(R.id.normal_view)
    View normalView;

    @BindView(R.id.homework_evaluate_tags_ll)
    ViewGroup homeworkEvaluateTagsLl;

    @BindView(R.id.homework_evaluate_tags)
    SelectableEvaluateView homeworkEvaluateTagsView;

    @BindView(R.id.homework_evaluate_tea)
    HQEditTextArea evaluateTextView;

    private String homeworkId = "";

    private int provideType = defaultProvideType;

    /**
     * Tag id and text the screen opens with; isEdited treats any difference from them as an edit.
     */
    private String defaultEvaluateTagId = "";

    private String defaultEvaluate = "";

    /**
     * The extra keys here must match those read in loadIntentExtras.
     */
    public static void start(Activity activity, String homeworkId, int provideType, String defaultEvaluateTagId, String defaultEvaluate) {
        Intent intent = new Intent(activity, HomeworkEvaluateActivity.class);
        intent.putExtra("homeworkId", homeworkId);
        intent.putExtra("provideType", provideType);
        intent.putExtra("defaultEvaluateTagId", defaultEvaluateTagId);
        intent.putExtra("defaultEvaluate", defaultEvaluate);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model needs this activity as its task context and error-text source, and the
        // presenter needs both model and view, before updateViews can start the tag request.
        presenter = new HomeworkEvaluatePresenter();
        HomeworkEvaluateModel model = new HomeworkEvaluateModel(presenter);
        model.setContent(this);
        presenter.setModel(model);
        presenter.attachView(this);

        // Views are bound before updateViews, which reads and changes them.
        setContentView(R.layout.activity_homework_evaluate);
        ButterKnife.bind(this);
        loadIntentExtras();
        updateViews();
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        homeworkId = intent.getStringExtra("homeworkId");
        provideType = intent.getIntExtra("provideType", defaultProvideType);
        defaultEvaluateTagId = intent.getStringExtra("defaultEvaluateTagId");
        // Missing defaults become empty strings so isEdited compares against a string; homeworkId
        // is kept as received.
        defaultEvaluateTagId = defaultEvaluateTagId == null ? "" : defaultEvaluateTagId;
        defaultEvaluate = intent.getStringExtra("defaultEvaluate");
        defaultEvaluate = defaultEvaluate == null ? "" : defaultEvaluate;
    }

    private void updateViews() {
        // Prefilling the default text keeps an untouched screen from counting as edited.
        evaluateTextView.setText(defaultEvaluate);
        // provide type 2 also asks for an evaluation tag
        if (provideType == 2) {
            homeworkEvaluateTagsLl.setVisibility(View.VISIBLE);
            // Both panels stay hidden while tags load, so isEdited returns false and back leaves
            // without a dialog.
            errorView.setVisibility(View.GONE);
            normalView.setVisibility(View.GONE);
            //设置只能选择一个标签
            homeworkEvaluateTagsView.setAutoCancelExcessTags(true);
            homeworkEvaluateTagsView.setMaxCheckableTags(1);
            presenter.loadEvaluateTags();
        } else {
            homeworkEvaluateTagsLl.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            normalView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.reload_btn)
    public void reloadEvaluateTags() {
        presenter.loadEvaluateTags();
    }

    @OnClick(R.id.homework_save_evaluate_tv)
    public void saveEvaluate() {
        try {
            // getSelectedTagId and getEvaluateText throw with a message for the user, which the
            // catch shows as a toast; the tag is checked first, so with neither a tag nor text the
            // tag message appears. Empty text is never sent, and the tag id stays empty for other
            // provide types.
            String achievementTagId = "";
            if (provideType == 2) {
                achievementTagId = getSelectedTagId();
            }
            String text = getEvaluateText();
            // Input equal to the defaults is not resent. provideType goes as text, so 2 becomes
            // "2"; the loading dialog closes in onSaveSuccess, showSaveError or hideLoading.
            if (!isEdited()) {
                ToastUtils.showToast(this, "尚未进行内容编辑");
            } else {
                presenter.saveEvaluate(homeworkId, provideType + "", achievementTagId, text);
                showLoadingDialog();
            }
        } catch (Exception e) {
            ToastUtils.showToast(this, e.getMessage());
        }
    }

    @OnClick(R.id.image_back)
    public void tryGoBack() {
        // With changes, the dialog's second button finishes through FinishOnConfirmListener;
        // without, the keyboard is hidden and finish runs 100 ms later on the main thread.
        if (isEdited()) {
            ConfirmDialog.createSimple(this, "是否放弃本次编辑", FinishOnConfirmListener.create(this));
        } else {
            vHelper.hideSoftInput();
            normalView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keyResult;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While this activity has requests running, back cancels them and stays; a later press
            // goes through tryGoBack. Back is always consumed, other keys go to super.
            if (ApiRequest.isActivityHasRequesting(this)) {
                ApiRequest.cancelActivityAllRequests(this);
            } else {
                tryGoBack();
            }
            keyResult = true;
        } else {
            keyResult = super.onKeyDown(keyCode, event);
        }
        return keyResult;
    }

    @Override
    public void showEvaluateTags(ArrayList<EvaluateTag> resultEvaluateTags) {
        // The form is shown and the dialog closed even for a null or empty list, which then leaves
        // the tag view unchanged.
        errorView.setVisibility(View.GONE);
        normalView.setVisibility(View.VISIBLE);
        hideLoadingDialog();
        if (resultEvaluateTags == null || resultEvaluateTags.size() <= 0) {
            return;
        }

        ArrayList<EvaluateLabel> labels = new ArrayList<>();
        for (EvaluateTag tag : resultEvaluateTags) {
            EvaluateLabel label = new EvaluateLabel();
            // Ids become strings, so 5 becomes "5" and can be compared with defaultEvaluateTagId.
            label.setId(tag.id + "");
            label.setName(tag.text);

            labels.add(label);
        }
        homeworkEvaluateTagsView.setLabels(labels);

        // The first label matching the default id is added to the selection and the view
        // refreshed. If none matches, nothing is selected, and isEdited then sees "" against, say,
        // "5" and reports an edit.
        if (!TextUtils.isEmpty(defaultEvaluateTagId)) {
            for (int i = 0; i < labels.size(); i++) {
                EvaluateLabel label = labels.get(i);
                if (defaultEvaluateTagId.equals(label.getId())) {
                    homeworkEvaluateTagsView.getSelectedLabels().add(label);
                    //选中更新
                    homeworkEvaluateTagsView.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void showLoadError(String msg) {
        errorView.setVisibility(View.VISIBLE);
        normalView.setVisibility(View.GONE);
        hideLoadingDialog();
    }

    @Override
    public void onSaveSuccess() {
        // Subscribers elsewhere can react to this string event; it is posted before this screen
        // finishes.
        EventBus.getDefault().post("HOMEWORK_EVALUATED_SUCCESS");
        hideLoadingDialog();
        finish();
    }

    @Override
    public void showSaveError(String msg) {
        hideLoadingDialog();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * 是否有编辑内容.
     */
    private boolean isEdited() {
        boolean edited;
        // While the form is hidden, during tag loading or after a load error, nothing counts as
        // edited.
        if (normalView.getVisibility() != View.VISIBLE) {
            edited = false;
        } else if (provideType == 2) {
            // missing tag or text counts as empty
            String selectedTagId = "";
            try {
                selectedTagId = getSelectedTagId();
            } catch (Exception e) {
            }
            String text = "";
            try {
                text = getEvaluateText();
            } catch (Exception e) {
            }
            // Example: defaults tag "5" and text "Good"; keeping tag 5 and clearing the text gives
            // "" against "Good", so edited is true. A change to either field is enough.
            edited = !TextUtils.equals(selectedTagId, defaultEvaluateTagId)
                    || !TextUtils.equals(text, defaultEvaluate);
        } else {
            String text = "";
            try {
                text = getEvaluateText();
            } catch (Exception e) {
            }
            edited = !TextUtils.equals(text, defaultEvaluate);
        }
        return edited;
    }

    /**
     * 获取当前选择的内容标签ID.
     */
    private String getSelectedTagId() throws Exception {
        String selectedTagId = "";
        ArrayList<EvaluateLabel> labels = homeworkEvaluateTagsView.getSelectedLabels();
        if (labels == null || labels.size() <= 0) {
            throw new Exception("请选择答题情况标签");
        } else {
            // Only the first selected label is read; in type 2 the view allows at most one.
            selectedTagId = labels.get(0).getId();
        }
        return selectedTagId;
    }

    /**
     * 获取编辑框文字.
     */
    private String getEvaluateText() throws Exception {
        String text = evaluateTextView.getText().toString();
        // Whitespace-only text is not empty to TextUtils.isEmpty and passes.
        if (TextUtils.isEmpty(text)) {
            throw new Exception("请输入作业评价");
        }
        return text;
    }
}
