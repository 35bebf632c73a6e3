/*
 * Fills the view fields of a BaseSettingActivity, or of a subclass, from the inflated source view,
 * and clears them again. The constructor looks up all seventeen ids with findRequiredViewAsType,
 * which throws when an id is missing or its view has a different type. The text argument names the
 * field for that error. unbind sets each of those fields and then the target to null, so calling
 * it a second time throws.
 */
package com.peltaren.teacher.activity.settinghomework.homeworksetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

/**
 * Generic in T so one binding serves any subclass. It writes the package-visible fields declared
 * in BaseSettingActivity from within the same package.
 */
public class BaseSettingActivity_ViewBinding<T extends BaseSettingActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public BaseSettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Every view here is required, so a layout that lacks any of these ids fails to bind at
        // this point.
        target.subjectGrid = Utils.findRequiredViewAsType(source, R.id.subject_grid, "field 'subjectGrid'",
                GridView.class);
        target.arts = Utils.findRequiredViewAsType(source, R.id.arts, "field 'arts'", RadioButton.class);
        target.science = Utils.findRequiredViewAsType(source, R.id.science, "field 'science'", RadioButton.class);
        target.branchNone =
                Utils.findRequiredViewAsType(source, R.id.branch_none, "field 'branchNone'", RadioButton.class);
        target.jujorSchool =
                Utils.findRequiredViewAsType(source, R.id.jujor_school, "field 'jujorSchool'", RadioButton.class);
        target.primarySchool =
                Utils.findRequiredViewAsType(source, R.id.primary_school, "field 'primarySchool'",
                        RadioButton.class);
        target.seniorSchool =
                Utils.findRequiredViewAsType(source, R.id.senior_school, "field 'seniorSchool'", RadioButton.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit'", Button.class);
        target.goToLocation =
                Utils.findRequiredViewAsType(source, R.id.city_location, "field 'goToLocation'",
                        LinearLayout.class);
        target.cityTextView = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityTextView'", TextView.class);
        target.subjectTypeGroup =
                Utils.findRequiredViewAsType(source, R.id.subject_type_group, "field 'subjectTypeGroup'",
                        RadioGroup.class);
        target.subjectTypeLayout =
                Utils.findRequiredViewAsType(source, R.id.subject_type_layout, "field 'subjectTypeLayout'",
                        LinearLayout.class);
        target.stageGroup = Utils.findRequiredViewAsType(source, R.id.stage_rg, "field 'stageGroup'",
                RadioGroup.class);
        // The bottom label, message and container are bound here but never read in
        // BaseSettingActivity itself.
        target.bottomLabel = Utils.findRequiredViewAsType(source, R.id.bottom_label, "field 'bottomLabel'", TextView
                .class);
        target.bottomMessageView =
                Utils.findRequiredViewAsType(source, R.id.bottom_message, "field 'bottomMessageView'", TextView.class);
        // The field is named relativeLayout, but the rl_bottom view is looked up and cast as a
        // FrameLayout.
        target.relativeLayout =
                Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'relativeLayout'", FrameLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; the check stops the fields below from being
        // cleared a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling each field drops the activity's references to the views, so they can be released
        // while the activity object still exists.
        target.subjectGrid = null;
        target.arts = null;
        target.science = null;
        target.branchNone = null;
        target.jujorSchool = null;
        target.primarySchool = null;
        target.seniorSchool = null;
        target.submit = null;
        target.goToLocation = null;
        target.cityTextView = null;
        target.subjectTypeGroup = null;
        target.subjectTypeLayout = null;
        target.stageGroup = null;
        target.bottomLabel = null;
        target.bottomMessageView = null;
        target.relativeLayout = null;
        target.toolbarTitle = null;

        // Clearing the target last makes any later unbind call fail with the check above.
        this.target = null;
    }
}
