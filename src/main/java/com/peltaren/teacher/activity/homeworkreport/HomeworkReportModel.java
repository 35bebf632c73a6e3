/*
 * Implements the contract's Model role for the homework report screen.
 */
package com.peltaren.teacher.activity.homeworkreport;

public class HomeworkReportModel implements HomeworkReportContract.Model {
    @Override
    public void getReportData() {

    }
}
