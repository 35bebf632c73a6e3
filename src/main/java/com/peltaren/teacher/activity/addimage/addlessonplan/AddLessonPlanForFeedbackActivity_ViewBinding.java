/*
 * Binds the titleView field of an AddLessonPlanForFeedbackActivity to the title_view TextView, on
 * top of the base class bindings, and clears it again on unbind.
 */
package com.peltaren.teacher.activity.addimage.addlessonplan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.addimage.BaseAddImageActivity_ViewBinding;

public class AddLessonPlanForFeedbackActivity_ViewBinding<T extends AddLessonPlanForFeedbackActivity> extends BaseAddImageActivity_ViewBinding<T> {
    @UiThread
    public AddLessonPlanForFeedbackActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Fails with an exception if the layout has no title_view or it is not a TextView.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.titleView = null;
    }
}
