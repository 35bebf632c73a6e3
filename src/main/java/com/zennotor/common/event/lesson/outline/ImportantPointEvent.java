/*
 * Event whose public data field carries the chosen key points; the constructor sets it, and it can
 * be changed later.
 */
package com.zennotor.common.event.lesson.outline;

import com.zennotor.common.model.lesson.ImportantPoint;

/**
 * Posted on the EventBus when the key points of a lesson were chosen; carries them.
 */
public class ImportantPointEvent {
    public ImportantPoint data;

    public ImportantPointEvent(ImportantPoint data) {
        this.data = data;
    }
}
