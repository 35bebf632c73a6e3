package com.zennotor.common.utils.chaptertree;

import android.view.View;

import me.texy.treeview.a_2;

import java.util.List;

/**
 * 章节树绑定器
 */

public abstract class ChapterNodeBinder extends me.texy.treeview.b.c {

    public ChapterNodeBinder(View view) {
        super(view);
    }

    /**
     * Parent state is refreshed first, then the EVENT_NODE_TOGGLED event is posted.
     */
    @Override
    public void a(a_2 node, boolean selected) {
        /**
         * 刷新所有父节点状态
         */
        refreshParentState(node, selected);
        org.greenrobot.eventbus.c.a().c("EVENT_NODE_TOGGLED");
    }

    public void refreshParentState(a_2 node, boolean selected) {
        //如果当前点击的itemView选中（或不选中），偏移量最多为1（或-1）
        if (node.g() != null && node.f().f() != null) {
            //兄弟节点
            List<a_2> siblings = node.f().g();
            //兄弟节点中选中的数量
            int count = 0;
            for (a_2 sibling : siblings) {
                if (sibling.k())//判断子元素是否被选中
                    count++;
            }
            // Example with 4 siblings: the refresh runs when count is 0, 1 after selecting, 4, or
            // 3 after deselecting. A count of 2 never triggers it.
            if (count == 0//处理"部分选择"状态
                    || count == 1 && selected //的父节点下的第一元素被选择后更新父节点
                    || count == siblings.size()//处理"全选"状态
                    || (count == siblings.size() - 1 && !selected) //处理子元素被取消选择
                    ) {
                i.c();//刷新布局
            }
        }
    }

    public boolean isPartiallyChecked(a_2 section) {
        boolean isPartiallyChecked = false;
        List<a_2> children = section.g();
        if (children.size() != 0) {
            int count = 0;
            for (a_2 child : children) {
                if (child.k()) {
                    count++;
                }
            }
            // Partial means some but not all children pass k(). When none pass, the library's own
            // check on section decides. No children gives false.
            if (count > 0 && count < children.size()) {
                //有部分被选中
                isPartiallyChecked = true;
            } else if (count == 0) {
                isPartiallyChecked = me.texy.treeview.c.a_2.b(section);
            }
        }
        return isPartiallyChecked;
    }
}
