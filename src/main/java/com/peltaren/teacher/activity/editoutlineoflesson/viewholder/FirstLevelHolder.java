/*
 * Binds first-level chapter rows in the outline tree, setting the title, the check box or
 * half-choice icon, and the expand-state icons. bindView attaches new check and click listeners on
 * every bind; those listeners call back into this holder, and a half-choice tap selects the node,
 * refreshes the tree view and posts an event on the default EventBus. onNodeToggled only updates
 * the icons.
 */
package com.peltaren.teacher.activity.editoutlineoflesson.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennotor.common.model.Chapter;
import com.zennotor.common.utils.chaptertree.ChapterNodeBinder;
import com.peltaren.teacher.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Row binder for first-level chapters. When treeView.isItemSelectable() is true it shows either the check box or the
 * half-choice icon, never both.
 */
public class FirstLevelHolder extends ChapterNodeBinder {
    /**
     * Package-private so FirstLevelCheckListener can hide it from the same package.
     */
    ImageView halfChoiceIcon;
    TextView titleText;
    CheckBox checkBox;
    ImageView lineUpIcon;
    ImageView lineDownIcon;
    ImageView treeNodeIcon;
    ImageView itemLine;

    /**
     * All views are looked up once here and reused on every later bind of this row.
     */
    public FirstLevelHolder(View itemView) {
        super(itemView);
        halfChoiceIcon = (ImageView) itemView.findViewById(R.id.half_choice_icon);
        titleText = (TextView) itemView.findViewById(R.id.tv_curriculum_selection_treelable);
        checkBox = (CheckBox) itemView.findViewById(R.id.ic_curriculum_selection_edit);
        lineUpIcon = (ImageView) itemView.findViewById(R.id.iv_line_up);
        lineDownIcon = (ImageView) itemView.findViewById(R.id.iv_line_down);
        treeNodeIcon = (ImageView) itemView.findViewById(R.id.iv_curriculum_selection_treenode);
        itemLine = (ImageView) itemView.findViewById(R.id.iv_curriculum_selection_item_line);
    }

    @Override
    public int getCheckableViewId() {
        // Same id the constructor uses to find checkBox.
        return R.id.ic_curriculum_selection_edit;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_edit_outline_first_level;
    }

    @Override
    public void bindView(final me.texy.treeview.TreeNode node) {
        titleText.setText(((Chapter) node.getValue()).getName());
        // With treeView.isItemSelectable() false, both selection controls are hidden and no listeners are attached.
        if (!treeView.isItemSelectable()) {
            checkBox.setVisibility(View.GONE);
            halfChoiceIcon.setVisibility(View.GONE);
        } else {
            // Listeners are replaced on each bind, so a reused row's half-choice icon acts on the
            // node currently shown.
            checkBox.setOnCheckedChangeListener(FirstLevelCheckListener.create(FirstLevelHolder.this));
            halfChoiceIcon.setOnClickListener(FirstLevelClickListener.create(FirstLevelHolder.this, node));
            if (isPartiallyChecked(node)) {
                halfChoiceIcon.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
            } else {
                halfChoiceIcon.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
            }
        }
        // Runs whether or not items are selectable, so the expand icons always follow
        // node.isExpanded().
        updateIcons(node);
    }

    /**
     * After selecting the node the whole tree view is refreshed, then the String
     * "EVENT_NODE_TOGGLED" is posted, so subscribers receive it as a String event.
     */
    void onHalfChoiceClick(me.texy.treeview.TreeNode node) {
        treeView.selectNode(node);
        treeView.refreshTreeView();
        EventBus.getDefault().post("EVENT_NODE_TOGGLED");
    }

    /**
     * partiallySelected is ignored; only the expand-state icons are redrawn.
     */
    @Override
    public void onNodeToggled(me.texy.treeview.TreeNode node, boolean partiallySelected) {
        updateIcons(node);
    }

    /**
     * When node.isExpanded() is true, the down line shows, the root_down icon is used, and the item line is
     * invisible but keeps its space. Otherwise the reverse applies.
     */
    private void updateIcons(final me.texy.treeview.TreeNode node) {
        lineDownIcon.setVisibility(node.isExpanded() ? View.VISIBLE : View.GONE);
        treeNodeIcon.setImageResource(node.isExpanded() ? R.drawable.icon_curriculum_selection_tree_root_down : R.drawable.icon_curriculum_selection_tree_root_up);
        itemLine.setVisibility(node.isExpanded() ? View.INVISIBLE : View.VISIBLE);
    }
}
