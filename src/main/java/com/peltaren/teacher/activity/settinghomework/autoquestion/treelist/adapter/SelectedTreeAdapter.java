/*
 * Reports every item in state 1 as selected. Root ids come first, then the ids of all nodes in the
 * per-group lists, at any level, in group order.
 */
package com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.adapter;

import android.content.Context;

import com.peltaren.teacher.model.practice.ChildNodeModel;
import com.peltaren.teacher.model.practice.RootNodeModel;
import com.peltaren.teacher.model.tree.Node;

import java.util.ArrayList;
import java.util.List;

public class SelectedTreeAdapter extends SelectableTreeAdapter {
    public SelectedTreeAdapter(Context mContext, ArrayList<RootNodeModel> rootNodes) throws IllegalAccessException {
        super(mContext, rootNodes);
    }

    @Override
    List<String> collectSelectedIds(ArrayList<RootNodeModel> rootNodes) {
        List<String> selectedIds = new ArrayList<>();
        for (RootNodeModel item : rootNodes) {//根列表中的item
            if (item.getSelectedType() == 1) {
                selectedIds.add(item.getId());
            }
        }
        // A fully selected group adds its own id above and, in this loop, the ids of each of its
        // selected nodes as well.
        for (List<Node<ChildNodeModel>> childNodes : mAllListNodes) {//二级列表中的item

            for (Node<ChildNodeModel> item : childNodes) {
                if (item.getBean().getSelectedType() == 1) {

                    selectedIds.add(item.getBean().getId());
                }
            }
        }
        return selectedIds;
    }
}
