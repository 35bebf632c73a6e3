/*
 * Drives a two-level ExpandableListView of RootNodeModel groups and Node<ChildNodeModel> rows,
 * each showing a three-state selection icon. Groups are read from rootNodes, while child rows come
 * from the inherited mListNodes and mAllListNodes lists, indexed by group position. Tapping a
 * row's edit button does several things in turn: it changes that row's state, pushes the state
 * down to the row's direct nodes, recounts the parent and the group, redraws the list and then
 * calls the OnItemEditListener. Subclasses decide which ids form the result through
 * collectSelectedIds.
 */
package com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltaren.teacher.R;
import com.peltaren.teacher.model.practice.ChildNodeModel;
import com.peltaren.teacher.model.practice.RootNodeModel;
import com.peltaren.teacher.model.tree.Node;
import com.peltaren.teacher.model.tree.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableTreeAdapter extends TreeListViewAdapter<ChildNodeModel> {
    /**
     * Must be set through setOnItemEditListener before the first tap, because both click handlers
     * call it without a null check.
     */
    private OnItemEditListener editListener;
    /**
     * Group data in display order. Group positions index into this list and into the per-group
     * lists of mAllListNodes, so the two must stay aligned.
     */
    private ArrayList<RootNodeModel> rootNodes;
    private LayoutInflater inflater;

    public SelectableTreeAdapter(Context mContext, ArrayList<RootNodeModel> rootNodes) throws IllegalAccessException {
        super(mContext, rootNodes);
        this.mContext = mContext;
        this.rootNodes = rootNodes;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return rootNodes.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return rootNodes.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and change whenever groups shift, which matches hasStableIds
        // returning false.
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Groups and children inflate the same row layout, so any recycled view carries a
        // ViewHolder and can be rebound as either kind. For that reason the bind methods reset
        // every visibility they touch.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_curriculum_selectio, parent, false);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindGroup(groupPosition, isExpanded, holder);
        // The listener is replaced on every bind so that the captured groupPosition matches the
        // row the recycled view now shows.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the group's full node list, so one tap selects or clears every node in
                // the group. A group with no nodes just flips its own state.
                updateGroupSelection(mAllListNodes.get(groupPosition), groupPosition);
                editListener.onEditClick();
            }
        });
        return convertView;
    }

    @Override
    public View getConvertView(Node<ChildNodeModel> node, final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_curriculum_selectio, parent, false);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindChild(node, isLastChild, holder);
        // Rebinding the listener on each call keeps the captured group and child positions current
        // for recycled views.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleChild(groupPosition, childPosition);
                editListener.onEditClick();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @NonNull
    private ViewHolder createViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.icon = (ImageView) view.findViewById(R.id.iv_curriculum_selection_treenode);
        holder.title = (TextView) view.findViewById(R.id.tv_curriculum_selection_treelable);
        holder.editButton = (ImageView) view.findViewById(R.id.ib_curriculum_selection_edit);
        holder.itemLine = (ImageView) view.findViewById(R.id.iv_curriculum_selection_item_line);
        holder.lineDown = (ImageView) view.findViewById(R.id.iv_line_down);
        holder.lineUp = (ImageView) view.findViewById(R.id.iv_line_up);
        return holder;
    }

    private void bindGroup(int groupPosition, boolean isExpanded, ViewHolder holder) {
        // Groups never draw the upward connector; bindChild makes it visible again for child rows.
        holder.lineUp.setVisibility(View.INVISIBLE);
        if (isExpandedWithChildren(groupPosition, isExpanded)) {
            showGroupExpanded(holder);
        } else {
            showGroupCollapsed(holder);
        }
        // Runs after the expand or collapse icon is chosen and overrides it. For example, an
        // expanded group with an empty list first gets the down icon and then the none icon.
        if (hasNoChildren(groupPosition)) {
            holder.icon.setImageResource(R.drawable.icon_curriculum_selection_tree_root_none);
        }
        holder.title.setText(rootNodes.get(groupPosition).getTitle());
        holder.editButton.setImageResource(getSelectionIcon(rootNodes.get(groupPosition).getSelectedType()));
    }

    private boolean hasNoChildren(int groupPosition) {
        return rootNodes.get(groupPosition).getList() == null || rootNodes.get(groupPosition).getList().size() == 0;
    }

    private void showGroupCollapsed(ViewHolder holder) {
        holder.lineDown.setVisibility(View.INVISIBLE);
        holder.icon.setImageResource(R.drawable.icon_curriculum_selection_tree_root_up);
        holder.itemLine.setVisibility(View.VISIBLE);
    }

    private void showGroupExpanded(ViewHolder holder) {
        holder.lineDown.setVisibility(View.VISIBLE);
        holder.icon.setImageResource(R.drawable.icon_curriculum_selection_tree_root_down);
        holder.itemLine.setVisibility(View.GONE);
    }

    private boolean isExpandedWithChildren(int groupPosition, boolean isExpanded) {
        // A non-null but empty list counts as having children here; hasNoChildren covers that case
        // afterwards.
        return isExpanded && rootNodes.get(groupPosition).getList() != null;
    }

    private void bindChild(Node<ChildNodeModel> node, boolean isLastChild, ViewHolder holder) {
        holder.lineUp.setVisibility(View.VISIBLE);
        holder.lineDown.setVisibility(View.VISIBLE);
        holder.itemLine.setVisibility(View.GONE);
        // The last child hides the line below it and shows the separator line instead.
        if (isLastChild) {
            holder.lineDown.setVisibility(View.INVISIBLE);
            holder.itemLine.setVisibility(View.VISIBLE);
        }
        if (hasNoIcon(node)) {
            holder.icon.setVisibility(View.INVISIBLE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(node.getIcon());
        }

        holder.title.setText(node.getBean().getTitle());
        holder.editButton.setImageResource(getSelectionIcon(node.getBean().getSelectedType()));

    }

    private boolean hasNoIcon(Node<ChildNodeModel> node) {
        // -1 marks a node without an icon. The row keeps its space because INVISIBLE is used, not
        // GONE.
        return node.getIcon() == -1;
    }

    // 1: all selected, 2: none selected, 3: partly selected
    public int getSelectionIcon(int type) {
        // Any type other than 1, 2 or 3 returns 0 rather than a drawable id.
        int drawableId = 0;
        switch (type) {
            case 1:
                drawableId = R.drawable.all_choose;
                break;
            case 2:
                drawableId = R.drawable.none_choose;
                break;
            case 3:
                drawableId = R.drawable.some_choose;
                break;
            default:
                break;
        }
        return drawableId;
    }

    public void setOnItemEditListener(OnItemEditListener listener) {
        editListener = listener;
    }

    private class ViewHolder {
        ImageView icon;
        TextView title;
        ImageView editButton;
        ImageView itemLine;
        ImageView lineUp;
        ImageView lineDown;
    }

    public interface OnItemEditListener {
        void onEditClick();
    }

    /**
     * Handles a tap on a child row. A leaf flips through nextSelectionType, while a node with
     * children applies the opposite state to its direct children through applySelectionToList. In
     * every branch the group state is recomputed before the list is redrawn.
     */
    private void toggleChild(int groupPosition, int childPosition) {
        //1. 切换本节点的值
        Node<ChildNodeModel> node = mListNodes.get(groupPosition).get(childPosition);
        // A null or empty child list is treated as a leaf.
        if (node.getChildren() == null || node.getChildren().size() == 0) {
            //如果没有子列表
            node.getBean().setSelectedType(nextSelectionType(node.getBean().getSelectedType()));
            // Level 0 nodes sit directly under the group, so only the group needs recounting.
            if (node.getLevel() == 0) {
                //如果元素在根列表下面
                refreshGroupSelection(groupPosition);
            } else {
                //如果元素在二级列表中

                //遍历节点，找到父节点并根据其子节点更新父节点的选中状态
                List<Node<ChildNodeModel>> mListSubNodes = mAllListNodes.get(groupPosition);
                for (Node<ChildNodeModel> item : mListSubNodes) {
                    // Matching pId against id finds the parent in the group's full list. The
                    // parent is recounted from its children before the group, so the group count
                    // sees the parent's new state.
                    if (node.getpId() == item.getId()) {
                        updateChildrenSelection(item);
                    }
                }
                //更新一级列表的选中状态
                refreshGroupSelection(groupPosition);
            }
        } else {
            //如果有子列表
            node.getBean().setSelectedType(applySelectionToList(node.getBean().getSelectedType(), node.getChildren()));
            //更新一级列表的选中状态
            refreshGroupSelection(groupPosition);
        }
        // Redraws every row so that the icons of the node, its parent, its children and the group
        // all show the new states.
        notifyDataSetChanged();
    }

    /**
     * 为根列表更新选中状态
     */
    private void refreshGroupSelection(int groupPosition) {
        int allChecked = 0;
        List<Node<ChildNodeModel>> mListSubNodes = mAllListNodes.get(groupPosition);
        // Counts only nodes in state 1 across the group's whole list, at any level; partly
        // selected nodes add nothing. For example, states 1, 3, 1 give 2 of 3, and the group
        // becomes 3.
        for (Node<ChildNodeModel> item : mListSubNodes) {
            allChecked += (item.getBean().getSelectedType() == 1 ? 1 : 0);
        }
        int allSize = mAllListNodes.get(groupPosition).size();
        RootNodeModel groupData = (RootNodeModel) getGroup(groupPosition);
        int selectedType = computeSelectionType(allChecked, allSize);
        groupData.setSelectedType(selectedType);
    }

    /**
     * 根据孩子的选中状态更新节点的选中状态
     */
    private void updateChildrenSelection(Node<ChildNodeModel> item) {
        int selectedChilds = 0;
        // Expects a non-null children list and counts only direct children.
        for (Node<ChildNodeModel> child : item.getChildren()) {
            selectedChilds += (child.getBean().getSelectedType() == 1 ? 1 : 0);
        }
        int childSize = item.getChildren().size();
        int selectedType = computeSelectionType(selectedChilds, childSize);
        item.getBean().setSelectedType(selectedType);
    }

    /**
     * 根据子列表更新父列表选中状态
     */
    private int computeSelectionType(int allChecked, int allSize) {
        int selectedType;
        // An empty list counts as fully selected, because 0 == 0. Examples: (2,2) gives 1, (1,2)
        // gives 3, and (0,2) gives 2.
        if (allChecked == allSize) {
            //全选
            selectedType = 1;

        } else if (allChecked < allSize && allChecked > 0) {
            //部分选中
            selectedType = 3;
        } else {
            //全不选
            selectedType = 2;
        }
        return selectedType;
    }

    private void updateGroupSelection(List<Node<ChildNodeModel>> mListNodes, int groupPosition) {
        // When nodes are present, the whole group list is set to one state. A null or empty list
        // only cycles the group's own state.
        if (mListNodes != null && mListNodes.size() != 0) {
            rootNodes.get(groupPosition).setSelectedType(applySelectionToList(rootNodes.get(groupPosition).getSelectedType(), mListNodes));
        } else {
            rootNodes.get(groupPosition).setSelectedType(nextSelectionType(rootNodes.get(groupPosition).getSelectedType()));
        }
        notifyDataSetChanged();
    }

    /**
     * 为列表中的所有item设置选中状态
     */
    private int applySelectionToList(int currentSelectedType, List<Node<ChildNodeModel>> mListNodes) {
        // A partly or fully selected state becomes none; any other state becomes all. Only the
        // beans in the given list change, not their own children.
        if (currentSelectedType == 1 || currentSelectedType == 3) {
            currentSelectedType = 2;
            for (Node<ChildNodeModel> child : mListNodes) {
                child.getBean().setSelectedType(2);

            }
        } else {
            currentSelectedType = 1;
            for (Node<ChildNodeModel> child : mListNodes) {
                child.getBean().setSelectedType(1);

            }
        }
        return currentSelectedType;
    }

    /**
     * 根据当前节点的选中状态，按照正常顺序获取下一状态
     */
    private int nextSelectionType(int currentSelectedType) {
        int selectedType;
        // Both 2 and 3 move to 1, while 1 and any unknown value move to 2, so a leaf alternates
        // between all and none.
        switch (currentSelectedType) {
            case 2:
            case 3:
                selectedType = 1;
                break;
            default:
                selectedType = 2;
                break;

        }
        return selectedType;
    }

    /**
     * 处理选择的结果
     */
    public List<String> getSelectedIds() {//获取选中的条目id
        return collectSelectedIds(rootNodes);
    }

    /**
     * Implementations receive the same rootNodes list that the adapter displays, with the
     * selection states current at call time.
     */
    abstract List<String> collectSelectedIds(ArrayList<RootNodeModel> rootNodes);

}
