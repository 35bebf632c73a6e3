/*
 * Holds the views of one lesson row so they are found once and reused each time the row is bound.
 * Every view except doorPasswordView is fixed at construction.
 */
package com.zennotor.common.viewmodel.coursedetail;

import android.view.View;
import android.widget.TextView;

import com.zennotor.common.widget.businesswidget.DoorPasswordView;

/**
 * The views of one lesson row that LessonViewModel.bindView fills.
 */
public class LessonItemViews {
    public final View itemView;
    public final View contentView;
    public final TextView dayText;
    public final TextView monthText;
    public final TextView detailDateText;
    public final TextView homeworkView;
    public final TextView stateText;
    public final TextView schoolNameText;
    public final TextView benchNoText;
    public final TextView operationButton;
    /**
     * This field is not final and the constructor does not set it, so it stays null until a caller
     * assigns it.
     */
    public DoorPasswordView doorPasswordView;

    /**
     * Only stores the given views; it neither inflates nor finds any.
     */
    public LessonItemViews(View itemView, View contentView, TextView dayText, TextView monthText,
                           TextView detailDateText, TextView homeworkView, TextView stateText,
                           TextView schoolNameText, TextView benchNoText, TextView operationButton) {
        this.itemView = itemView;
        this.contentView = contentView;
        this.dayText = dayText;
        this.monthText = monthText;
        this.detailDateText = detailDateText;
        this.homeworkView = homeworkView;
        this.stateText = stateText;
        this.schoolNameText = schoolNameText;
        this.benchNoText = benchNoText;
        this.operationButton = operationButton;
    }
}
