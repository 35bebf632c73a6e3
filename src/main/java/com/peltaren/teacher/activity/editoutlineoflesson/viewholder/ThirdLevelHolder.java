package com.peltaren.teacher.activity.editoutlineoflesson.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennotor.common.model.Chapter;
import com.zennotor.common.utils.chaptertree.ChapterNodeBinder;
import com.peltaren.teacher.R;

/**
 * Row binder for third-level rows. It attaches no listeners and never touches the half-choice
 * icon.
 */
public class ThirdLevelHolder extends ChapterNodeBinder {
    ImageView halfChoiceIcon;
    TextView titleText;
    CheckBox checkBox;
    ImageView lineUpIcon;
    ImageView lineDownIcon;
    ImageView treeNodeIcon;
    ImageView nodeIcon;
    ImageView itemLine;

    public ThirdLevelHolder(View itemView) {
        super(itemView);
        halfChoiceIcon = (ImageView) itemView.findViewById(R.id.half_choice_icon);
        titleText = (TextView) itemView.findViewById(R.id.tv_curriculum_selection_treelable);
        checkBox = (CheckBox) itemView.findViewById(R.id.ic_curriculum_selection_edit);
        lineUpIcon = (ImageView) itemView.findViewById(R.id.iv_line_up);
        lineDownIcon = (ImageView) itemView.findViewById(R.id.iv_line_down);
        // nodeIcon and treeNodeIcon both point at the same view, so setting either changes the one
        // icon.
        nodeIcon = (ImageView) itemView.findViewById(R.id.iv_curriculum_selection_treenode);
        treeNodeIcon = (ImageView) itemView.findViewById(R.id.iv_curriculum_selection_treenode);
        itemLine = (ImageView) itemView.findViewById(R.id.iv_curriculum_selection_item_line);
    }

    @Override
    public int getCheckableViewId() {
        return R.id.ic_curriculum_selection_edit;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_edit_outline_third_level;
    }

    @Override
    public void bindView(final me.texy.treeview.TreeNode node) {
        titleText.setText(((Chapter) node.getValue()).getName());

        // The up line shows only when both node.getParent() and node.getParent().getParent() are non-null.
        lineUpIcon.setVisibility(node.getParent() != null && node.getParent().getParent() != null ? View.VISIBLE : View.GONE);

        lineDownIcon.setVisibility(isLowerLineHidden(node) ? View.GONE : View.VISIBLE);

        itemLine.setVisibility(isLowerLineHidden(node) ? View.VISIBLE : View.INVISIBLE);

        // Nodes where isRootChild holds get the root_none icon; all others get the leaf icon.
        nodeIcon.setImageResource(isRootChild(node) ? R.drawable.icon_curriculum_selection_tree_root_none :
                R.drawable.icon_curriculum_selection_leaf_node);
        // Only the check box depends on treeView.isItemSelectable() here.
        if (!treeView.isItemSelectable()) {
            checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * True when node.getParent() is non-null but node.getParent().getParent() is null.
     */
    private boolean isRootChild(me.texy.treeview.TreeNode node) {
        return node.getParent() != null && node.getParent().getParent() == null;
    }

    /**
     * Hidden by default when either ancestor is missing. If grandparent.isRoot() is true, the result
     * follows node.isLastChild(). Otherwise the line is hidden only when both node.isLastChild() and parent.isLastChild() are
     * true. For example, node.isLastChild() true with parent.isLastChild() false shows the line.
     */
    private boolean isLowerLineHidden(me.texy.treeview.TreeNode node) {
        boolean hidden = true;
        me.texy.treeview.TreeNode parent = node.getParent();
        if (parent != null) {
            me.texy.treeview.TreeNode grandparent = parent.getParent();
            if (grandparent != null) {
                if (grandparent.isRoot()) {
                    hidden = node.isLastChild();
                } else {
                    if (!node.isLastChild() || !parent.isLastChild()) {
                        hidden = false;
                    }
                }
            }
        }
        return hidden;
    }
}
