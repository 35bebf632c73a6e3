/*
 * Declares a Model role with one report-data request for the homework report screen.
 */
package com.peltaren.teacher.activity.homeworkreport;

public interface HomeworkReportContract {

    interface Model {
        void getReportData();
    }
}
