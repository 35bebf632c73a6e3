/*
 * Connects the activity's annotated fields and click handlers to the inflated views. The
 * constructor looks up each view by id with a required lookup, casts it to the field's type and
 * stores it on the target. Three views also get debouncing click listeners that call
 * reloadSignLocationMsg, startClassSign and clickBackBtn. unbind reverses this by clearing every
 * field and listener, and refuses a second call.
 */
package com.peltaren.teacher.activity.confirmstartclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class ConfirmStartClassActivity_ViewBinding<T extends ConfirmStartClassActivity>
        implements Unbinder {
    /**
     * Kept so unbind reaches the same activity; nulled at the end of unbind, which is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * The three views that carry listeners are kept so unbind can detach them.
     */
    private View signLocationLayoutView;
    private View classSignBtnView;
    private View backBtnView;

    @UiThread
    public ConfirmStartClassActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The description string names the field in the error ButterKnife raises when a required
        // view is missing or of the wrong type.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title,
                "field 'toolbarTitle'", TextView.class);
        target.signLocationIcon = Utils.findRequiredViewAsType(source, R.id.sign_location_icon,
                "field 'signLocationIcon'", ImageView.class);
        target.signLocationMsg = Utils.findRequiredViewAsType(source, R.id.sign_location_tv,
                "field 'signLocationMsg'", TextView.class);
        target.startClassLocationRg = Utils.findRequiredViewAsType(source,
                R.id.start_class_location_status_rg, "field 'startClassLocationRg'",
                RadioGroup.class);
        // The location row is both a bound field and a click target, so it is looked up once as a
        // plain View, then cast for the field and kept for the listener.
        View signLocationLayout =
                Utils.findRequiredView(source, R.id.sign_location_layout, "field 'signLocationLl' and method 'reloadSignLocationMsg'");
        target.signLocationLl =
                Utils.castView(
                        signLocationLayout,
                        R.id.sign_location_layout, "field 'signLocationLl'", LinearLayout.class);
        signLocationLayoutView = signLocationLayout;
        // DebouncingOnClickListener suppresses rapid repeated clicks before doClick forwards to
        // the activity.
        signLocationLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_view) {
                target.reloadSignLocationMsg();
            }
        });
        target.studentFavicon = Utils.findRequiredViewAsType(source, R.id.student_favicon,
                "field 'studentFavicon'", ImageView.class);
        target.studentMessageTv = Utils.findRequiredViewAsType(source, R.id.student_message_tv,
                "field 'studentMessageTv'", TextView.class);
        target.classDateTv = Utils.findRequiredViewAsType(source, R.id.lesson_date_tv,
                "field 'classDateTv'", TextView.class);
        target.classTimeTv = Utils.findRequiredViewAsType(source, R.id.lesson_time_tv,
                "field 'classTimeTv'", TextView.class);
        View classSignBtn =
                Utils.findRequiredView(source, R.id.class_sign_btn, "field 'classSignBtn' and method 'startClassSign'");
        target.classSignBtn =
                Utils.castView(classSignBtn,
                        R.id.class_sign_btn, "field 'classSignBtn'", TextView.class);
        classSignBtnView = classSignBtn;
        classSignBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_view) {
                target.startClassSign();
            }
        });
        target.lateRuleGroup = Utils.findRequiredViewAsType(source, R.id.late_rule_group,
                "field 'lateRuleGroup'", LinearLayout.class);
        target.lateReasonIntroduce =
                Utils.findRequiredViewAsType(source, R.id.late_reason_introduce_rl,
                        "field 'lateReasonIntroduce'", RelativeLayout.class);

        // The back image has no field, only a click handler, so it is looked up as a plain View.
        backBtnView = Utils.findRequiredView(source, R.id.image_back, "method 'clickBackBtn'");
        backBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_view) {
                target.clickBackBtn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarTitle = null;
        target.signLocationIcon = null;
        target.signLocationMsg = null;
        target.startClassLocationRg = null;
        target.signLocationLl = null;
        target.studentFavicon = null;
        target.studentMessageTv = null;
        target.classDateTv = null;
        target.classTimeTv = null;
        target.classSignBtn = null;
        target.lateRuleGroup = null;
        target.lateReasonIntroduce = null;
        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        signLocationLayoutView.setOnClickListener(null);
        signLocationLayoutView = null;
        classSignBtnView.setOnClickListener(null);
        classSignBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        this.target = null;
    }
}
