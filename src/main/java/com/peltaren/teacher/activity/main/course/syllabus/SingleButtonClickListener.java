/*
 * Handles the click on a lesson row that shows a single button. It keeps the controller and the
 * row's button-type list, and on click hands the list's first entry to
 * LessonButtonController.handleButtonType.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import android.view.View;

import com.zennotor.common.model.CurrentLesson;

import java.util.List;

/**
 * Click on the only button of a lesson item
 */
final class SingleButtonClickListener implements View.OnClickListener {
    private final LessonButtonController owner;
    private final List buttonTypes;

    private SingleButtonClickListener( LessonButtonController owner, List buttonTypes ) {
        this.owner = owner;
        this.buttonTypes = buttonTypes;
    }

    public static View.OnClickListener create( LessonButtonController owner, List buttonTypes ) {
        return new SingleButtonClickListener( owner, buttonTypes );
    }

    @Override
    public void onClick( View v ) {
        // The list is raw, hence the cast. Index 0 is the entry whose text bindButtons put on this
        // button.
        owner.handleButtonType( (CurrentLesson.LessonButtonType)buttonTypes.get( 0 ) );
    }
}
