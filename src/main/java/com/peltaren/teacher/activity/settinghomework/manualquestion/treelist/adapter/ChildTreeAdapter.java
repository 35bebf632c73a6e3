/*
 * Supplies a variant of the manual-question adapter whose child rows report only their direct
 * children's ids, falling back to the node's own id when it has none.
 */
package com.peltaren.teacher.activity.settinghomework.manualquestion.treelist.adapter;

import android.content.Context;

import com.peltaren.teacher.model.practice.ChildNodeModel;
import com.peltaren.teacher.model.practice.RootNodeModel;
import com.peltaren.teacher.model.tree.Node;

import java.util.ArrayList;
import java.util.List;

public class ChildTreeAdapter extends ManualTreeAdapter {

    public ChildTreeAdapter(Context context, ArrayList<RootNodeModel> rootNodes) throws IllegalAccessException {
        super(context, rootNodes);
    }

    @Override
    protected List<String> getChildIds(Node<ChildNodeModel> node) {
        // Example: node A with children B and C yields [B, C] without A, while a leaf D, whose
        // child list is null or empty, yields [D].
        List<String> ids = new ArrayList<>();
        List<Node<ChildNodeModel>> nodes = node.getChildren();
        if (nodes != null && nodes.size() != 0) {
            for (Node<ChildNodeModel> childNode : nodes) {
                ids.add(childNode.getBean().getId());
            }
        } else {
            ids.add(node.getBean().getId());
        }
        return ids;
    }
}
