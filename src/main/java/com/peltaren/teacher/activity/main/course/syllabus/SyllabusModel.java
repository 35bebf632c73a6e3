/*
 * Loads the teacher's syllabus and lesson lists in the background and reports every step to the
 * SyllabusView callback it was given. A syllabus load or refresh first fetches the date marks,
 * stores them in markDateData and shows them. Only when the map has a key equal to the chosen
 * day's toString does it go on to fetch that day's lessons. The load path sets a lesson-count code
 * and shows toasts on failure. The refresh path clears the list without a toast and uses the
 * selected-day fetch, which also shows empty and error states on start and cancel.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import android.content.Context;

import com.hq.hqlib.exception.BusinessException;
import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.model.CurrentLesson;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.ldf.calendar.model.CalendarDay;
import com.peltaren.teacher.R;
import com.peltaren.teacher.task.teacher.schedule.all.SyllabusResult;
import com.peltaren.teacher.task.teacher.schedule.all.SyllabusTask;
import com.peltaren.teacher.task.teacher.schedule.list.CurrentLessonResult;
import com.peltaren.teacher.task.teacher.schedule.list.CurrentLessonTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implementation of Model interfaces
 */

public class SyllabusModel implements SyllabusContract.Model {
    /**
     * These codes go through showLessonCount: 0 after a successful syllabus load, 1 after a
     * BusinessException, 2 after any other exception.
     */
    public static final int SYLLABUS_NORMAL = 0;
    public static final int SYLLABUS_NULL = 1;
    public static final int SYLLABUS_NETERROR = 2;
    private CalendarDay today = new CalendarDay();
    /**
     * Receives every UI update from this model. SyllabusPresenterImpl passes itself here.
     */
    private SyllabusContract.SyllabusView presenter;
    /**
     * Holds the date marks from the latest syllabus completion, keyed by strings compared against
     * CalendarDay.toString(). The map is replaced on every successful load or refresh.
     */
    private HashMap<String, String> markDateData;
    private Context context;

    public SyllabusModel( Context context, SyllabusContract.SyllabusView presenter ) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void loadCalendarData( CalendarDay day ) {
        // SyllabusTask is not given the day. The day is captured only to decide, after the marks
        // arrive, whether to fetch that day's lessons.
        TaskCallback<SyllabusResult> callback = new TaskCallback<SyllabusResult>() {

            @Override
            public void onTaskStart( TaskCallback task ) {
                presenter.showEmptyState();
            }

            @Override
            public void onTaskComplete( TaskCallback task, SyllabusResult syllabusResult, Exception e ) {
                onResult( task, syllabusResult, e );
            }

            @Override
            public void onCancel() {
            }

            public void onResult( TaskCallback<SyllabusResult> task, SyllabusResult syllabusResult, Exception e ) {
                // showError runs before the result is examined, on every completion, and is then
                // followed by the outcome-specific updates.
                presenter.showError();
                onSyllabusTaskComplete( syllabusResult, e, day );
            }
        };

        SyllabusTask task = new SyllabusTask( context, callback );
        task.execute();
    }

    @Override
    public void refreshCalendarData( CalendarDay day ) {
        TaskCallback<SyllabusResult> callback = new TaskCallback<SyllabusResult>() {

            @Override
            public void onTaskStart( TaskCallback task ) {
                presenter.showEmptyState();
            }

            @Override
            public void onTaskComplete( TaskCallback task, SyllabusResult syllabusResult, Exception e ) {
                onResult( task, syllabusResult, e );
            }

            @Override
            public void onCancel() {
            }

            public void onResult( TaskCallback<SyllabusResult> task, SyllabusResult syllabusResult, Exception e ) {
                // As in the load path, the error state is shown first.
                // onSyllabusTaskRefreshComplete then decides between clearing the list and loading
                // the day.
                presenter.showError();
                onSyllabusTaskRefreshComplete( syllabusResult, e, day );
            }
        };

        SyllabusTask task = new SyllabusTask( context, callback );
        task.execute();
    }

    private void onSyllabusTaskRefreshComplete( SyllabusResult syllabusResult, Exception e, CalendarDay day ) {
        // A failed refresh only clears the lesson list: no toast and no lesson count. When both
        // the result and the exception are null, nothing further happens.
        if ( e != null ) {
            presenter.hideLoading();
        } else if ( syllabusResult != null ) {
            refreshMarkDateDataSuccess( syllabusResult, day );
        }
    }

    private void onSyllabusTaskComplete( SyllabusResult syllabusResult, Exception e, CalendarDay day ) {
        if ( e != null ) {
            // A BusinessException carries a message meant for display, so it is toasted and
            // reported as SYLLABUS_NULL. Any other exception is reported as SYLLABUS_NETERROR
            // without a toast.
            if ( ! ( e instanceof BusinessException ) ) {
                presenter.showLessonCount( SyllabusModel.SYLLABUS_NETERROR );
            } else {
                ToastUtils.showToast( context, e.getMessage() );
                presenter.showLessonCount( SyllabusModel.SYLLABUS_NULL );
            }
        } else if ( syllabusResult != null ) {
            // The count is set to SYLLABUS_NORMAL before the marks are processed, so it is set
            // even when the chosen day turns out to have no lessons.
            presenter.showLessonCount( SyllabusModel.SYLLABUS_NORMAL );
            loadMarkDateDataSuccess( syllabusResult, day );
        }
    }

