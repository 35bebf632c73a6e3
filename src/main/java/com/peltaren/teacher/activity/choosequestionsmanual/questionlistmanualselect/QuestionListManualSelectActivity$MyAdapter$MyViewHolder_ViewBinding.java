/*
 * Binds the three views of one filter-option row onto a MyViewHolder and later releases them. The
 * constructor looks up option_text, option_tag and option_item in the row view and stores them on
 * the holder, and unbind nulls those fields and the target reference.
 */
package com.peltaren.teacher.activity.choosequestionsmanual.questionlistmanualselect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

/**
 * MyViewHolder的控制类
 */
public class QuestionListManualSelectActivity$MyAdapter$MyViewHolder_ViewBinding<T extends QuestionListManualSelectActivity.MyAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public QuestionListManualSelectActivity$MyAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field quoted here, if the id is missing from the row view
        // or the view has another type.
        target.optionText = Utils.findRequiredViewAsType(source, R.id.option_text, "field 'optionText'", TextView.class);
        target.optionTag = Utils.findRequiredViewAsType(source, R.id.option_tag, "field 'optionTag'", ImageView.class);
        target.optionItem = Utils.findRequiredViewAsType(source, R.id.option_item, "field 'optionItem'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.optionText = null;
        target.optionTag = null;
        target.optionItem = null;

        this.target = null;
    }
}
