/*
 * Immutable pair sent as a teaching plan: the list of selected knowledge ids plus the syllabus
 * they come from.
 */
package com.zennotor.common.model;

import java.util.List;

/**
 * A course's teaching plan: the chosen knowledge ids and the syllabus they belong to.
 */
public class Outline {
    private List<String> ids;
    private String syllabusId;

    public Outline(List<String> ids, String syllabusId) {
        // Keeps the caller's list object itself, so later changes to that list show through
        // getIds.
        this.ids = ids;
        this.syllabusId = syllabusId;
    }

    public List<String> getIds() {
        return ids;
    }

    public String getSyllabusId() {
        return syllabusId;
    }
}
