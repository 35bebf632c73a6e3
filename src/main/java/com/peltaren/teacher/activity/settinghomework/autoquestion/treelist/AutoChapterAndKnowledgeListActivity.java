/*
 * Hosts two fragment pages behind a pair of tab buttons and keeps the tab choice in PrefsCache, so
 * the screen reopens on the tab last shown. onCreate builds both fragments, registers with
 * EventBus and restores the tab, and onDestroy unregisters. An assign-homework event, handled on
 * the main thread, closes the screen. The back arrow and the back key both go through leave(). A
 * result from a setting screen makes the current tab's fragment reload.
 */
package com.peltaren.teacher.activity.settinghomework.autoquestion.treelist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.choosequestionsintelligent.questionlistintelligentpreview.QuestionListIntelligentPreviewActivity;
import com.peltaren.teacher.activity.settinghomework.FragmentAdapter;
import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.chapterlist.ChapterListFragment;
import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.knowledgelist.KnowledgeListFragment;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.utils.PrefsCache;
import com.zennotor.common.widget.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 智能组卷：知识点与教材课本两个tab. Tab 0 is the knowledge points, tab 1 the textbook chapters; the
 * tab shown is kept in PrefsCache's title bar type.
 */
public class AutoChapterAndKnowledgeListActivity extends BaseAdaptActivity {

    private NoScrollViewPager viewPager;
    private View knowledgeButton;
    private View textBookButton;
    private KnowledgeListFragment knowledgeFragment;
    private ChapterListFragment chapterFragment;

    /**
     * The parameter travels as the intent extra "setting_homework_parameter".
     */
    public static void start(Context context, FeedbackSubmit settingParameter) {
        Intent intent = new Intent(context, AutoChapterAndKnowledgeListActivity.class);
        intent.putExtra("setting_homework_parameter", settingParameter);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_and_konwledge_list);
        // Paired with the unregister in onDestroy; without that, a finished activity would stay
        // subscribed to the default bus.
        EventBus.getDefault().register(this);
        viewPager = (NoScrollViewPager) findViewById(R.id.no_scroll_viewpage);
        knowledgeButton = findViewById(R.id.knowledge_radio_button);
        textBookButton = findViewById(R.id.textbook_radio_button);
        knowledgeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(0);
            }
        });
        textBookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(1);
            }
        });
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });
        // The fragments read the setting parameter from this activity's intent.
        knowledgeFragment = new KnowledgeListFragment(this);
        chapterFragment = new ChapterListFragment(this);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // List order fixes the page indexes: knowledge at 0 and chapters at 1, matching showTab
        // and the button checks.
        fragments.add(knowledgeFragment);
        fragments.add(chapterFragment);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // The stored tab restores the last choice, and showTab stores it again straight away.
        showTab(PrefsCache.getTitleBarType(this));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The fragments are built with this activity and cannot be restored, so no state is saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // Any other string posted to the bus is ignored.
        if (message.equals("FEEDBACK_SUCCESS_BY_ASSIGN_CHOICE_HOMEWORK")
                || message.equals("ASSIGN_SINGLE_CHOICE_HOMEWORK")) {
            finish();
        }
    }

    private void showTab(int tab) {
        // Saving first keeps PrefsCache and the pager in step, which onActivityResult relies on to
        // pick the fragment to reload.
        PrefsCache.saveTitleBarType(this, tab);
        // Exactly one button is selected for tab 0 or 1.
        knowledgeButton.setSelected(tab == 0);
        textBookButton.setSelected(tab == 1);
        viewPager.setCurrentItem(tab);
    }

    /**
     * A setting saved on the setting screen, opened from the tab shown, reloads that tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave both tabs as they are; the request code is not
        // checked.
        if (resultCode == RESULT_OK) {
            // Any stored value other than 0 reloads the chapter tab.
            if (PrefsCache.getTitleBarType(this) == 0) {
                knowledgeFragment.reload();
            } else {
                chapterFragment.reloadChapters();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key event counts, so holding back calls leave once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            leave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaving cancels a question request still on its way to the preview.
     */
    private void leave() {
        QuestionListIntelligentPreviewActivity.finishTask(this);
        finish();
    }
}