    private void refreshMarkDateDataSuccess( SyllabusResult syllabusResult, CalendarDay day ) {
        markDateData = syllabusResult.convertToMarkDateHashMap();
        // Marks go to the calendar before the check, so they appear even when the chosen day has
        // none.
        presenter.showCalendarMarks( markDateData );
        if(markDateData != null && markDateData.size() > 0) {
            // Example: when the map holds a key equal to the chosen day's toString, that day's
            // lessons are fetched. When the key is absent, or the map is null or empty, the lesson
            // list is hidden instead.
            if ( markDateData.containsKey( day.toString() ) ) {
                loadSelectedDayLessonListData( day );
            } else {
                presenter.showLoading();
            }
        } else {
            presenter.showLoading();
        }
    }

    private void loadMarkDateDataSuccess( SyllabusResult syllabusResult, CalendarDay day ) {
        markDateData = syllabusResult.convertToMarkDateHashMap();
        presenter.showCalendarMarks( markDateData );
        if(markDateData != null && markDateData.size() > 0) {
            // Same check as the refresh path, but this path loads through
            // loadCurrentLessonListData, which shows no state on start or cancel.
            if ( markDateData.containsKey( day.toString() ) ) {
                loadCurrentLessonListData( day );
            } else {
                presenter.showLoading();
            }
        } else {
            presenter.showLoading();
        }
    }

    @Override
    public void loadCurrentLessonListData( CalendarDay day ) {
        // Start and cancel leave the UI untouched. Only a failure produces feedback, and then only
        // as a toast.
        TaskCallback<CurrentLessonResult> callback = new TaskCallback<CurrentLessonResult>() {
            @Override
            public void onTaskStart( TaskCallback task ) {

            }

            @Override
            public void onTaskComplete( TaskCallback task, CurrentLessonResult result, Exception e ) {
                onResult( task, result, e );
            }

            @Override
            public void onCancel() {

            }

            public void onResult( TaskCallback<CurrentLessonResult> task, CurrentLessonResult currentLessonResult, Exception e ) {
                onCurrentLessonTaskComplete( currentLessonResult, e );
            }
        };

        CurrentLessonTask task = new CurrentLessonTask( context, callback, day );
        task.execute();
    }

    private void onCurrentLessonTaskComplete( CurrentLessonResult currentLessonResult, Exception e ) {
        if ( e != null ) {
            if ( ! ( e instanceof BusinessException ) ) {
                // Exceptions other than BusinessException get the generic network-error text. A
                // BusinessException shows its own message.
                ToastUtils.showToast( context, context.getResources().getString( R.string.network_error ) );
            } else {
                ToastUtils.showToast( context, e.getMessage() );
            }
        } else if ( currentLessonResult != null ) {
            loadCurrentLessonDataSuccess( currentLessonResult );
        }
    }

    private void loadCurrentLessonDataSuccess( CurrentLessonResult currentLessonResult ) {
        ArrayList<CurrentLesson> currentLessonArrayList = currentLessonResult.convertToCurrentLessonList();
        presenter.showCurrentLessons( currentLessonArrayList );
    }

    @Override
    public void loadSelectedDayLessonListData( CalendarDay day ) {

        // Unlike loadCurrentLessonListData, this fetch shows the empty state when it starts and
        // the error state when cancelled.
        TaskCallback<CurrentLessonResult> callback = new TaskCallback<CurrentLessonResult>() {
            @Override
            public void onTaskStart( TaskCallback task ) {
                presenter.showEmptyState();
            }

            @Override
            public void onTaskComplete( TaskCallback task, CurrentLessonResult result, Exception e ) {
                onResult( task, result, e );
            }

            @Override
            public void onCancel() {
                presenter.showError();
            }

            public void onResult( TaskCallback<CurrentLessonResult> task, CurrentLessonResult currentLessonResult, Exception e ) {
                presenter.showError();
                onSelectedDayLessonTaskComplete( currentLessonResult, e );
            }
        };

        CurrentLessonTask task = new CurrentLessonTask( context, callback, day );
        task.execute();
    }

    private void onSelectedDayLessonTaskComplete( CurrentLessonResult currentLessonResult, Exception e ) {
        // Both exception kinds are handled the same way: the lesson list is cleared and no message
        // is shown.
        if ( e != null ) {
            if ( ! ( e instanceof BusinessException ) ) {
                presenter.hideLoading();
            } else {
                presenter.hideLoading();
            }
        } else if ( currentLessonResult != null ) {
            loadSelectedDayLessonDataSuccess( currentLessonResult );
        }
    }

    private void loadSelectedDayLessonDataSuccess( CurrentLessonResult currentLessonResult ) {
        // Both lesson fetches end here or in loadCurrentLessonDataSuccess, which convert the
        // result in the same way and pass the list to showCurrentLessons.
        ArrayList<CurrentLesson> currentLessonArrayList = currentLessonResult.convertToCurrentLessonList();
        presenter.showCurrentLessons( currentLessonArrayList );
    }
}
