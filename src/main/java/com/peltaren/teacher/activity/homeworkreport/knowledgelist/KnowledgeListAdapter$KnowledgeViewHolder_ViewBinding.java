/*
 * Wires a KnowledgeViewHolder's two TextView fields to the views with ids knowledge_title_tv and
 * knowledge_accuracy_tv in the row view, throwing if either is missing, and clears them again on
 * unbind.
 */
package com.peltaren.teacher.activity.homeworkreport.knowledgelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class KnowledgeListAdapter$KnowledgeViewHolder_ViewBinding<T extends KnowledgeListAdapter.KnowledgeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public KnowledgeListAdapter$KnowledgeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.knowledgeTitleTv = Utils.findRequiredViewAsType(source, R.id.knowledge_title_tv, "field 'knowledgeTitleTv'", TextView.class);
    target.knowledgeAccuracyTv = Utils.findRequiredViewAsType(source, R.id.knowledge_accuracy_tv, "field 'knowledgeAccuracyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice fails here, because the first unbind set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.knowledgeTitleTv = null;
    target.knowledgeAccuracyTv = null;

    this.target = null;
  }
}
