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
 * Row binder for first-level chapters. When i.d() is true it shows either the check box or the
 * half-choice icon, never both.
 */
public class FirstLevelHolder extends ChapterNodeBinder {
    ImageView halfChoiceIcon;
    TextView titleText;
    CheckBox checkBox;
    ImageView lineUpIcon;
    ImageView lineDownIcon;
    ImageView treeNodeIcon;
    ImageView itemLine;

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
    public int a() {
        return R.id.ic_curriculum_selection_edit;
    }

    @Override
    public int b() {
        return R.layout.item_edit_outline_first_level;
    }

    @Override
    public void b(final me.texy.treeview.a_2 node) {
        titleText.setText(((Chapter) node.e()).getName());
        // With i.d() false, both selection controls are hidden and no listeners are attached.
        if (!i.d()) {
            checkBox.setVisibility(View.GONE);
            halfChoiceIcon.setVisibility(View.GONE);
        } else {
            // Reattached on every bind so the click listener always holds the node just bound.
            checkBox.setOnCheckedChangeListener(FirstLevelCheckListener.create(FirstLevelHolder.this));
            halfChoiceIcon.setOnClickListener(FirstLevelClickListener.create(FirstLevelHolder.this, node));
            // A partially checked node shows the half-choice icon in place of the check box.
            if (isPartiallyChecked(node)) {
                halfChoiceIcon.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
            } else {
                halfChoiceIcon.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
            }
        }
        updateIcons(node);
    }

    /**
     * Passes the node to i.a, calls i.c, then posts EVENT_NODE_TOGGLED so other parts of the
     * screen can react.
     */
    void onHalfChoiceClick(me.texy.treeview.a_2 node) {
        i.a(node);
        i.c();
        EventBus.a().c("EVENT_NODE_TOGGLED");
    }

    /**
     * Only the icons are refreshed; the partiallySelected flag is not used here.
     */
    @Override
    public void c(me.texy.treeview.a_2 node, boolean partiallySelected) {
        updateIcons(node);
    }

    /**
     * When node.h() is true, the down line shows, the root_down icon is used, and the item line is
     * invisible but keeps its space. Otherwise the reverse applies.
     */
    private void updateIcons(final me.texy.treeview.a_2 node) {
        lineDownIcon.setVisibility(node.h() ? View.VISIBLE : View.GONE);
        treeNodeIcon.setImageResource(node.h() ? R.drawable.icon_curriculum_selection_tree_root_down : R.drawable.icon_curriculum_selection_tree_root_up);
        itemLine.setVisibility(node.h() ? View.INVISIBLE : View.VISIBLE);
    }
}
