/*
 * Holds one root group's own id, title, type and selection state. It also supplies NodeList with a
 * flat list of ChildNodeModel nodes through getList and setList.
 */
package com.peltaren.teacher.model.practice;

import com.peltaren.teacher.model.tree.Node;
import com.peltaren.teacher.model.tree.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * A group (chapter or top knowledge category) of the tree list, with the flat node list of its
 * subtree. selectedType as in ChildNodeModel.
 */
public class RootNodeModel extends NodeList<ChildNodeModel> {

    private String id;
    private String title;
    private String type;
    /**
     * Uses the same codes as ChildNodeModel and starts at 2. The root's value is stored apart from
     * its children's values.
     */
    private int selectedType = 2;
    /**
     * Starts empty, so getList never returns null unless setList is given null.
     */
    private List<Node<ChildNodeModel>> list = new ArrayList<>();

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

    @Override
    public List<Node<ChildNodeModel>> getList() {
        return list;
    }

    @Override
    public void setList(List<Node<ChildNodeModel>> list) {
        this.list = list;
    }
}
