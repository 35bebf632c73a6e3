/*
 * Drives a two-level expandable list of chapter roots and their tree nodes, drawing every row from
 * one shared layout and reporting taps on a row's edit icon as a list of ids plus a title. Group
 * rows come straight from the root list passed in; child rows arrive as Node objects from
 * TreeListViewAdapter and are drawn here. Both row kinds keep a ViewHolder in the view tag, and
 * each bind resets every connector line and icon so nothing carries over from a recycled row.
 * Subclasses choose which ids a child row reports through getChildIds, and a listener must be
 * registered before any edit icon is tapped.
 */
package com.peltaren.teacher.activity.settinghomework.manualquestion.treelist.adapter;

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

public abstract class ManualTreeAdapter extends TreeListViewAdapter<ChildNodeModel> {

    /**
     * Holds the same list reference the caller passes in, so clearing that list elsewhere empties
     * the groups shown here once notifyDataSetChanged runs.
     */
    private ArrayList<RootNodeModel> rootNodes;
    private LayoutInflater inflater;

    /**
     * Set only through setOnItemEditListener; the edit clicks on both group and child rows call
     * it.
     */
    private OnItemEditListener editListener;

    public ManualTreeAdapter(Context mContext, ArrayList<RootNodeModel> rootNodes)
            throws IllegalAccessException {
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
        // Positions double as ids, and hasStableIds returns false, so the list does not rely on an
        // id staying tied to one root.
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_manual_adapter, parent, false);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindRootView(groupPosition, isExpanded, viewHolder);
        // A fresh listener is set on every bind because a recycled view may last have shown
        // another group; the captured groupPosition picks the root when the click happens.
        viewHolder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editListener.onItemEdit(getRootIds(rootNodes.get(groupPosition)),
                        rootNodes.get(groupPosition).getTitle());
            }
        });
        return convertView;
    }

    /**
     * Collects the root id, then the id of every node in its list; if that list is null or empty
     * the root id is added a second time, so a root R with no nodes yields [R, R].
     */
    protected List<String> getRootIds(RootNodeModel rootNodeModel) {
        List<String> ids = new ArrayList<>();
        ids.add(rootNodeModel.getId());
        List<Node<ChildNodeModel>> nodes = rootNodeModel.getList();
        if (nodes != null && nodes.size() != 0) {
            for (Node<ChildNodeModel> node : nodes) {
                ids.add(node.getBean().getId());
            }
        } else {
            ids.add(rootNodeModel.getId());
        }
        return ids;
    }

    @Override
    public View getConvertView(final Node<ChildNodeModel> node, final int groupPosition,
            int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_manual_adapter, parent, false);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindChildView(node, isLastChild, viewHolder);
        // The captured node, not childPosition, decides which ids getChildIds builds and which
        // title reaches the listener.
        viewHolder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editListener.onItemEdit(getChildIds(node), ((ChildNodeModel) node.getBean())
                        .getTitle());
            }
        });
        return convertView;
    }

    /**
     * Defines which ids a child row's edit tap reports; the two subclasses differ in whether the
     * node itself is included.
     */
    protected abstract List<String> getChildIds(Node<ChildNodeModel> node);

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private final class ViewHolder {
        ImageView nodeIcon, editView, itemLine, lineUp, lineDown;
        TextView titleView;
    }

    @NonNull
    private ViewHolder createViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.nodeIcon = (ImageView) convertView
                .findViewById(R.id.iv_curriculum_selection_treenode);
        viewHolder.titleView = (TextView) convertView
                .findViewById(R.id.tv_curriculum_selection_treelable);
        viewHolder.editView = (ImageView) convertView
                .findViewById(R.id.ib_curriculum_selection_edit);
        viewHolder.itemLine = (ImageView) convertView
                .findViewById(R.id.iv_curriculum_selection_item_line);
        viewHolder.lineDown = (ImageView) convertView.findViewById(R.id.iv_line_down);
        viewHolder.lineUp = (ImageView) convertView.findViewById(R.id.iv_line_up);
        return viewHolder;
    }

    /**
     * Example: an expanded root with an empty but non-null list takes the expanded branch and
     * shows the lower connector, then the later check swaps its icon for the 'none' image. A
     * collapsed root, or one whose list is null, shows the up icon and the separator line.
     */
    private void bindRootView(int groupPosition, boolean isExpanded, ViewHolder viewHolder) {
        // LineUp always Invisible
        viewHolder.lineUp.setVisibility(View.INVISIBLE);

        if (isExpanded && rootNodes.get(groupPosition).getList() != null) {
            viewHolder.lineDown.setVisibility(View.VISIBLE);
            viewHolder.nodeIcon.setImageResource(R.drawable.icon_curriculum_selection_tree_root_down);
            viewHolder.itemLine.setVisibility(View.GONE);
        } else {
            viewHolder.lineDown.setVisibility(View.INVISIBLE);
            viewHolder.nodeIcon.setImageResource(R.drawable.icon_curriculum_selection_tree_root_up);
            viewHolder.itemLine.setVisibility(View.VISIBLE);
        }
        // Runs after the expansion branch so the 'none' icon overrides both arrow icons whenever
        // the root has no nodes.
        if (rootNodes.get(groupPosition).getList() == null || rootNodes.get(groupPosition).getList().size() == 0) {
            viewHolder.nodeIcon.setImageResource(R.drawable.icon_curriculum_selection_tree_root_none);
        }
        viewHolder.titleView.setText(rootNodes.get(groupPosition).getTitle());
        viewHolder.editView.setImageResource(R.drawable.icon_add_question);
    }

    /**
     * Every child starts with both connector lines visible and no separator; only the last child
     * of a group cuts the lower line and shows the separator, closing the branch.
     */
    private void bindChildView(Node<ChildNodeModel> node, boolean isLastChild, ViewHolder viewHolder) {
        viewHolder.lineUp.setVisibility(View.VISIBLE);
        viewHolder.lineDown.setVisibility(View.VISIBLE);
        viewHolder.itemLine.setVisibility(View.GONE);

        if (isLastChild) {
            viewHolder.lineDown.setVisibility(View.INVISIBLE);
            viewHolder.itemLine.setVisibility(View.VISIBLE);
        }
        // An icon value of -1 marks a node without an icon; INVISIBLE keeps the icon's space in
        // the row instead of collapsing it.
        if (node.getIcon() == -1) {
            viewHolder.nodeIcon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.nodeIcon.setVisibility(View.VISIBLE);
            viewHolder.nodeIcon.setImageResource(node.getIcon());
        }
        viewHolder.titleView.setText(node.getBean().getTitle());
        viewHolder.editView.setImageResource(R.drawable.icon_add_question);
    }

    public void setOnItemEditListener(OnItemEditListener listener) {
        editListener = listener;
    }

    /**
     * Receives the ids built by getRootIds or getChildIds together with the tapped row's title.
     */
    public interface OnItemEditListener {
        public void onItemEdit(List<String> ids, String title);
    }
}
