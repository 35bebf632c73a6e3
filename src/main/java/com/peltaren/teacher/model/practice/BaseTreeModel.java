/*
 * Gives each level of a chapter tree a shared id plus abstract name and children accessors. Code
 * can then walk every level the same way, while each subclass maps its own JSON fields.
 */
package com.peltaren.teacher.model.practice;

import java.util.List;

/**
 * One level of a chapter tree answer: an id, a name and the children of the next level, whatever
 * the JSON names of each level are.
 */
public abstract class BaseTreeModel<T> {

    private String id;

    public String getId() {
        return id;
    }

    public abstract String getName();

    public abstract void setName(String name);

    public abstract List<T> getChildrens();

    public abstract void setChildrens(List<T> childrens);
}
