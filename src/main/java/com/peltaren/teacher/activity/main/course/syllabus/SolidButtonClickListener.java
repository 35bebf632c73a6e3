/*
 * Handles the solid button when a lesson row shows two buttons. It keeps the controller and the
 * row's button-type list, and on click passes the second entry to handleButtonType.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import android.view.View;

import com.zennotor.common.model.CurrentLesson;

import java.util.List;

/**
 * Click on the solid button when two buttons are shown
 */
final class SolidButtonClickListener implements View.OnClickListener {
    private final LessonButtonController owner;
    private final List buttonTypes;

    private SolidButtonClickListener(LessonButtonController owner, List buttonTypes) {
        this.owner = owner;
        this.buttonTypes = buttonTypes;
    }

    public static View.OnClickListener create(LessonButtonController owner, List buttonTypes) {
        return new SolidButtonClickListener(owner, buttonTypes);
    }

    @Override
    public void onClick(View v) {
        // Index 1 matches the label bindButtons gave the solid button in the two-button case, so
        // the list must hold at least two entries.
        owner.handleButtonType((CurrentLesson.LessonButtonType)buttonTypes.get(1));
    }
}
