/*
 * Turns a click in the blackboard-writing image grid into a preview launch. create captures the
 * fragment, image list and lesson id when the grid is bound. Each click passes them, with the
 * clicked index, to LessonPlanFragment.previewBlackboardImage, which opens the preview in writing
 * mode.
 */
package com.peltaren.teacher.activity.lessondetail.lessondetail.fragments.lessonplan;

import com.zennotor.common.activtiy.basemodule.simpleadapter.ImageGridAdapter;

import java.util.ArrayList;

final class BlackboardImagePreviewListener implements ImageGridAdapter.OnImageClickListener {
    private final LessonPlanFragment fragment;
    private final ArrayList imageList;
    private final String lessonId;

    private BlackboardImagePreviewListener(LessonPlanFragment fragment,
                                           ArrayList imageList, String lessonId)
    {
        this.fragment = fragment;
        this.imageList = imageList;
        this.lessonId = lessonId;
    }

    public static ImageGridAdapter.OnImageClickListener create(LessonPlanFragment fragment, ArrayList imageList, String lessonId)
    {
        return new BlackboardImagePreviewListener(fragment, imageList, lessonId);
    }

    public void onClick(int index)
    {
        LessonPlanFragment.previewBlackboardImage(
                this.fragment, this.imageList,
                this.lessonId, index);
    }
}
