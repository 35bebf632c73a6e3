/*
 * Immutable label name with its count, both strings fixed by the constructor. The count is text,
 * so numeric use needs parsing by the caller.
 */
package com.zennotor.common.model.teacherpagemodel;

/**
 * One label students gave in their comments, with how many times it was given.
 */
public class CommentTag {
    private String name;
    private String count;

    public CommentTag(String name, String count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
