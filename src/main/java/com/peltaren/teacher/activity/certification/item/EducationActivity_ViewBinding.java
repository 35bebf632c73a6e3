package com.peltaren.teacher.activity.certification.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQEditText;
import com.peltaren.teacher.R;

/**
 * Binds EducationActivity's annotated fields: it finds four required views, assigns them to the
 * target, and wires a debounced click on the degree text to selectEducationDegree. unbind clears
 * those fields and the click listener, and a second unbind throws.
 */
public class EducationActivity_ViewBinding<T extends EducationActivity> implements Unbinder {
    protected T target;

    private View degreeView;

    @UiThread
    public EducationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.certificate_education_degree_tv, "field 'certificateEducationDegreeTv' and method 'selectEducationDegree'");
        target.certificateEducationDegreeTv = Utils.castView(view, R.id.certificate_education_degree_tv, "field 'certificateEducationDegreeTv'", TextView.class);
        // Kept so unbind can remove the listener after the target field has been cleared.
        degreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectEducationDegree();
            }
        });
        target.certificateEducationDegreeRightArrowIv = Utils.findRequiredViewAsType(source, R.id.certificate_education_degree_right_arrow_iv, "field 'certificateEducationDegreeRightArrowIv'", ImageView.class);
        target.certificateSchoolEt = Utils.findRequiredViewAsType(source, R.id.certificate_school_et, "field 'certificateSchoolEt'", HQEditText.class);
        target.certificateMajorEt = Utils.findRequiredViewAsType(source, R.id.certificate_major_et, "field 'certificateMajorEt'", HQEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so clearing twice fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.certificateEducationDegreeTv = null;
        target.certificateEducationDegreeRightArrowIv = null;
        target.certificateSchoolEt = null;
        target.certificateMajorEt = null;

        degreeView.setOnClickListener(null);
        degreeView = null;

        this.target = null;
    }
}
