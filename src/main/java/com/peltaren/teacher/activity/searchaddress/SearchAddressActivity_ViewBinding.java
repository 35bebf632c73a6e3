/*
 * Binds each @BindView field of SearchAddressActivity to its view inside the given root, and
 * clears those fields again on unbind. The constructor looks up every id as a required view of the
 * stated type. A missing id or a wrong type therefore fails at bind time, and the message names
 * the field. unbind may run once; a second call throws.
 */
package com.peltaren.teacher.activity.searchaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class SearchAddressActivity_ViewBinding<T extends SearchAddressActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SearchAddressActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Only the annotated view fields are assigned; the activity's other fields are left alone.
        target.searchContentView = Utils.findRequiredViewAsType(source, R.id.normal_search_edit_view, "field 'searchContentView'", EditText.class);
        target.locationTypeLabelLeftView = Utils.findRequiredViewAsType(source, R.id.location_type_label_left_view, "field 'locationTypeLabelLeftView'", TextView.class);
        target.locationTypeLabelRightView = Utils.findRequiredViewAsType(source, R.id.location_type_lable_right_view, "field 'locationTypeLabelRightView'", TextView.class);
        target.addressGroupView = Utils.findRequiredViewAsType(source, R.id.address_group_view, "field 'addressGroupView'", ListView.class);
        target.firstLabelView = Utils.findRequiredViewAsType(source, R.id.label_view, "field 'firstLabelView'", TextView.class);
        target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_type_layout, "field 'labelLayout'", LinearLayout.class);
        target.positionedFailView = Utils.findRequiredViewAsType(source, R.id.positioned_fail_view, "field 'positionedFailView'", TextView.class);
        target.locationSuccessedLayout = Utils.findRequiredViewAsType(source, R.id.positioned_success_layout, "field 'locationSuccessedLayout'", LinearLayout.class);
        target.locationSuccessView = Utils.findRequiredViewAsType(source, R.id.location_success_lable, "field 'locationSuccessView'", TextView.class);
        target.locationTypeImage = Utils.findRequiredViewAsType(source, R.id.location_type_image_view, "field 'locationTypeImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.searchContentView = null;
        target.locationTypeLabelLeftView = null;
        target.locationTypeLabelRightView = null;
        target.addressGroupView = null;
        target.firstLabelView = null;
        target.labelLayout = null;
        target.positionedFailView = null;
        target.locationSuccessedLayout = null;
        target.locationSuccessView = null;
        target.locationTypeImage = null;

        // Dropping the reference marks this binding as cleared, so a later unbind call hits the
        // exception above.
        this.target = null;
    }
}
