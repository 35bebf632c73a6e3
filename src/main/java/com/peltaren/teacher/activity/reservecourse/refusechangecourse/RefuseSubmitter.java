/*
 * Submits a lesson-refusal reply through a callback and supplies the hint and default reply texts
 * for the input.
 */
package com.peltaren.teacher.activity.reservecourse.refusechangecourse;

import com.peltaren.teacher.basemodule.BaseAdaptActivity;

public interface RefuseSubmitter {
    public void refuseLesson(RefuseResultCallback callback, String reply, boolean agree, BaseAdaptActivity activity);
    public String getRefuseHint();
    public String getRefuseReply();
}
