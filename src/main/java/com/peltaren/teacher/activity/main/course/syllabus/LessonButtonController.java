/*
 * Turns a lesson's list of button types into the one or two buttons on a syllabus row and acts on
 * their clicks. bindButtons labels the buttons from the list. It also attaches a small listener
 * that holds the same list and a fixed index, so a click calls handleButtonType with the entry
 * whose text that button shows. handleButtonType dispatches on the type string. For adjust, handle
 * and homework it opens a page at once. For begin, finish and feedback it first fetches the lesson
 * detail in the background, then opens the matching page through openLessonPage.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import android.view.View;

import com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity;
import com.zennotor.common.model.CurrentLesson;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.ToastUtils;
import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.LessonFeedbackActivity;
import com.peltaren.teacher.activity.confirmstartclass.ConfirmStartClassActivity;
import com.peltaren.teacher.activity.lessondetail.changelessonactivity.ChangeLessonActivity;
import com.peltaren.teacher.activity.lessondetail.changelessondetailactivity.ChangeLessonDetailActivity;
import com.peltaren.teacher.activity.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.teacher.task.teacher.course.lesson.detail.LessonDetailResult;
import com.peltaren.teacher.task.teacher.course.lesson.detail.LessonDetailTask;
import com.peltaren.teacher.utils.finishclass.FinishClassHelper;

import java.util.List;

/**
 * 上课时间段下面的 buttons
 */
public class LessonButtonController {
    /**
     * Every page this controller opens is started from this activity, and it also supplies the
     * loading indicator and the toast context.
     */
    private BaseActivity activity;

    public LessonButtonController( BaseActivity activity ) {
        this.activity = activity;
    }

    // 设置课表item上的按钮
    public void bindButtons( EventAdapter.LessonViewHolder holder, final CurrentLesson currentLesson ) {
        List<CurrentLesson.LessonButtonType> lessonButtonTypes = currentLesson.getLessonButtonTypeList();
        int count = lessonButtonTypes.size();
        // The row is made visible again on each bind, because an earlier bind of the same holder
        // with an unsupported count may have set it to GONE.
        holder.buttonLayout.setVisibility( View.VISIBLE );
        // Only list sizes 1 and 2 get buttons, so the list must not be null.
        switch ( count ) {
            case 1:
                holder.strokeButton.setVisibility( View.GONE );
                holder.solidButton.setVisibility( View.VISIBLE );
                holder.solidButton.setText( lessonButtonTypes.get( 0 ).getText() );
                // With one entry the solid button shows it, and its listener reads index 0 of the
                // same list, so label and action always match.
                holder.solidButton.setOnClickListener( SingleButtonClickListener.create( this, lessonButtonTypes ) );
                break;
            case 2:
                holder.strokeButton.setVisibility( View.VISIBLE );
                holder.solidButton.setVisibility( View.VISIBLE );
                // With two entries the stroke button shows index 0 and the solid button shows
                // index 1. Each listener reads the same index its button's label came from.
                holder.strokeButton.setOnClickListener( StrokeButtonClickListener.create( this, lessonButtonTypes ) );
                holder.strokeButton.setText( lessonButtonTypes.get( 0 ).getText() );
                holder.solidButton.setText( lessonButtonTypes.get( 1 ).getText() );
                holder.solidButton.setOnClickListener( SolidButtonClickListener.create( this, lessonButtonTypes ) );
                break;
            default:
                // An empty list, or one with more than two entries, hides the whole button row
                // instead of showing a partial set.
                holder.buttonLayout.setVisibility( View.GONE );
                break;
        }
    }

    // 根据返回的数据判断跳转的对应页面
    final void handleButtonType( CurrentLesson.LessonButtonType buttonType ) {
        String type = buttonType.getButtonType();
        // Switching on a String throws NullPointerException when the type is null. A type matching
        // no case does nothing.
        switch ( type ) {
            // 上课
            case "begin":
                // 结束课程
            case "finish":
                // 课堂反馈
            case "feedback":
                // These three pages need the full lesson model, so it is fetched first. The type
                // string is carried through to openLessonPage to pick the page once the data
                // arrives.
                loadLessonDetail( buttonType.getLessonId(), type );
                break;
            // 调课申请
            case "adjust":
                ChangeLessonActivity.start( activity, buttonType.getLessonId() );
                break;
            // 调课处理
            case "handle":
                // Handling an adjustment is keyed by the adjustment id, not the lesson id that the
                // other branches use.
                ChangeLessonDetailActivity.start( activity, ChangeLessonDetailActivity.class, buttonType.getLessonAdjustmentId() );
                break;
            //课后作业
            case "homework":
                LessonDetailActivity.start( activity, LessonDetailActivity.class, new LessonDetailActivity.LessonDetailActivityParam( buttonType.getLessonId(), 2 ) );
                break;
        }
    }

    /**
     * Runs LessonDetailTask for the lesson. The loading indicator is shown on start and hidden on
     * cancel or completion. On success, openLessonPage receives the fetched lesson and the
     * original type.
     */
    private void loadLessonDetail( final String lessonId, final String type ) {
        LessonDetailTask detailTask = new LessonDetailTask( activity, new TaskCallback<LessonDetailResult>() {
            @Override
            public void onTaskStart( TaskCallback task ) {
                activity.getViewHelper().showLoading();
            }

            @Override
            public void onTaskComplete( TaskCallback task, LessonDetailResult result,
                                        Exception e ) {
                handleResult( task, result, e );
            }

            @Override
            public void onCancel() {
                activity.getViewHelper().hideLoading();
            }

            public void handleResult( TaskCallback task, LessonDetailResult result,
                                      Exception e ) {
                activity.getViewHelper().hideLoading();
                // The exception argument is not inspected. A null result or one that reports
                // failure gives the same network-error toast and opens no page.
                if ( result == null || ! result.isSuccess() ) {
                    ToastUtils.showToast( activity, activity.getString( R.string.network_error ) );
                } else {
                    Lesson lesson = result.getLessonModel();
                    // The requested id is stamped onto the fetched lesson before it is handed to
                    // the next page.
                    lesson.setLessonId( lessonId );
                    openLessonPage( type, lesson );
                }
            }
        }, lessonId );
        detailTask.execute();
    }

    // 根据类型值跳转对应页面
    private void openLessonPage( String type, Lesson lesson ) {
        // Only loadLessonDetail calls this, so the type is one of the strings handleButtonType
        // routed there: begin, finish or feedback.
        switch ( type ) {
            // 上课
            case "begin":
                ConfirmStartClassActivity.start( activity, lesson );
                break;
            // 结束课程
            case "finish":
                FinishClassHelper.showFinishConfirm( activity, lesson, new FinishClassHelper.FinishCallback() {
                    @Override
                    public void onConfirmed() {
                    }

                    @Override
                    public void onCancelled() {
                    }
                } );
                break;
            // 课堂反馈
            case "feedback":
                LessonFeedbackActivity.start( activity, lesson );
                break;
            // 调课申请
            case "adjust":
                break;
        }
    }

}
