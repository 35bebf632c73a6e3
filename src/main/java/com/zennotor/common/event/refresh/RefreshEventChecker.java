/*
 * Answers whether a posted String is a course-changed key by delegating to EventKeys.KeyChecker,
 * so that key list is the only one to edit.
 */
package com.zennotor.common.event.refresh;

import com.zennotor.common.constants.EventKeys;

/**
 * Tells whether a String posted on the EventBus means the student's courses changed.
 */
public final class RefreshEventChecker {

    private RefreshEventChecker() {
    }

    public static boolean isRefreshEvent(String event) {
        return EventKeys.KeyChecker.matches(event);
    }
}
