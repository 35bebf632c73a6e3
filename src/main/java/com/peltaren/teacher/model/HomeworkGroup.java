/*
 * Plain mutable holder for one homework group's name, homework count, description and completion
 * flag, all set by the constructor and changeable through setters; nothing is validated, so the
 * count may be negative and strings may be null.
 */
package com.peltaren.teacher.model;

public class HomeworkGroup {
    private String groupName;
    private int homeworkCount;
    private String description;
    private boolean isHomeworkComplished;
    /**
     * Takes every field at once; there is no no-argument constructor.
     */
    public HomeworkGroup(String groupName, int homeworkCount, String description, boolean isHomeworkComplished) {
        this.groupName = groupName;
        this.homeworkCount = homeworkCount;
        this.description = description;
        this.isHomeworkComplished = isHomeworkComplished;
    }
    public String getGroupName() {
        return groupName;
    }
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public int getHomeworkCount() {
        return homeworkCount;
    }
    public void setHomeworkCount(int homeworkCount) {
        this.homeworkCount = homeworkCount;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public boolean isHomeworkComplished() {
        return isHomeworkComplished;
    }
    public void setHomeworkComplished(boolean isHomeworkComplished) {
        this.isHomeworkComplished = isHomeworkComplished;
    }

}
