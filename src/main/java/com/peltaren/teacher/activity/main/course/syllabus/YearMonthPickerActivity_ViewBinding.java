/*
 * Connects YearMonthPickerActivity to its layout. The constructor looks up both scroll pickers by
 * id and stores them in the activity's fields, then routes clicks on the cancel and ensure views
 * to the activity's onClick. It keeps the two click views so unbind can remove their listeners and
 * null every reference it set. unbind may run only once per binding.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.teacher.R;

public class YearMonthPickerActivity_ViewBinding<T extends YearMonthPickerActivity> implements Unbinder {
    protected T target;

    private View cancelView;

    private View ensureView;

    @UiThread
    public YearMonthPickerActivity_ViewBinding( final T target, View source ) {
        this.target = target;

        View view;
        // These lookups throw when a required id is missing from the layout or has the wrong view
        // type, so a layout mismatch fails during binding.
        target.yearPicker = Utils.findRequiredViewAsType( source, R.id.picker_year, "field 'yearPicker'", ScrollPickerView.class );
        target.monthPicker = Utils.findRequiredViewAsType( source, R.id.picker_month, "field 'monthPicker'", ScrollPickerView.class );
        view = Utils.findRequiredView( source, R.id.cancel, "method 'onClick'" );
        cancelView = view;
        // ButterKnife's debouncing listener guards against rapid repeated clicks, so a quick
        // double tap does not run onClick twice.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View v ) {
                target.onClick( v );
            }
        } );
        view = Utils.findRequiredView( source, R.id.ensure, "method 'onClick'" );
        ensureView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View v ) {
                target.onClick( v );
            }
        } );
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );

        target.yearPicker = null;
        target.monthPicker = null;

        // The listeners are removed before the views are dropped, so the views no longer hold the
        // anonymous listeners that reference the activity.
        cancelView.setOnClickListener( null );
        cancelView = null;
        ensureView.setOnClickListener( null );
        ensureView = null;

        this.target = null;
    }
}
