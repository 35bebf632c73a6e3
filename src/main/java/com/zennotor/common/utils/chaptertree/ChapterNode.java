/*
 * Base for server tree nodes, whose public id and name fields are filled directly; subclasses
 * supply children, level and level type. convertToModel copies only id, name and level type into a
 * Chapter, so children and level are not carried over.
 */
package com.zennotor.common.utils.chaptertree;

import com.zennotor.common.model.Chapter;

import java.util.List;

/**
 * A node of a chapter or knowledge tree as the server sends it: id and name, plus the children
 * and level each kind of node reports.
 */
public abstract class ChapterNode {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Null or empty for a leaf.
     */
    public abstract List<? extends ChapterNode> getChildren();

    public abstract int getLevel();

    public abstract int getLevelType();

    public Chapter convertToModel() {
        Chapter chapter = new Chapter();
        chapter.setId(id);
        chapter.setName(name);
        chapter.setType(getLevelType());
        return chapter;
    }
}
