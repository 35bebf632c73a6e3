/*
 * Receives the save outcome once ReserveInfoSaver has hidden its loading dialog.
 */
package com.peltaren.teacher.activity.reservecourse.confirmreserve;

import com.peltaren.teacher.task.reversecourse.SaveReserveInfoResult;

public interface SaveResultListener {
    void onSaveResult(SaveReserveInfoResult result);
}
