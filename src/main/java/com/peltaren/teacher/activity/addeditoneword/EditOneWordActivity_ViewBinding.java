/*
 * Attaches the activity's contentEta field to its view in the given root, and detaches it again on
 * unbind.
 */
package com.peltaren.teacher.activity.addeditoneword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQEditTextArea;
import com.peltaren.teacher.R;

public class EditOneWordActivity_ViewBinding<T extends EditOneWordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public EditOneWordActivity_ViewBinding(T target,View source) {
        this.target = target;
        // Fails if the layout has no view with this id or if that view is not an HQEditTextArea.
        target.contentEta = Utils.findRequiredViewAsType(source,R.id.content_eta,
                "field 'contentEta'",HQEditTextArea.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.contentEta = null;
        this.target = null;
    }
}
