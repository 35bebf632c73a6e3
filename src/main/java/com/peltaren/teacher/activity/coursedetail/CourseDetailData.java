/*
 * Holds one detail response: the course, its to-do events, the first page of lessons, the lessons
 * used to pick current and next, and the outline.
 */
package com.peltaren.teacher.activity.coursedetail;

import com.zennotor.common.model.Course;
import com.zennotor.common.model.Outline;
import com.zennotor.common.model.TodoEvent;
import com.zennotor.common.model.lesson.Lesson;

import java.util.List;

public class CourseDetailData {
    public Course course;
    public List<TodoEvent> todoEvents;
    public List<Lesson> pageLessons;
    public List<Lesson> lessons;
    // 课程的教学大纲
    public Outline outline;
}
