/* Stand-in for TreeView (me.texy.treeview, not served by any registry): TreeView, shows the expanded
 * part of a tree under its (hidden) root as rows of a RecyclerView, one row layout per level. */
package me.texy.treeview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;
import me.texy.treeview.base.CheckableNodeViewBinder;
import me.texy.treeview.helper.TreeHelper;

import java.util.ArrayList;
import java.util.List;

public class TreeView {
    private final TreeNode root;
    private final Context context;
    private final BaseNodeViewFactory factory;
    private final Adapter adapter = new Adapter();
    private RecyclerView view;
    private boolean itemSelectable = true;

    public TreeView(TreeNode root, Context context, BaseNodeViewFactory factory) {
        this.root = root;
        this.context = context;
        this.factory = factory;
        adapter.rebuild();
    }

    public View getView() {
        if (view == null) {
            view = new RecyclerView(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            view.setLayoutManager(new LinearLayoutManager(context));
            view.setAdapter(adapter);
        }
        return view;
    }

    public void expandAll() {
        TreeHelper.expandAll(root);
        refreshTreeView();
    }

    public void refreshTreeView() {
        adapter.rebuild();
        adapter.notifyDataSetChanged();
    }

    public void selectNode(TreeNode node) {
        TreeHelper.selectNodeAndChild(node, true);
        TreeHelper.selectParentIfNeed(node);
    }

    public boolean isItemSelectable() {
        return itemSelectable;
    }

    public void setItemSelectable(boolean itemSelectable) {
        this.itemSelectable = itemSelectable;
    }

    private class Adapter extends RecyclerView.Adapter<BaseNodeViewBinder> {
        final List<TreeNode> rows = new ArrayList<>();
        final SparseIntArray layouts = new SparseIntArray();

        void rebuild() {
            rows.clear();
            addExpanded(root);
        }

        private void addExpanded(TreeNode node) {
            for (TreeNode child : node.getChildren()) {
                rows.add(child);
                if (child.isExpanded()) {
                    addExpanded(child);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).getLevel();
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public BaseNodeViewBinder onCreateViewHolder(ViewGroup parent, int level) {
            if (layouts.indexOfKey(level) < 0) {
                // The factory gives the layout only through a binder, so a first one is made on a bare view.
                layouts.put(level, factory.getNodeViewBinder(new View(context), level).getLayoutId());
            }
            View row = LayoutInflater.from(context).inflate(layouts.get(level), parent, false);
            BaseNodeViewBinder binder = factory.getNodeViewBinder(row, level);
            binder.setTreeView(TreeView.this);
            return binder;
        }

        @Override
        public void onBindViewHolder(final BaseNodeViewBinder binder, int position) {
            final TreeNode node = rows.get(position);
            binder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    node.setExpanded(!node.isExpanded());
                    refreshTreeView();
                    binder.onNodeToggled(node, node.isExpanded());
                }
            });
            if (binder instanceof CheckableNodeViewBinder) {
                final CheckableNodeViewBinder checkable = (CheckableNodeViewBinder) binder;
                final View check = binder.itemView.findViewById(checkable.getCheckableViewId());
                if (check instanceof Checkable) {
                    ((Checkable) check).setChecked(node.isSelected());
                    check.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean checked = ((Checkable) check).isChecked();
                            TreeHelper.selectNodeAndChild(node, checked);
                            TreeHelper.selectParentIfNeed(node);
                            notifyDataSetChanged();
                            checkable.onNodeSelectedChanged(node, checked);
                        }
                    });
                }
            }
            binder.bindView(node);
        }
    }
}
