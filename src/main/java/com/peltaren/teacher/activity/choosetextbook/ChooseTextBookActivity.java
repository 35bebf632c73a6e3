/*
 * Lets the user pick a textbook for a subject and stage and returns it to the calling screen.
 * onCreate reads the subject and stage extras, then starts a ChooseTextbookTask whose callback
 * fills the edition list through EditionAdapter. Tapping a textbook stores it, stamps it with its
 * edition name, and finishes with RESULT_OK and the textbook under "choose_text_book". A failed
 * load shows the error view with a reload button that executes the same task again.
 */
package com.peltaren.teacher.activity.choosetextbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.apiresult.MaterialListResult;
import com.peltaren.teacher.model.practice.Subject;
import com.peltaren.teacher.model.practice.Textbook;
import com.peltaren.teacher.model.practice.TextbookEdition;
import com.peltaren.teacher.task.practice.ChooseTextbookTask;
import com.peltaren.teacher.widget.ExpandableLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ChooseTextBookActivity extends BaseAdaptActivity {

    @BindView(R.id.toolbar) FrameLayout toolbar;
    @BindView(R.id.textbook_edition_list) RecyclerView mTextbookEditionList;
    @BindView(R.id.content_container) ExpandableLinearLayout expandableLinearLayout;
    @BindView(R.id.reload_btn) TextView reloadBtn;
    @BindView(R.id.error_view) View errorView;
    @BindView(R.id.textbook_edition_container) FrameLayout textbookEditionContainer;

    private Textbook selectedTextbook;
    private ChooseTextbookTask textbookTask;
    private Subject subject;
    private String stageId;
    private List<TextbookEdition> editions = new ArrayList<>();
    private EditionAdapter textbookEditionAdapter;

    /**
     * Declared as a raw TaskCallback, so the result arrives as Object and is cast to
     * MaterialListResult in onTaskComplete; a result of another type would throw
     * ClassCastException.
     */
    private TaskCallback<MaterialListResult> taskListener = new TaskCallback() {

        @Override
        public void onCancel() {
            vHelper.removeKeyboardListener();
        }

        @Override
        public void onTaskComplete(TaskCallback callback, Object result, Exception e) {
            handleResult(callback, (MaterialListResult) result, e);
        }

        @Override
        public void onTaskStart(TaskCallback callback) {
            showLoadingWithTip("加载中...");
        }

        public void handleResult(TaskCallback<MaterialListResult> callback, MaterialListResult result, Exception e) {
            // The loading dialog opened in onTaskStart is hidden first, for success and failure
            // alike.
            hideLoadingDialog();
            if (result != null && result.isSuccess()) {
                vHelper.hideView(errorView);
                MaterialListResult materialsResult = result;
                // Replaces the edition list with the server's materials; showTextbookList then
                // builds a fresh adapter over it, and the empty message is shown afterwards when
                // it has no items.
                editions = materialsResult.getMaterials();
                showTextbookList();
                if (editions == null || editions.size() == 0) {
                    showErrorMessage2("数据为空");
                }
            } else {
                vHelper.showErrorView();
                // The reload button is looked up inside errorView and given a listener on each
                // failure; it reruns the textbookTask created in loadTextbooks with the same
                // parameters.
                TextView reloadBtn = (TextView) errorView.findViewById(R.id.reload_btn);
                reloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        textbookTask.execute();
                    }
                });
                ToastUtils.showToast(ChooseTextBookActivity.this, getString(R.string.network_error));
                if (errorView != null && errorView.getVisibility() != View.VISIBLE) {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_textbook);
        setupBackButtons();
        ButterKnife.bind(this);

        // Order matters: readIntentExtras must set subject and stageId before loadTextbooks builds
        // the request parameters, or the parameters go out empty.
        readIntentExtras();
        getInitialTextbook();
        loadTextbooks();
    }

    private void loadTextbooks() {
        textbookTask = new ChooseTextbookTask(this, taskListener, buildTaskParams());
        textbookTask.execute();
    }

    public void readIntentExtras() {
        subject = new Subject(getIntent().getStringExtra("subject_name"), getIntent().getStringExtra("subject_id"));
        stageId = getIntent().getStringExtra("stage_id");
    }

    private void showTextbookList() {
        textbookEditionAdapter = new EditionAdapter(this, editions, getInitialTextbook());
        textbookEditionAdapter.setOnTextbookClickListener(new EditionAdapter.OnTextbookClickListener() {
            @Override
            public void onTextbookClick(TextbookEdition edition, Textbook textbook) {
                selectedTextbook = textbook;
                // The edition name is written onto the textbook so that, if it is later passed
                // back in as the "textbook" extra, EditionAdapter can match it to its edition and
                // open that row first.
                textbook.setTextbookEditionName(edition.getName());
                returnSelectedTextbook();
            }
        });

        mTextbookEditionList.setAdapter(textbookEditionAdapter);
        mTextbookEditionList.setLayoutManager(new LinearLayoutManager(this));
    }

    private ChooseTextbookTask.TextbookParams buildTaskParams() {
        ChooseTextbookTask.TextbookParams textbookParams = new ChooseTextbookTask.TextbookParams();
        // Parameters are filled only when both values are present; subject is always created by
        // readIntentExtras, so in practice this depends on the stage_id extra.
        if (stageId != null && subject != null) {
            textbookParams.stage_id = stageId;
            textbookParams.subject_id = subject.getId();
        }
        return textbookParams;
    }

    @OnClick(R.id.image_back)
    public void setupView() {
        onBack();
    }

    private Textbook getInitialTextbook() {
        // Falls back to a new Textbook when no "textbook" extra was passed, so the adapters never
        // receive a null selection.
        Textbook init = new Textbook("");
        Textbook selected = getIntent().getParcelableExtra("textbook");
        return selected == null ? init : selected;
    }

    private void returnSelectedTextbook() {
        Intent intent = new Intent();
        intent.putExtra("choose_text_book", selectedTextbook);
        setResult(RESULT_OK, intent);
        finish();
    }
}
