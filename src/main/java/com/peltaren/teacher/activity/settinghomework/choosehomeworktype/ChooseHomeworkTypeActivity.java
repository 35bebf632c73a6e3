/*
 * Shows the screen where a teacher picks how to assign homework: by hand, automatically, or as a
 * picture task. start() puts the submit data and the default parameter into the Intent, converting
 * a non-empty subject id first. onCreate reads both back and passes the course id and the
 * parameter to HomeworkSettingManager. Each button opens its next screen with the same submit
 * data. The screen closes when one of three EventBus string events arrives or when the picture
 * screen returns for request code 100, and the EventBus registration made in onCreate is undone in
 * onDestroy.
 */
package com.peltaren.teacher.activity.settinghomework.choosehomeworktype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.Subject;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.imageforquestion.ImageForQuestionForLessonDetailActivity;
import com.peltaren.teacher.activity.settinghomework.HomeworkSettingManager;
import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.AutoChapterAndKnowledgeListActivity;
import com.peltaren.teacher.activity.settinghomework.manualquestion.treelist.ManualChapterAndKnowledgeListActivity;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.model.settinghomework.DefaultAssigningHomeworkParameter;
import com.peltaren.teacher.utils.MessageTypes;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 布置作业
 */
public class ChooseHomeworkTypeActivity extends AppCompatActivity {

    /**
     * Read from the launching Intent in onCreate; the click handlers pass it on, so they depend on
     * onCreate having run first.
     */
    private FeedbackSubmit homeworkSubmit;

    public static void start(Activity activity, FeedbackSubmit homeworkSubmit, DefaultAssigningHomeworkParameter defaultAssigningHomeworkParameter) {
        Intent intent = new Intent(activity, ChooseHomeworkTypeActivity.class);
        intent.putExtra("setting_homework_parameter", homeworkSubmit);

        // The id is converted with Subject.getSubjectIdFromTeachSubjectId only when it is neither
        // null nor empty, and the converted id is set on the caller's own parameter object before
        // it is packed.
        String subjectID = defaultAssigningHomeworkParameter.getSubjectId();
        if(!TextUtils.isEmpty(subjectID)) {
            String changedSubjectID = Subject.getSubjectIdFromTeachSubjectId(subjectID);
            defaultAssigningHomeworkParameter.setSubjectId(changedSubjectID);
        }

        intent.putExtra(DefaultAssigningHomeworkParameter.DEFAULT_ASSIGNING_HOMEWORK_PARAMETER, defaultAssigningHomeworkParameter);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_homework);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so onEvent gets no events after the
        // screen is destroyed.
        EventBus.getDefault().register(this);

        homeworkSubmit = getIntent().getParcelableExtra("setting_homework_parameter");

        DefaultAssigningHomeworkParameter parameter = getIntent().getParcelableExtra(DefaultAssigningHomeworkParameter.DEFAULT_ASSIGNING_HOMEWORK_PARAMETER);
        HomeworkSettingManager manager = new HomeworkSettingManager(this);
        // getCourseId is called on the submit extra without a null check; start() always puts that
        // extra under the same key.
        manager.startSetting(homeworkSubmit.getCourseId(), parameter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Any of the three listed strings closes this screen, and all other
     * strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("ASSIGN_SINGLE_CHOICE_HOMEWORK".equals(event)) {
            finish();

        } else if ("ASSIGN_PICTURE_HOMEWORK_FOR_LESSON_DETAIL".equals(event)) {
            finish();

        } else if ("EVENT_COURSE_OUTLINE_CREATED".equals(event)) {
            finish();
        }
    }

    @OnClick(R.id.manual_homework)
    public void manualOnclick() {
        ManualChapterAndKnowledgeListActivity.start(this, homeworkSubmit);

        // Logs an analytics event for the manual path; intelligenceOnclick logs a different type
        // for the automatic path.
        com.umeng.analytics.MobclickAgent.onEvent(this, MessageTypes.TYPE_10006);
    }

    @OnClick(R.id.auto_homework)
    public void intelligenceOnclick() {
        AutoChapterAndKnowledgeListActivity.start(this, homeworkSubmit);

        com.umeng.analytics.MobclickAgent.onEvent(this, MessageTypes.TYPE_10005);
    }

    @OnClick(R.id.picture_homework)
    public void startPictureHomework(){
        // Request code 100 must match the check in onActivityResult, which closes this screen when
        // the picture screen returns.
        ImageForQuestionForLessonDetailActivity.startForResult(this, homeworkSubmit.getCourseLessonId(), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes for any result code on request 100, so a cancelled picture screen also ends this
        // one.
        if(requestCode == 100){
            finish();
        }
    }

    @OnClick(R.id.image_back)
    public void onClick() {
        finish();
    }
}
