/*
 * Card for a classroom's school that shows its name and address, and the straight-line distance to
 * the current address when both places have coordinates. A click on the detail row opens a school
 * detail activity found by class name, and the teacher or student entry point picks which name. A
 * non-null listener also reveals a choose-school button and sets isMoreSchoolAddressShow.
 * setInnerStyle reads that flag, so call it after the data setters.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.R;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.utils.LogUtils;

import java.text.DecimalFormat;

public class ChangeLessonSchoolAddressView extends FrameLayout {
    private View view;
    private TextView schoolNameTv;
    private TextView schoolAddressTv;
    private View viewDetailLl;
    private View eyeIv;
    private View distanceContentLl;
    private TextView distanceTv;

    private View innerLayoutAdjustView1;
    private View innerLayoutAdjustView2;
    private View innerLayoutAdjustView3;
    private LinearLayout chooseSchoolButtonView;
    private LinearLayout chooseSchoolButtonContainer;
    private LinearLayout contentContainer;

    /**
     * Set only when a data setter gets a listener and never cleared, so it stays true for later
     * calls on the same view.
     */
    private boolean isMoreSchoolAddressShow=false;

    /**
     * Fully qualified activity class names loaded by reflection, so they must match the target
     * classes exactly.
     */
    private static final String PATH_SCHOOL_DETAIL_ACTIVITY_AT_STUDENT = "com.peltaren.uschool.activities.schooldetail.SchoolDetailActivity";
    private static final String PATH_SCHOOL_DETAIL_ACTIVITY_AT_TEACHER = "com.peltaren.teacher.activity.schooldetail.SchoolDetailActivity";

    public ChangeLessonSchoolAddressView(Context context) {
        super(context);
        initView(context);
    }

    public ChangeLessonSchoolAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChangeLessonSchoolAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // In the layout editor nothing is inflated and all child fields stay null, so no setter
        // may be called there.
        if(isInEditMode()){
            return;
        }
        view = LayoutInflater.from(context).inflate(R.layout.layout_change_lesson_school_address,this,true);
        schoolNameTv = (TextView) view.findViewById(R.id.school_name_tv);
        schoolAddressTv = (TextView) view.findViewById(R.id.school_address_tv);
        viewDetailLl = view.findViewById(R.id.view_detail_ll);
        eyeIv = view.findViewById(R.id.eye_iv);
        distanceContentLl = view.findViewById(R.id.distance_content_ll);
        distanceTv = (TextView) view.findViewById(R.id.distance_tv);

        innerLayoutAdjustView1 = view.findViewById(R.id.inner_layout_adjust_view_3_1);
        innerLayoutAdjustView2 = view.findViewById(R.id.inner_layout_adjust_view_3_2);
        innerLayoutAdjustView3 = view.findViewById(R.id.inner_layout_adjust_view_3_3);
        chooseSchoolButtonView  = (LinearLayout)view.findViewById(R.id.choose_school_button_view);
        chooseSchoolButtonContainer = (LinearLayout) view.findViewById(R.id.choose_school_button_container);
        contentContainer = (LinearLayout) view.findViewById(R.id.content_container);
    }

    public void setViewDataAtTeacher(final Classroom classroom, Address currentAddress,OnClickListener listener){
        setViewData(classroom, currentAddress,listener,PATH_SCHOOL_DETAIL_ACTIVITY_AT_TEACHER);
    }

    public void setViewDataAtStudent(final Classroom classroom, Address currentAddress,OnClickListener listener){
        setViewData(classroom, currentAddress,listener,PATH_SCHOOL_DETAIL_ACTIVITY_AT_STUDENT);
    }

    /**
     * classroom and its address must be non-null, since both are read without checks;
     * currentAddress may be null, which only hides the distance.
     */
    private void setViewData(final Classroom classroom, Address currentAddress,OnClickListener listener,final String targetClassPath) {
        dealMoreSchoolAddrCondition(listener);

        schoolNameTv.setText(classroom.getName());
        schoolAddressTv.setText(classroom.getAddress().getDetail());
        // The distance needs both places; otherwise the eye icon is shown in place of the distance
        // row.
        if (isCalculatePossible(classroom.getAddress()) && isCalculatePossible(currentAddress)) {
            eyeIv.setVisibility(GONE);
            distanceContentLl.setVisibility(VISIBLE);
            distanceTv.setText(getDistance(classroom.getAddress(), currentAddress));
        } else {
            eyeIv.setVisibility(VISIBLE);
            distanceContentLl.setVisibility(GONE);
        }

        viewDetailLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Class cls = null;
                try {
                    // The class is looked up on each click, not when the data is set.
                    cls = Class.forName(targetClassPath);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    LogUtils.logInfo("xzy","反射出问题！包名被修改，或者初始化方法调错了！");
                }
                // Nothing opens when the classroom has no id; the id goes to the activity under
                // the extra key "pagePosition".
                if (!TextUtils.isEmpty(classroom.getId())) {
                    Intent intent = new Intent(getContext(), cls);
                    intent.putExtra("pagePosition", classroom.getId());
                    getContext().startActivity(intent);
                }
            }
        });
    }

    private boolean isCalculatePossible(Address currentAddress) {
        if (currentAddress == null) {
            return false;
        }
        // A zero or negative latitude or longitude counts as no location, so only positive
        // coordinates pass.
        if (currentAddress.getLatitude() <= 0) {
            return false;
        } else if (currentAddress.getLongitude() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    public void setInnerStyle(){
        innerLayoutAdjustView1.setVisibility(GONE);
        innerLayoutAdjustView2.setVisibility(GONE);
        innerLayoutAdjustView3.setVisibility(GONE);
        // The flag chooses which view gets the rounded bottom: the choose-school button when it is
        // shown, otherwise the detail row and the content box.
        if(isMoreSchoolAddressShow){
            chooseSchoolButtonView.setBackgroundResource(R.drawable.clickable_white_rectangle_bottom_left_right_3dp);
        }else{
            viewDetailLl.setBackgroundResource(R.drawable.clickable_white_rectangle_right);
            contentContainer.setBackgroundResource(R.drawable.white_rectangle_3dp_corner_bottom);
        }
    }

    /**
     * Applies the spherical law of cosines. Degrees become radians, acos gives the central angle,
     * and 6371, the mean Earth radius in km, turns that angle into kilometres.
     */
    public String getDistance(Address fromAddress, Address toAddress) {
        double radLat1 = fromAddress.getLatitude() * (Math.PI / 180);
        double radLat2 = toAddress.getLatitude() * (Math.PI / 180);
        double radLng1 = fromAddress.getLongitude() * (Math.PI / 180);
        double radLng2 = toAddress.getLongitude() * (Math.PI / 180);
        double s = Math.sin(radLat1) * Math.sin(radLat2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radLng2 - radLng1);
        s = Math.acos(s) * 6371;
        String distance;
        DecimalFormat decimalFormat;

        // Above 1 km one decimal is kept, e.g. 2.34 gives "2.3km". At or below 1 km the value is
        // shown in whole metres, e.g. 0.4567 gives 456.7 and "457m".
        if (s > 1){
            decimalFormat = new DecimalFormat("#####.#");
            distance = decimalFormat.format(s) + "km";
        }else{
            decimalFormat = new DecimalFormat("#####");
            distance = decimalFormat.format(s * 1000) + "m";
        }

        return distance;

    }

    private void dealMoreSchoolAddrCondition(OnClickListener listener){
        // A null listener changes nothing, so a button shown by an earlier call stays visible.
        if(listener!=null){
            isMoreSchoolAddressShow = true;
            chooseSchoolButtonContainer.setVisibility(VISIBLE);
            chooseSchoolButtonView.setOnClickListener(listener);
        }
    }
}
