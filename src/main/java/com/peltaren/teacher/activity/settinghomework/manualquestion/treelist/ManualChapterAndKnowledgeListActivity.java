/*
 * Hosts two tab lists, knowledge points at index 0 and textbook chapters at index 1, in a
 * NoScrollViewPager driven by two buttons. The chosen tab is stored in PrefsCache, so onCreate and
 * every onResume restore it through refreshTabs. An EventBus subscription closes the screen when
 * one of two homework-assigned messages arrives. Back, from the toolbar or the key, calls
 * QuestionListManualSelectActivity.finishTask and, if questions are already picked, asks whether
 * to drop them: the first button clears the picked group and finishes, the second leaves
 * everything as it is.
 */
package com.peltaren.teacher.activity.settinghomework.manualquestion.treelist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.NoScrollViewPager;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.choosequestionsmanual.questionlistmanualselect.QuestionListManualSelectActivity;
import com.peltaren.teacher.activity.settinghomework.FragmentAdapter;
import com.peltaren.teacher.activity.settinghomework.manualquestion.treelist.fragment.ChapterListFragment;
import com.peltaren.teacher.activity.settinghomework.manualquestion.treelist.fragment.KnowledgeListFragment;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.utils.MessageTypes;
import com.peltaren.teacher.utils.PrefsCache;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 知识点课本tab列表页面
 */
public class ManualChapterAndKnowledgeListActivity extends BaseAdaptActivity {
    /**
     * Filled by the generated view binding when ButterKnife.bind runs.
     */
    @BindView(R.id.no_scroll_viewpage)
    NoScrollViewPager vp;
    @BindView(R.id.knowledge_radio_button)
    Button knowLadgeButton;
    @BindView(R.id.textbook_radio_button)
    Button textBookButton;
    FragmentAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;

    /**
     * Puts the FeedbackSubmit under "setting_homework_parameter", the same key the setting screens
     * read.
     */
    public static void start(Context context, FeedbackSubmit settingParameter) {
        Intent intent = new Intent(context, ManualChapterAndKnowledgeListActivity.class);
        intent.putExtra("setting_homework_parameter", settingParameter);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_and_konwledge_list);
        // Paired with the unregister in onDestroy so the bus does not keep a finished activity.
        EventBus.getDefault().register(this);
        super.setupBackButtons();
        // Must come before initUi, which uses the bound pager and buttons.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // Only these two messages close the screen; any other string is ignored.
        if (message.equals("FEEDBACK_SUCCESS_BY_ASSIGN_CHOICE_HOMEWORK")
                || message.equals("ASSIGN_SINGLE_CHOICE_HOMEWORK")) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用 super，不保存页面状态
    }

    private void initUi() {
        initFragments();
        refreshTabs();
    }

    @Override
    protected void onResume() {
        // Re-reads the stored tab, so a tab saved while this screen was hidden is applied on
        // return.
        refreshTabs();
        super.onResume();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // The add order fixes the page indices 0 and 1 that PrefsCache stores and the tab buttons
        // save.
        fragments.add(new KnowledgeListFragment());
        fragments.add(new ChapterListFragment());
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(pagerAdapter);
    }

    private void refreshTabs() {
        // Both buttons and the page follow one stored value; a value other than 0 or 1 leaves both
        // buttons unselected.
        knowLadgeButton.setSelected(isKnowledgeTabSelected());
        textBookButton.setSelected(isTextBookTabSelected());
        vp.setCurrentItem(getCurrentTab());
    }

    @OnClick(R.id.knowledge_radio_button)
    void onKnowledgeRadioButtonClick() {
        // The analytics event is sent before the tab switch is stored.
        MobclickAgent.onEvent(this, MessageTypes.TYPE_10009);
        setCurrentTab(0);
        refreshTabs();
    }

    @OnClick(R.id.textbook_radio_button)
    void onTextBookRadioButtonClick() {
        MobclickAgent.onEvent(this, MessageTypes.TYPE_10010);
        setCurrentTab(1);
        refreshTabs();
    }

    @OnClick(R.id.image_back)
    public void finishWithoutAnimation() {

        // Called on every back action, before the picked-question check.
        QuestionListManualSelectActivity.finishTask(this);

        // The dialog appears only when questions are picked; otherwise the screen just closes.
        if (!QuestionListManualSelectActivity.isPickedQuestionsEmpty()) {
            ConfirmDialog.create(this, getPickedMessage(),
                    "放弃作业",
                    "继续选题", firstButtonListener, secondButtonListener);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled; repeats from a held key fall through to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finishWithoutAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @NonNull
    private String getPickedMessage() {
        // Builds the prompt with the current number of picked questions.
        return "已选择" + QuestionListManualSelectActivity.getPickedQuestionsSize() + "道题目,是否放弃本次作业";
    }

    public boolean isTextBookTabSelected() {
        return PrefsCache.getManualTitleBarType(this)
                == 1;
    }

    public boolean isKnowledgeTabSelected() {
        return PrefsCache.getManualTitleBarType(this)
                == 0;
    }

    public int getCurrentTab() {
        return PrefsCache.getManualTitleBarType(this);
    }

    public void setCurrentTab(int tab) {
        PrefsCache.saveManualTitleBarType(this, tab);
    }

    private ConfirmDialog.OnFirstButtonClickListener firstButtonListener = new ConfirmDialog.OnFirstButtonClickListener() {
        @Override
        public void onFirstClick() {
            // Picked questions are discarded before the screen closes.
            QuestionListManualSelectActivity.clearPickedHomeworkGroup();
            ManualChapterAndKnowledgeListActivity.this.finish();
        }
    };

    private ConfirmDialog.OnSecondButtonClickListener secondButtonListener = new ConfirmDialog.OnSecondButtonClickListener() {
        @Override
        public void onSecondClick() {

        }
    };

}
