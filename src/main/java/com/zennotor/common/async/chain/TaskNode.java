/*
 * Holds one step of a TaskChain: the request to execute, the converter for its successful result,
 * and an optional next node that runs after it finishes. setNext marks the next node as chained,
 * so TaskChain.start does not launch it directly and leaves it to this node's completion.
 */
package com.zennotor.common.async.chain;

import com.zennotor.common.async.ApiRequest;

/**
 * For {@link TaskChain}
 */
public class TaskNode {
    private boolean chained;
    private TaskNode next;
    public ApiRequest listener;
    public Converter converter;
    private boolean skipped;

    public boolean isChained() {
        return chained;
    }

    public void setChained(boolean chained) {
        this.chained = chained;
    }

    public TaskNode getNext() {
        return next;
    }

    public boolean hasNext() {
        return next != null;
    }

    public void setNext(TaskNode next) {
        this.next = next;
        // Marking the target as chained is what keeps it out of the start loop.
        next.setChained(true);
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public TaskNode(Converter converter, ApiRequest listener) {
        this.converter = converter;
        this.listener = listener;
    }
}
