/*
 * Collects selected ids but keeps only nodes whose type is "10". When a fully selected root has no
 * nodes, the root's own id is used instead.
 */
package com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.peltaren.teacher.model.practice.ChildNodeModel;
import com.peltaren.teacher.model.practice.RootNodeModel;
import com.peltaren.teacher.model.tree.Node;

import java.util.ArrayList;
import java.util.List;

public class TypedTreeAdapter extends SelectableTreeAdapter {
    public TypedTreeAdapter(Context mContext, ArrayList rootNodes) throws IllegalArgumentException, IllegalAccessException {
        super(mContext, rootNodes);
    }

    @Override
    List<String> collectSelectedIds(ArrayList<RootNodeModel> rootNodes) {
        List<String> selectedIds = new ArrayList<>();
        for (RootNodeModel item : rootNodes) {//根列表中的item
            if (item.getSelectedType() == 1) {
                // For a fully selected root, every node in item.getList() with type "10" is taken,
                // whatever that node's own state.
                List<Node<ChildNodeModel>> mListSubNodes = item.getList();
                if (mListSubNodes != null && mListSubNodes.size() != 0) {
                    for (Node<ChildNodeModel> child : mListSubNodes) {
                        if (child.getBean().getType().equals("10")) {
                            selectedIds.add(child.getBean().getId());
                        }
                    }
                } else {
                    selectedIds.add(item.getId());
                }

            }
        }
        // Each index is read from both lists, so this assumes mAllListNodes and rootNodes share
        // their order and that rootNodes is at least as long.
        for (int groupPosition = 0;groupPosition < mAllListNodes.size();groupPosition++) {//二级列表中的item
            List<Node<ChildNodeModel>> mListSubNodes = mAllListNodes.get(groupPosition);
            RootNodeModel rootNode = rootNodes.get(groupPosition);
            // Fully selected roots were handled in the first loop, and skipping them here keeps
            // their nodes from being added twice.
            if (rootNode.getSelectedType()!=1) {
                for (Node<ChildNodeModel> node:mListSubNodes) {
                    String nodeType = node.getBean().getType();
                    // TextUtils.equals accepts a null type and then simply reports no match.
                    if (node.getBean().getSelectedType()==1 && TextUtils.equals(nodeType,"10")) {
                        selectedIds.add(node.getBean().getId());
                    }
                }
            }
        }
        return selectedIds;
    }


}
