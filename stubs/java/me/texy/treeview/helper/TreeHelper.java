/* Stand-in for TreeView (me.texy.treeview, not served by any registry): TreeHelper, walks over a tree:
 * expanding, selecting with children and parents, and finding selected descendants. */
package me.texy.treeview.helper;

import me.texy.treeview.TreeNode;

public class TreeHelper {

    public static void expandAll(TreeNode node) {
        for (TreeNode child : node.getChildren()) {
            child.setExpanded(true);
            expandAll(child);
        }
    }

    public static void selectNodeAndChild(TreeNode node, boolean selected) {
        node.setSelected(selected);
        for (TreeNode child : node.getChildren()) {
            selectNodeAndChild(child, selected);
        }
    }

    /** A parent is selected when all its children are, and deselected when one is not. */
    public static void selectParentIfNeed(TreeNode node) {
        TreeNode parent = node.getParent();
        if (parent == null || parent.isRoot()) {
            return;
        }
        boolean all = true;
        for (TreeNode sibling : parent.getChildren()) {
            all &= sibling.isSelected();
        }
        parent.setSelected(all);
        selectParentIfNeed(parent);
    }

    public static boolean hasOneSelectedNodeAtLeast(TreeNode node) {
        for (TreeNode child : node.getChildren()) {
            if (child.isSelected() || hasOneSelectedNodeAtLeast(child)) {
                return true;
            }
        }
        return false;
    }
}
