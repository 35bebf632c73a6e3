/* Stand-in for TreeView (me.texy.treeview, not served by any registry): TreeNode, one node of the tree
 * with its value, level, children and expanded/selected state. */
package me.texy.treeview;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    private final Object value;
    private int level;
    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    private boolean expanded;
    private boolean selected;

    public TreeNode(Object value) {
        this.value = value;
    }

    public static TreeNode root() {
        return new TreeNode(null);
    }

    /** A null child is ignored. */
    public void addChild(TreeNode child) {
        if (child == null) {
            return;
        }
        children.add(child);
        child.parent = this;
    }

    public void removeChild(TreeNode child) {
        children.remove(child);
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public TreeNode getParent() {
        return parent;
    }

    public Object getValue() {
        return value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean hasChild() {
        return !children.isEmpty();
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLastChild() {
        if (parent == null) {
            return false;
        }
        List<TreeNode> siblings = parent.children;
        return siblings.indexOf(this) == siblings.size() - 1;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
