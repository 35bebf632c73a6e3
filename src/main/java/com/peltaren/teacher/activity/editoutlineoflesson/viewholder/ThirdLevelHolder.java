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
    public int a() {
        return R.id.ic_curriculum_selection_edit;
    }

    @Override
    public int b() {
        return R.layout.item_edit_outline_third_level;
    }

    @Override
    public void b(final me.texy.treeview.a_2 node) {
        titleText.setText(((Chapter) node.e()).getName());

        // The up line shows only when both node.f() and node.f().f() are non-null.
        lineUpIcon.setVisibility(node.f() != null && node.f().f() != null ? View.VISIBLE : View.GONE);

        lineDownIcon.setVisibility(isLowerLineHidden(node) ? View.GONE : View.VISIBLE);

        itemLine.setVisibility(isLowerLineHidden(node) ? View.VISIBLE : View.INVISIBLE);

        // Nodes where isRootChild holds get the root_none icon; all others get the leaf icon.
        nodeIcon.setImageResource(isRootChild(node) ? R.drawable.icon_curriculum_selection_tree_root_none :
                R.drawable.icon_curriculum_selection_leaf_node);
        // Only the check box depends on i.d() here.
        if (!i.d()) {
            checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * True when node.f() is non-null but node.f().f() is null.
     */
    private boolean isRootChild(me.texy.treeview.a_2 node) {
        return node.f() != null && node.f().f() == null;
    }

    /**
     * Hidden by default when either ancestor is missing. If grandparent.c() is true, the result
     * follows node.b(). Otherwise the line is hidden only when both node.b() and parent.b() are
     * true. For example, node.b() true with parent.b() false shows the line.
     */
    private boolean isLowerLineHidden(me.texy.treeview.a_2 node) {
        boolean hidden = true;
        me.texy.treeview.a_2 parent = node.f();
        if (parent != null) {
            me.texy.treeview.a_2 grandparent = parent.f();
            if (grandparent != null) {
                if (grandparent.c()) {
                    hidden = node.b();
                } else {
                    if (!node.b() || !parent.b()) {
                        hidden = false;
                    }
                }
            }
        }
        return hidden;
    }
}
