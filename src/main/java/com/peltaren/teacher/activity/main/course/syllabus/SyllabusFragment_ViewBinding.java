/*
 * Connects SyllabusFragment to its layout. Each annotated field is looked up by id and checked
 * against its declared type. The four clickable views get listeners that call the matching
 * @OnClick methods. unbind nulls all fields, detaches the listeners and can run only once, because
 * it clears target at the end.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.VpSwipeRefreshLayout;
import com.zennotor.ldf.calendar.view.MonthPager;
import com.peltaren.teacher.R;

public class SyllabusFragment_ViewBinding<T extends SyllabusFragment> implements Unbinder {
    /**
     * Nulled at the end of unbind; a null value means the bindings are already cleared.
     */
    protected T target;

    /**
     * The four clickable views are kept so that unbind can remove their listeners even after the
     * fragment fields are nulled.
     */
    private View viewBackTodayButton;

    private View viewChooseDateView;

    private View viewReloadBtn;

    private View viewSyllabusSwitcher;

    @UiThread
    public SyllabusFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type; the quoted text names the field in that error.
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.currentLessonContainer = Utils.findRequiredViewAsType(source, R.id.current_lesson_container, "field 'currentLessonContainer'", LinearLayout.class);
        target.monthPager = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'monthPager'", MonthPager.class);
        target.textViewYearDisplay = Utils.findRequiredViewAsType(source, R.id.show_year_view, "field 'textViewYearDisplay'", TextView.class);
        target.textViewMonthDisplay = Utils.findRequiredViewAsType(source, R.id.show_month_view, "field 'textViewMonthDisplay'", TextView.class);
        // Each clickable view is found once, cast for its field, stored in its own member and
        // given a listener, so the field and the click target are the same view.
        view = Utils.findRequiredView(source, R.id.back_today_button, "field 'backTodayButton' and method 'onClickBackToDayBtn'");
        target.backTodayButton = Utils.castView(view, R.id.back_today_button, "field 'backTodayButton'", TextView.class);
        viewBackTodayButton = view;
        // A DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a
        // double tap calls onClickBackToDayBtn only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Uses the final constructor parameter, so the call still goes to the fragment
                // after this.target is nulled, until the listener is removed in unbind.
                target.onClickBackToDayBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_date_view, "field 'chooseDateView' and method 'onClickChooseDateView'");
        target.chooseDateView = Utils.castView(view, R.id.choose_date_view, "field 'chooseDateView'", LinearLayout.class);
        viewChooseDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChooseDateView();
            }
        });
        target.eventListView = Utils.findRequiredViewAsType(source, R.id.syllabus_lesson_list, "field 'eventListView'", CustomRecyclerView.class);
        target.normalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normalView'", LinearLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onClickReloadBtn'");
        target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
        viewReloadBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickReloadBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.syllabus_switcher, "field 'syllabusSwitcher' and method 'customSwitch'");
        target.syllabusSwitcher = Utils.castView(view, R.id.syllabus_switcher, "field 'syllabusSwitcher'", ImageView.class);
        viewSyllabusSwitcher = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.customSwitch();
            }
        });
        // Bound without a click listener here; the fragment's setupListeners gives it a click
        // listener that does nothing.
        target.syllabusSwitcherContainer = Utils.findRequiredViewAsType(source, R.id.syllabus_switcher_container, "field 'syllabusSwitcherContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of dereferencing the already-nulled view members
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, any fragment code that reads these fields, including delayed runnables
        // posted on refreshLayout, sees null.
        target.coordinatorLayout = null;
        target.currentLessonContainer = null;
        target.monthPager = null;
        target.textViewYearDisplay = null;
        target.textViewMonthDisplay = null;
        target.backTodayButton = null;
        target.chooseDateView = null;
        target.eventListView = null;
        target.normalView = null;
        target.errorView = null;
        target.refreshLayout = null;
        target.reloadBtn = null;
        target.syllabusSwitcher = null;
        target.syllabusSwitcherContainer = null;

        // Removing the listeners drops the views' references to the fragment through the anonymous
        // listeners.
        viewBackTodayButton.setOnClickListener(null);
        viewBackTodayButton = null;
        viewChooseDateView.setOnClickListener(null);
        viewChooseDateView = null;
        viewReloadBtn.setOnClickListener(null);
        viewReloadBtn = null;
        viewSyllabusSwitcher.setOnClickListener(null);
        viewSyllabusSwitcher = null;

        // Cleared last, so the check at the top only rejects a call after a complete unbind.
        this.target = null;
    }
}
