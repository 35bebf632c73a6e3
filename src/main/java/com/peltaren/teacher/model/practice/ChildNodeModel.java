/*
 * Holds one non-root tree node's id, title, type and selection state, all settable. RootNodeModel
 * keeps these nodes in its list.
 */
package com.peltaren.teacher.model.practice;

/**
 * A chapter section or knowledge point under a root of the tree list. selectedType: 1 selected,
 * 2 not selected (the start), 3 partly selected.
 */
public class ChildNodeModel {

    private String id;
    private String title;
    private String type;
    /**
     * Starts at 2, so every node begins not selected. Other values are stored without any check.
     */
    private int selectedType = 2;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }
}
