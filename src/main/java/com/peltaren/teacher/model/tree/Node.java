/*
 * A generic tree node for a collapsible list that carries any bean. The constructor records only
 * the ids and the bean; the links between nodes come later through setParent and
 * getChildren().add. Both sides of each link must be set for isRoot, isLeaf and getLevel to agree.
 */
package com.peltaren.teacher.model.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a tree list: its id, its parent's id, the bean it shows and its place in the tree
 * (parent, children, expanded, icon).
 */
public class Node<T> {

    private String id;
    private String pId;
    private T bean;
    private Node<T> parent;
    private List<Node<T>> children = new ArrayList<Node<T>>();
    private boolean isExpand;
    /**
     * Stays 0 until setIcon is called.
     */
    private int icon;

    public Node(String id, String pId, T bean) {
        this.id = id;
        this.pId = pId;
        this.bean = bean;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public T getBean() {
        return bean;
    }

    public Node<T> getParent() {
        return parent;
    }

    public void setParent(Node<T> parent) {
        this.parent = parent;
    }

    public List<Node<T>> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    /**
     * False for a root, which has no parent that could be expanded.
     */
    public boolean isParentExpand() {
        return parent != null && parent.isExpand();
    }

    public boolean isExpand() {
        return isExpand;
    }

    /** Collapsing a node collapses its whole subtree. */
    public void setExpand(boolean isExpand) {
        // Expanding sets only this node; the children keep their own state, which is false after
        // any earlier collapse.
        this.isExpand = isExpand;
        if (!isExpand) {
            for (Node<T> child : children) {
                child.setExpand(false);
            }
        }
    }

    /** Roots are level 0. */
    public int getLevel() {
        // Walks up one parent per level, so for root → child → grandchild the grandchild gets 1 +
        // 1 + 0 = 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
