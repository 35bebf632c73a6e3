/*
 * Supplies the chapter-tree variant of the manual-question adapter: when a child row's edit icon
 * is tapped, it reports the node's own id followed by the ids of its direct children, one level
 * deep.
 */
package com.peltaren.teacher.activity.settinghomework.manualquestion.treelist.adapter;

import android.content.Context;

import com.peltaren.teacher.model.practice.ChildNodeModel;
import com.peltaren.teacher.model.practice.RootNodeModel;
import com.peltaren.teacher.model.tree.Node;

import java.util.ArrayList;
import java.util.List;

public class ChapterTreeAdapter extends ManualTreeAdapter {

    public ChapterTreeAdapter(Context context, ArrayList<RootNodeModel> rootNodes) throws IllegalAccessException {
        super(context, rootNodes);
    }

    @Override
    protected List<String> getChildIds(Node<ChildNodeModel> node) {
        // Example: node A with children B and C yields [A, B, C], and a leaf D yields [D];
        // grandchildren are never collected.
        List<String> ids = new ArrayList<>();
        ids.add(node.getBean().getId());
        List<Node<ChildNodeModel>> nodes = node.getChildren();
        if (nodes != null && nodes.size() != 0) {
            for (Node<ChildNodeModel> childNode : nodes) {
                ids.add(childNode.getBean().getId());
            }
        }
        return ids;
    }
}
