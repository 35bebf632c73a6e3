/*
 * Groups the String keys posted on the EventBus into two lookups: keys after which course lists
 * reload and keys after which a lesson page reloads. It also defines the event a lesson page posts
 * once it has loaded its lesson. Several keys are in both lists, so one post can trigger both
 * reloads.
 */
package com.zennotor.common.constants;

import com.zennotor.common.model.lesson.Lesson;

import java.util.Arrays;
import java.util.List;

/**
 * String keys posted on the EventBus.
 */
public final class EventKeys {

    private EventKeys() {
    }

    /**
     * The keys that tell of a change to a sold course (booking, adjustment, finished lesson or
     * feedback, to-do handled), after which course lists reload.
     */
    public static final class KeyChecker {
        /**
         * Lookup is a linear contains over a fixed-size list; a key that is not listed, or null,
         * gives false.
         */
        private static final List<String> COURSE_CHANGED = Arrays.asList(
                "CONFIRM_ARRANGE_COURSE", "REFUSE_ARRANGE_STATUS_CHANGE", "REFUSE_LESSON_STATUS_CHANGE",
                "TODO_EVENT_STATUS_CHANGED", "ADJUST_COURSE_SUCCESS", "ADJUST_LESSON_SUCCESS",
                "RESERVE_CONFIRM_ACTIVITY_ADJUST_LESSON_SUCCESS", "RESERVE_CONFIRM_ACTIVITY_LESSON_STATUS_CHANGE",
                "FINISH_CLASS_SUCCESS_OR_LESSON_STATUS_CHANGE", "CLASS_FEEDBACK_SUCCESS");

        private KeyChecker() {
        }

        public static boolean matches(String key) {
            return COURSE_CHANGED.contains(key);
        }
    }

    /**
     * The keys that tell of a change to a single lesson, after which a lesson page reloads.
     */
    public static final class LessonEvents {
        /**
         * Shares FINISH_CLASS_SUCCESS_OR_LESSON_STATUS_CHANGE, CLASS_FEEDBACK_SUCCESS and the
         * adjust keys with KeyChecker; CHANGE_LESSON_DETAIL_LESSON_STATUS_CHANGE and
         * CONFIRM_LESSON_ADJUST reload only lesson pages.
         */
        private static final List<String> LESSON_CHANGED = Arrays.asList(
                "CHANGE_LESSON_DETAIL_LESSON_STATUS_CHANGE", "FINISH_CLASS_SUCCESS_OR_LESSON_STATUS_CHANGE",
                "RESERVE_CONFIRM_ACTIVITY_LESSON_STATUS_CHANGE", "REFUSE_LESSON_STATUS_CHANGE",
                "ADJUST_LESSON_SUCCESS", "RESERVE_CONFIRM_ACTIVITY_ADJUST_LESSON_SUCCESS",
                "CONFIRM_LESSON_ADJUST", "CLASS_FEEDBACK_SUCCESS");

        private LessonEvents() {
        }

        public static boolean isLessonChanged(String key) {
            return LESSON_CHANGED.contains(key);
        }

        /**
         * Posted when a lesson page has loaded its lesson.
         */
        public static final class LessonLoadedEvent {
            private final Lesson lesson;

            public LessonLoadedEvent(Lesson lesson) {
                this.lesson = lesson;
            }

            public Lesson getLesson() {
                return lesson;
            }
        }
    }
}
