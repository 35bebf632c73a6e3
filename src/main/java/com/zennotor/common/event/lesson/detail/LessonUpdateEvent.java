/*
 * Event carrying the changed lesson in a public field that the poster sets directly.
 */
package com.zennotor.common.event.lesson.detail;

import com.zennotor.common.model.lesson.Lesson;

/**
 * Posted on the EventBus when a lesson was changed; carries the changed lesson.
 */
public class LessonUpdateEvent {
    public Lesson lesson;
}
