/*
 * Binds second-level chapter rows in the outline tree, setting the title, the check box or
 * half-choice icon, and the connecting lines and expand icon. bindView attaches new check and
 * click listeners on every bind; those listeners call back into this holder, and a half-choice tap
 * selects the node, refreshes the tree view and posts an event on the default EventBus. Line
 * drawing depends on both node.isExpanded() and node.isLastChild().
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

public class SecondLevelHolder extends ChapterNodeBinder {
    /**
     * Package-private so SecondLevelCheckListener can hide it from the same package.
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
    public SecondLevelHolder(View itemView) {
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
        return R.layout.item_edit_outline_second_level;
    }

    @Override
    public void bindView(final me.texy.treeview.TreeNode node) {
        titleText.setText(((Chapter) node.getValue()).getName());
        // With treeView.isItemSelectable() false, both controls stay hidden and no listeners are set.
        if (!treeView.isItemSelectable()) {
            checkBox.setVisibility(View.GONE);
            halfChoiceIcon.setVisibility(View.GONE);
        } else {
            // Listeners are replaced on each bind, so a reused row's half-choice icon acts on the
            // node currently shown.
            checkBox.setOnCheckedChangeListener(SecondLevelCheckListener.create(SecondLevelHolder.this));
            halfChoiceIcon.setOnClickListener(SecondLevelClickListener.create(SecondLevelHolder.this, node));
            // A partially checked node shows the half-choice icon instead of the check box; any
            // other node shows the check box.
            if (isPartiallyChecked(node)) {
                halfChoiceIcon.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
            } else {
                halfChoiceIcon.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
            }
        }

        // Runs whether or not items are selectable, so the lines always follow the node's position
        // and expand state.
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

    @Override
    public void onNodeToggled(me.texy.treeview.TreeNode node, boolean partiallySelected) {
        updateIcons(node);
    }

    /**
     * The up line is always shown. The down line is hidden and the item line shown only when
     * node.isLastChild() is true and node.isExpanded() is false. In every other case the down line shows and the item
     * line is invisible but keeps its space.
     */
    private void updateIcons(final me.texy.treeview.TreeNode node) {
        lineUpIcon.setVisibility(View.VISIBLE);

        // Expanded nodes show the subtract icon, collapsed nodes the add icon.
        treeNodeIcon.setImageResource(node.isExpanded() ? R.drawable.icon_curriculum_selection_tree_subtract :
                R.drawable.icon_curriculum_selection_tree_add);

        // For example, a collapsed last child hides the down line and shows the item line; the
        // same child once expanded shows the down line and makes the item line invisible.
        lineDownIcon.setVisibility(node.isLastChild() && !node.isExpanded() ? View.GONE : View.VISIBLE);

        itemLine.setVisibility(node.isLastChild() && !node.isExpanded() ? View.VISIBLE : View.INVISIBLE);
    }
}
