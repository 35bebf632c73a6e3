/*
 * Maps a row's view type to the binder for its tree depth, used by the tree view to create chapter
 * rows.
 */
package com.peltaren.teacher.activity.editoutlineoflesson.loader;

import android.view.View;

import com.zennotor.common.utils.chaptertree.ChapterNodeBinder;
import com.peltaren.teacher.activity.editoutlineoflesson.viewholder.FirstLevelHolder;
import com.peltaren.teacher.activity.editoutlineoflesson.viewholder.SecondLevelHolder;
import com.peltaren.teacher.activity.editoutlineoflesson.viewholder.ThirdLevelHolder;

public class OutlineViewFactory extends me.texy.treeview.base.BaseNodeViewFactory {
    @Override
    public me.texy.treeview.base.BaseNodeViewBinder getNodeViewBinder(View view, int viewType) {
        ChapterNodeBinder holder = null;
        // viewType 1, 2 and 3 give the first, second and third level holders; any other value
        // leaves holder null, so null is returned.
        switch (viewType) {
            case 1:
                holder = new FirstLevelHolder(view);
                break;
            case 2:
                holder = new SecondLevelHolder(view);
                break;
            case 3:
                holder = new ThirdLevelHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }
}
