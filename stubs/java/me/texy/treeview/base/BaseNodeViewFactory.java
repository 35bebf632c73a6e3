/* Stand-in for TreeView (me.texy.treeview, not served by any registry): BaseNodeViewFactory, makes the
 * row holder for a node level. */
package me.texy.treeview.base;

import android.view.View;

public abstract class BaseNodeViewFactory {
    public abstract BaseNodeViewBinder getNodeViewBinder(View view, int level);
}
