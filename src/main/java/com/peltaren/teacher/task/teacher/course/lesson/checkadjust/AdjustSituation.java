/*
 * Plain holder of the three values, each kept as the string it arrives as, with a getter and a
 * setter for each.
 */
package com.peltaren.teacher.task.teacher.course.lesson.checkadjust;

/**
 * The teacher's lesson changes this month: how many so far, the most allowed ("-1" for no limit)
 * and the fine the next one costs.
 */
public class AdjustSituation {

    private String currentCount;
    /**
     * A check such as currentCount < maxCount must handle "-1" first, or every change would count
     * as over the limit.
     */
    private String maxCount;
    private String fine;

    public String getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(String currentCount) {
        this.currentCount = currentCount;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public String getFine() {
        return fine;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }
}
