/*
 * Screen where the user picks a feedback type from a row of tags, writes text, attaches images
 * through a child fragment and submits. Types come from the presenter, which answers
 * loadFeedbackTypes with showFeedbackTypes or onLoadFailed; the list, the selected index and the
 * first-commit flag survive recreation in the saved-state bundle. On confirm, fully uploaded
 * images lead to an immediate submit; otherwise the screen waits for the all_picture_uploaded
 * EventBus event and submits from there. Tag indexes and feedbackTypes indexes must match, which
 * getFeedbackTypeNames maintains by removing unnamed types.
 */
package com.peltaren.teacher.activity.feedback;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.activtiy.basemodule.basewidget.DebouncedClickListener;
import com.zennotor.common.activtiy.basemodule.basewidget.ErrorView;
import com.zennotor.common.model.image.ImageModel;
import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.utils.parser.DurationParser;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.HQEditTextArea;
import com.zennotor.common.widget.HQScrollView;
import com.zennotor.common.widget.tagview.TagContainerLayout;
import com.zennotor.common.widget.tagview.TagView;
import com.zennotor.im.ImFacade;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.feedback.feedbackimagefragent.FeedbackImageFragment;
import com.peltaren.teacher.basemodule.BaseActivity;
import com.peltaren.teacher.model.feedback.FeedbackType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackActivity extends BaseActivity implements FeedbackContract.FeedbackView {

    @BindView(R.id.feedback_type_tags)
    TagContainerLayout feedbackTypeTags;

    @BindView(R.id.feedback_edit_view)
    HQEditTextArea feedbackEditView;

    @BindView(R.id.content_view)
    HQScrollView contentContainer;

    @BindView(R.id.header_container)
    LinearLayout headerContainer;

    @BindView(R.id.image_container)
    LinearLayout imageContainer;

    /**
     * Shared by tag drawing, id lookup and saved state; replaced as a whole by showFeedbackTypes
     * and restoreState.
     */
    private ArrayList<FeedbackType> feedbackTypes = new ArrayList<>();

    private FeedbackImageFragment imageFragment;

    /**
     * Index into both feedbackTypes and the tag container's children; 0 until another tag is
     * chosen.
     */
    private int selectedTypePosition = 0;

    private FeedbackContract.FeedbackPresenter presenter;

    private String osVersion;
    private String deviceModel;
    /**
     * Set when a submit has to wait for pending uploads; onAllImagesUploaded acts only while it is
     * true and clears it first.
     */
    private boolean waitingForUpload = false;

    /**
     * True until a submit attempt meets a failed upload; after that the next upload event submits
     * even if some images failed.
     */
    private boolean firstCommit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before anything touches the view fields, and registration comes before the
        // fragment can post an upload event.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        loadDeviceInfo();
        initPresenter();

        // On recreation the types come from the bundle instead of a new network request.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            vHelper.showLoadingView();
            presenter.loadFeedbackTypes();
        }

        initViews();
        // On recreation initFragment only looks the fragment up by tag, because the fragment
        // manager restores it on its own.
        initFragment(savedInstanceState);
    }

    private void initPresenter() {
        presenter = new FeedbackPresenterImpl(this, this, vHelper);
    }

    private void loadDeviceInfo() {
        osVersion = Build.VERSION.RELEASE;
        deviceModel = Build.MODEL;
    }

    private void restoreState(Bundle savedInstanceState) {
        selectedTypePosition = savedInstanceState.getInt("selectedTypePosition");
        feedbackTypes = savedInstanceState.getParcelableArrayList("feedbackTypeList");
        firstCommit = savedInstanceState.getBoolean("isFirstCommit");

        if (feedbackTypes != null && feedbackTypes.size() > 0) {
            vHelper.showContentView();
            ArrayList<String> names = getFeedbackTypeNames();
            feedbackTypeTags.setTags(names);

            // Guards against a saved index past the end, for example position 3 when only 2 named
            // types remain.
            if (names.size() > selectedTypePosition) {
                highlightTag(selectedTypePosition);
            }
        } else {
            vHelper.showErrorView();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedTypePosition", selectedTypePosition);
        outState.putParcelableArrayList("feedbackTypeList", feedbackTypes);
        outState.putBoolean("isFirstCommit", firstCommit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events are delivered only while this instance
        // exists.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected CharSequence getTitleText() {
        return "";
    }

    private void initViews() {
        vHelper.setToolBarRightText("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImFacade.startConsult((Context) FeedbackActivity.this, "", (Map) null);
            }
        });
        vHelper.setErrorType(ErrorView.ScreenType.ACTIVITY);
        // The reload action on the error view repeats the type request.
        vHelper.setReloadListener(new DebouncedClickListener() {
            @Override
            protected void onValidClick(View v) {
                vHelper.showLoading();
                presenter.loadFeedbackTypes();
            }
        });

        // Touches in the header and image areas hide the soft keyboard.
        AppUtils.setupHideKeyboard(headerContainer, this);
        AppUtils.setupHideKeyboard(imageContainer, this);
        setupTagListener();
    }

    private void initFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            // The fragment starts with zero images already uploaded; its tag is how initFragment
            // finds it again after recreation.
            bundle.putInt("already_upload_image_size", 0);
            imageFragment = FeedbackImageFragment.newInstance(bundle);
            transaction.add(R.id.fragment_container, imageFragment, "image_for_answer");
            transaction.commit();
        } else {
            imageFragment = (FeedbackImageFragment) getSupportFragmentManager().findFragmentByTag("image_for_answer");
        }
    }

    private void setupTagListener() {
        feedbackTypeTags.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int tagIndex, String tagName) {
                // Re-tapping the selected tag does nothing; otherwise the old tag is restyled
                // before selectedTypePosition moves, since clearTagHighlight reads the old index.
                if (tagIndex != selectedTypePosition) {
                    clearTagHighlight();
                    highlightTag(tagIndex);
                    selectedTypePosition = tagIndex;
                }
            }

            @Override
            public void onTagLongClick(int tagIndex, String tagName) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });
    }

    private void refreshTags() {
        if (feedbackTypes.size() > 0) {
            ArrayList<String> names = getFeedbackTypeNames();
            feedbackTypeTags.setTags(names);
            selectFirstTag();
        }
    }

    private void selectFirstTag() {
        // Checks the tag views rather than the type list because highlightTag reads a child view
        // by index.
        if (feedbackTypeTags.getChildCount() > 0) {
            highlightTag(0);
            selectedTypePosition = 0;
        }
    }

    private void highlightTag(int position) {
        // Assumes each child of the tag container is a TagView at the same index as its type.
        TagView tagView = (TagView) feedbackTypeTags.getChildAt(position);
        tagView.setTagBorderColor(getResources().getColor(R.color.c1_2));
        tagView.setTagTextColor(getResources().getColor(R.color.c3_1));
        tagView.setTagBackgroundColor(getResources().getColor(R.color.c1_2));
        tagView.invalidate();
    }

    private void clearTagHighlight() {
        TagView tagView = (TagView) feedbackTypeTags.getChildAt(selectedTypePosition);
        tagView.setTagBorderColor(getResources().getColor(R.color.c3_3));
        tagView.setTagTextColor(getResources().getColor(R.color.c1_3));
        tagView.setTagBackgroundColor(getResources().getColor(R.color.c3_3));
        tagView.invalidate();
    }

    /**
     * Besides building the names, this mutates feedbackTypes. Example: types named A, empty and B
     * give names [A, B], and feedbackTypes shrinks to those two, so position 1 means B in both
     * lists.
     */
    public ArrayList<String> getFeedbackTypeNames() {
        ArrayList<String> names = new ArrayList<>();
        // A type without a name gets no tag, so it is dropped to keep tag indexes equal to type indexes.
        for (Iterator<FeedbackType> it = feedbackTypes.iterator(); it.hasNext(); ) {
            FeedbackType type = it.next();
            if (!TextUtils.isEmpty(type.getTypeName())) {
                names.add(type.getTypeName());
            } else {
                it.remove();
            }
        }
        return names;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onEvent(String event) {
        switch (event) {
            case "all_picture_uploaded":
                onAllImagesUploaded();
                break;
        }
    }

    // On the first commit a failed image upload is reported instead of submitted; later commits submit anyway.
    private synchronized void onAllImagesUploaded() {
        // An event with no pending submit, or a second event after one was handled, is ignored
        // because the flag is cleared before any work.
        if (waitingForUpload) {
            waitingForUpload = false;
            // Submits when every upload succeeded or on a later commit. Trace: the first attempt
            // with a failed image shows the toast, marks the failed images and sets firstCommit to
            // false, so the next confirm followed by an upload event submits whatever ids exist.
            if (imageFragment.isAllUploaded() || !firstCommit) {
                String typeId = feedbackTypes.get(selectedTypePosition).getId();
                String feedback = feedbackEditView.getText().toString();
                String finalIds = collectImageIds(imageFragment.getImageModels());
                presenter.submitFeedback(feedback, osVersion, deviceModel, typeId, finalIds);
                imageFragment.refreshAdapter();
            } else {
                firstCommit = false;
                vHelper.hideLoading();
                ToastUtils.showToast(this, getString(R.string.submit_image_fail));
                imageFragment.showFailureOverlay();
            }
        }
    }

    @OnClick(R.id.confirm_button)
    public void confirmFeedback() {
        // getSelectedTypeId has already shown a message when it returns null, so nothing more
        // happens here.
        String typeId = getSelectedTypeId();
        if (!TextUtils.isEmpty(typeId)) {
            // The emptiness check uses the trimmed text, and the trimmed text is what gets sent.
            String feedback = feedbackEditView.getText().toString().trim();
            if (TextUtils.isEmpty(feedback)) {
                vHelper.showToast("");
            } else {
                submitFeedback(typeId, feedback);
            }
        }
    }

    private void submitFeedback(String typeId, String feedback) {
        // With no network nothing is queued and waitingForUpload is left as it was.
        if (NetworkUtils.isNetworkAvailable(this)) {
            boolean allAdded = imageFragment.isAllUploaded();
            boolean allFetched = imageFragment.isAllProcessed();
            // Three cases: all uploaded submits now; all processed with failures retries the
            // failed ones; still processing just waits. In both waiting cases the loading view
            // stays up until onAllImagesUploaded runs.
            if (allAdded) {
                String finalId = collectImageIds(imageFragment.getImageModels());
                presenter.submitFeedback(feedback, osVersion, deviceModel, typeId, finalId);
            } else if (allFetched) {
                vHelper.showLoading();
                waitingForUpload = true;
                imageFragment.retryFailedUploads();
            } else {
                vHelper.showLoading();
                waitingForUpload = true;
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.network_error));
        }
    }

    @Nullable
    private String getSelectedTypeId() {
        String typeId = null;
        // An empty list or an index past its end reaches the else branch, which asks the user to
        // contact support.
        if (feedbackTypes.size() > selectedTypePosition) {
            typeId = feedbackTypes.get(selectedTypePosition).getId();
            if (TextUtils.isEmpty(typeId)) {
                vHelper.showToast("");
                typeId = null;
            }
        } else {
            vHelper.showToast("无有效反馈类型，请联系客服");
        }
        return typeId;
    }

    /**
     * Images without an id are skipped; the remaining ids are joined into one string by
     * DurationParser.listToString.
     */
    private String collectImageIds(List<ImageModel> imageModels) {
        List<String> imageIds = new ArrayList<>();
        for (ImageModel imageModel : imageModels) {
            if (imageModel.getImageId() != null) {
                imageIds.add(imageModel.getImageId());
            }
        }
        return DurationParser.listToString(imageIds);
    }

    @Override
    public void showFeedbackTypes(ArrayList<FeedbackType> feedbackTypes) {
        vHelper.showContentView();
        // A null list keeps the previous types while still showing the content view; refreshTags
        // selects the first tag, so any earlier choice is reset.
        if (feedbackTypes != null) {
            this.feedbackTypes = feedbackTypes;
            refreshTags();
        }
    }

    @Override
    public void onLoadFailed() {
        vHelper.showErrorView();
    }

    @Override
    public void onSubmitSuccess() {
        vHelper.showToast("提交意见反馈成功");
        finish();
    }

    @Override
    protected void onSafeBack() {
        // Leaves at once when the text box is empty; otherwise asks first so typed feedback is not
        // dropped without warning.
        if (TextUtils.isEmpty(feedbackEditView.getText().toString())) {
            finish();
        } else {
            showExitDialog();
        }
    }

    private void showExitDialog() {
        // Only the second button closes the screen; the first gets no listener.
        ConfirmDialog.create(this,
                "",
                "",
                "",
                null,
                new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        finish();
                    }
                });
    }
}
