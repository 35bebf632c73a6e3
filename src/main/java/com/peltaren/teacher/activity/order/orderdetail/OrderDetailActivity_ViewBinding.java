/*
 * Connects OrderDetailActivity's annotated fields and click handlers to the views inside a given
 * source view, and undoes that in unbind. The constructor assigns every bound field of the target.
 * It also sets debounced listeners on the three clickable views and keeps those views in its own
 * fields so that unbind can detach them. unbind clears the target's fields, the listeners and
 * finally the target reference, so a second call fails with IllegalStateException. The id and
 * field pairs here must match the @BindView and @OnClick annotations in the activity.
 */
package com.peltaren.teacher.activity.order.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.IntroductionView;
import com.zennotor.common.widget.SchoolAddressView;
import com.peltaren.teacher.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {

    /**
     * Held until unbind; the null check there relies on this being cleared last.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the listeners. The target has no fields for the course
     * and reload views, while the contact view is also stored on the target.
     */
    private View viewCourseView;
    private View reloadView;
    private View contactAssistantView;

    @UiThread
    public OrderDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, using the quoted description, if
        // the id is missing or the view is not of the given class. A layout change therefore fails
        // at bind time rather than as a later NullPointerException.
        target.studentIntroductionItv = Utils.findRequiredViewAsType(
                source, R.id.teacher_introduction_itv, "field 'studentIntroductionItv'",
                IntroductionView.class
        );

        target.schoolAddressView = Utils.findRequiredViewAsType(
                source, R.id.school_address_sav, "field 'schoolAddressView'",
                SchoolAddressView.class
        );

        target.coursePrice = Utils.findRequiredViewAsType(
                source, R.id.course_price_tv, "field 'coursePrice'", TextView.class
        );
        target.courseHours = Utils.findRequiredViewAsType(
                source, R.id.course_hours_tv, "field 'courseHours'", TextView.class
        );

        target.orderBreakCursorsArea = Utils.findRequiredViewAsType(
                source, R.id.order_break_cursors_area, "field 'orderBreakCursorsArea'", LinearLayout.class
        );

        target.courseUsedTimesTv = Utils.findRequiredViewAsType(
                source, R.id.course_used_times_tv, "field 'courseUsedTimesTv'", TextView.class
        );
        target.courseRemainTimesTv = Utils.findRequiredViewAsType(
                source, R.id.course_remain_times_tv, "field 'courseRemainTimesTv'", TextView.class
        );
        target.courseRemainPriceTv = Utils.findRequiredViewAsType(
                source, R.id.course_remain_price_tv, "field 'courseRemainPriceTv'", TextView.class
        );

        target.orderNumber = Utils.findRequiredViewAsType(
                source, R.id.order_number_tv, "field 'orderNumber'", TextView.class
        );
        target.orderTime = Utils.findRequiredViewAsType(
                source, R.id.order_time_tv, "field 'orderTime'", TextView.class
        );
        target.paymentTime = Utils.findRequiredViewAsType(
                source, R.id.payment_time_tv, "field 'paymentTime'", TextView.class
        );
        target.paymentTimeRl = Utils.findRequiredViewAsType(
                source, R.id.payment_time_rl, "field 'paymentTimeRl'", RelativeLayout.class
        );
        target.orderOptionsLl = Utils.findRequiredViewAsType(
                source, R.id.order_options_ll, "field 'orderOptionsLl'", ViewGroup.class
        );

        // These two are bound as plain View to match their View-typed fields, so no type check
        // applies.
        target.realContentLayout = Utils.findRequiredView(
                source, R.id.real_content_layout, "field 'realContentLayout'"
        );
        target.refreshLayout = Utils.findRequiredView(
                source, R.id.network_error_view, "field 'refreshLayout'"
        );

        // One lookup serves both the contactAssistantTv field and the contactAssistant handler,
        // which is why the description names both.
        View view = Utils.findRequiredView(
                source, R.id.contact_assistant_tv, "field 'contactAssistantTv' and method 'contactAssistant'"
        );
        target.contactAssistantTv = view;
        contactAssistantView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so a quick double tap does not start the consultation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.contactAssistant();
            }
        });

        target.courseTotalPrice = Utils.findRequiredViewAsType(
                source, R.id.course_total_price_tv, "field 'courseTotalPrice'", TextView.class
        );
        target.courseRealPrice = Utils.findRequiredViewAsType(
                source, R.id.course_real_price_tv, "field 'courseRealPrice'", TextView.class
        );
        target.priceDiscountPriceViewGroup = Utils.findRequiredViewAsType(
                source, R.id.reduced_fee_ll, "field 'priceDiscountPriceViewGroup'", ViewGroup.class
        );
        target.priceDiscountPrice = Utils.findRequiredViewAsType(
                source, R.id.reduced_fee, "field 'priceDiscountPrice'", TextView.class
        );

        // Looked up only for its click handler; onViewCourse receives the clicked view.
        viewCourseView = Utils.findRequiredView(
                source, R.id.view_course_tv, "method 'onViewCourse'"
        );
        viewCourseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCourse(v);
            }
        });

        // onReload takes no argument, so the clicked view is not passed on.
        reloadView = Utils.findRequiredView(
                source, R.id.reload_btn, "method 'onReload'"
        );
        reloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReload();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies the field to a local so that the cleared-state check and the resets below use one
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the activity's references to its views; any later use of
        // them in the activity throws NullPointerException.
        target.studentIntroductionItv = null;

        target.schoolAddressView = null;

        target.coursePrice = null;
        target.courseHours = null;

        target.orderBreakCursorsArea = null;

        target.courseUsedTimesTv = null;
        target.courseRemainTimesTv = null;
        target.courseRemainPriceTv = null;

        target.orderNumber = null;
        target.orderTime = null;
        target.paymentTime = null;
        target.paymentTimeRl = null;
        target.orderOptionsLl = null;

        target.realContentLayout = null;
        target.refreshLayout = null;
        target.contactAssistantTv = null;

        target.courseTotalPrice = null;
        target.courseRealPrice = null;
        target.priceDiscountPriceViewGroup = null;
        target.priceDiscountPrice = null;

        // The listeners are removed so that the views no longer hold the anonymous classes that
        // capture target.
        contactAssistantView.setOnClickListener(null);
        contactAssistantView = null;

        viewCourseView.setOnClickListener(null);
        viewCourseView = null;

        reloadView.setOnClickListener(null);
        reloadView = null;

        // Cleared last so that a repeated unbind fails the check above.
        this.target = null;
    }
}
