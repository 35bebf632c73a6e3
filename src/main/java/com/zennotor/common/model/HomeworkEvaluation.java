/*
 * Value object filled once by its constructor and then only read through getters. It carries a
 * tag's display name, the tag's id that identifies it, and the comment text.
 */
package com.zennotor.common.model;

/**
 * The teacher's evaluation of a photo homework: the achievement tag (name and id) and the comment.
 */
public class HomeworkEvaluation {

    private String tag;
    private String tagId;
    private String content;

    public HomeworkEvaluation(String tag, String tagId, String content) {
        this.tag = tag;
        this.tagId = tagId;
        this.content = content;
    }

    public String getTag() {
        return tag;
    }

    public String getTagId() {
        return tagId;
    }

    public String getContent() {
        return content;
    }
}
