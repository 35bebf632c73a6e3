/*
 * Connects a TeacherHomePageActivity to its views. The constructor looks up every bound view in
 * source by id and stores it in the matching activity field. It also gives the five clickable
 * views a debouncing listener that forwards to the activity's onClick. References to those five
 * views are kept here as well, because unbind needs them to detach the listeners after the
 * activity's fields are cleared. The binding lasts from construction until unbind, and a second
 * unbind is rejected.
 */
package com.peltaren.teacher.activity.teacherhomepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQTabLayout;
import com.zennotor.common.widget.RoundCornerImageView;
import com.zennotor.common.widget.suspendedlayout.SuspendedLayout;
import com.peltaren.teacher.R;

public class TeacherHomePageActivity_ViewBinding<T extends TeacherHomePageActivity> implements Unbinder {
    /**
     * Activity being bound. It is set to null at the end of unbind, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept apart from the activity's fields so unbind can still remove the click listeners after
     * those fields have been set to null.
     */
    private View viewCertificationLayout;
    private View viewTeachTimeLayout;
    private View viewOnTimeRateLayout;
    private View viewReturnTop;
    private View viewPositiveRatioLayout;

    /**
     * Must run on the UI thread. Each required lookup throws when the id is missing from source or
     * the view has a different type, and the quoted field description is used in that error
     * message.
     */
    @UiThread
    public TeacherHomePageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", HQTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", SuspendedLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        target.teacherPhoto = Utils.findRequiredViewAsType(source, R.id.teacher_photo, "field 'teacherPhoto'", RoundCornerImageView.class);
        target.stars = Utils.findRequiredViewAsType(source, R.id.stars, "field 'stars'", TextView.class);
        target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
        target.teacherSex = Utils.findRequiredViewAsType(source, R.id.teacher_sex, "field 'teacherSex'", ImageView.class);
        target.teacherPrice = Utils.findRequiredViewAsType(source, R.id.teacher_price, "field 'teacherPrice'", TextView.class);
        target.teacherIntroduction = Utils.findRequiredViewAsType(source, R.id.teacher_introduction, "field 'teacherIntroduction'", TextView.class);
        target.teachAgeText = Utils.findRequiredViewAsType(source, R.id.teach_age_text, "field 'teachAgeText'", TextView.class);
        // teachAgeLayout is only stored; unlike the other stat rows, it gets no click listener.
        target.teachAgeLayout = Utils.findRequiredViewAsType(source, R.id.teach_age_layout, "field 'teachAgeLayout'", LinearLayout.class);
        target.teachTimeText = Utils.findRequiredViewAsType(source, R.id.teach_time_text, "field 'teachTimeText'", TextView.class);
        // Clickable views are found once and then cast, so the same View object goes into the
        // activity field, the field kept for unbind and the listener.
        View view = Utils.findRequiredView(source, R.id.teach_time_layout, "field 'teachTimeLayout' and method 'onClick'");
        target.teachTimeLayout = Utils.castView(view, R.id.teach_time_layout, "field 'teachTimeLayout'", LinearLayout.class);
        viewTeachTimeLayout = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap opens one dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same onClick, which tells the views apart by id.
                target.onClick(v);
            }
        });
        target.onTimeRateText = Utils.findRequiredViewAsType(source, R.id.on_time_rate_text, "field 'onTimeRateText'", TextView.class);
        // The local view variable is reused for each clickable view; its value is copied into a
        // dedicated field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.on_time_rate_layout, "field 'onTimeRateLayout' and method 'onClick'");
        target.onTimeRateLayout = Utils.castView(view, R.id.on_time_rate_layout, "field 'onTimeRateLayout'", LinearLayout.class);
        viewOnTimeRateLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.positiveRatioText = Utils.findRequiredViewAsType(source, R.id.positive_ratio_text, "field 'positiveRatioText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.positive_ratio_layout, "field 'positiveRatioLayout' and method 'onClick'");
        target.positiveRatioLayout = Utils.castView(view, R.id.positive_ratio_layout, "field 'positiveRatioLayout'", LinearLayout.class);
        viewPositiveRatioLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.realNameCertificationIcon = Utils.findRequiredViewAsType(source, R.id.real_name_certification_icon, "field 'realNameCertificationIcon'", ImageView.class);
        target.realNameCertificationText = Utils.findRequiredViewAsType(source, R.id.real_name_certification_text, "field 'realNameCertificationText'", TextView.class);
        target.educationCertificationIcon = Utils.findRequiredViewAsType(source, R.id.education_certification_icon, "field 'educationCertificationIcon'", ImageView.class);
        target.educationCertificationText = Utils.findRequiredViewAsType(source, R.id.education_certification_text, "field 'educationCertificationText'", TextView.class);
        target.teacherCertificationIcon = Utils.findRequiredViewAsType(source, R.id.teacher_certification_icon, "field 'teacherCertificationIcon'", ImageView.class);
        target.teacherCertificationText = Utils.findRequiredViewAsType(source, R.id.teacher_certification_text, "field 'teacherCertificationText'", TextView.class);
        target.hqCertificationIcon = Utils.findRequiredViewAsType(source, R.id.hq_certification_icon, "field 'hqCertificationIcon'", ImageView.class);
        target.hqCertificationText = Utils.findRequiredViewAsType(source, R.id.hq_certification_text, "field 'hqCertificationText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.certification_layout, "field 'certificationLayout' and method 'onClick'");
        target.certificationLayout = Utils.castView(view, R.id.certification_layout, "field 'certificationLayout'", LinearLayout.class);
        viewCertificationLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.return_top, "field 'returnTop' and method 'onClick'");
        target.returnTop = Utils.castView(view, R.id.return_top, "field 'returnTop'", ImageView.class);
        viewReturnTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the activity's references to its views; any later use of these
        // fields sees null.
        target.tablayout = null;
        target.viewpager = null;
        target.scrollableLayout = null;
        target.frameLayout = null;
        target.teacherPhoto = null;
        target.stars = null;
        target.teacherName = null;
        target.teacherSex = null;
        target.teacherPrice = null;
        target.teacherIntroduction = null;
        target.teachAgeText = null;
        target.teachAgeLayout = null;
        target.teachTimeText = null;
        target.teachTimeLayout = null;
        target.onTimeRateText = null;
        target.onTimeRateLayout = null;
        target.positiveRatioText = null;
        target.positiveRatioLayout = null;
        target.realNameCertificationIcon = null;
        target.realNameCertificationText = null;
        target.educationCertificationIcon = null;
        target.educationCertificationText = null;
        target.teacherCertificationIcon = null;
        target.teacherCertificationText = null;
        target.hqCertificationIcon = null;
        target.hqCertificationText = null;
        target.certificationLayout = null;
        target.returnTop = null;

        // Listeners are removed through the kept references because the activity's fields were
        // nulled above, and each reference is then dropped too.
        viewTeachTimeLayout.setOnClickListener(null);
        viewTeachTimeLayout = null;
        viewOnTimeRateLayout.setOnClickListener(null);
        viewOnTimeRateLayout = null;
        viewPositiveRatioLayout.setOnClickListener(null);
        viewPositiveRatioLayout = null;
        viewCertificationLayout.setOnClickListener(null);
        viewCertificationLayout = null;
        viewReturnTop.setOnClickListener(null);
        viewReturnTop = null;

        // Nulled last, so the guard at the top rejects any later call.
        this.target = null;
    }
}
