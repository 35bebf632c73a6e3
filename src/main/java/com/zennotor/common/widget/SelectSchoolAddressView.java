/*
 * Picks a class location: shows one classroom's name, its address and, when both points have
 * positive coordinates no more than 100 km apart, the distance; otherwise an eye icon takes its
 * place. Teacher and student entry points share setViewData and differ only in the detail-activity
 * class name, which is resolved by reflection when the detail row is tapped. An optional listener
 * reveals a choose-school button. Inflation is skipped in the layout editor, so in edit mode every
 * child field stays null and the setters must not be called there.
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 选择上课地点中用到的自定义控件
 */
public class SelectSchoolAddressView extends FrameLayout {

    /**
     * Class names passed to Class.forName on each tap of the detail row.
     */
    private static final String PATH_SCHOOL_DETAIL_ACTIVITY_AT_STUDENT = "com.peltaren.uschool.activities.schooldetail.SchoolDetailActivity";
    private static final String PATH_SCHOOL_DETAIL_ACTIVITY_AT_TEACHER = "com.peltaren.teacher.activity.schooldetail.SchoolDetailActivity";


    private boolean isMoreSchoolAddressShow = false;

    private View view;
    private TextView schoolNameTv;
    private TextView schoolAddressTv;
    private TextView distanceTv;
    private View viewDetailLl;
    private View eyeIv;
    private View distanceContentLl;
    private LinearLayout chooseSchoolButtonView;
    private LinearLayout chooseSchoolButtonContainer;
    private LinearLayout contentContainer;

    private View innerLayoutAdjustView1;
    private View innerLayoutAdjustView2;
    private View innerLayoutAdjustView3;

    public SelectSchoolAddressView(Context context) {
        super(context);
        initView(context);
    }

    public SelectSchoolAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectSchoolAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // isInEditMode is true inside the layout preview; inflation is skipped there, leaving all
        // cached views null.
        if (!isInEditMode()) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_select_school_address, this, true);
            schoolNameTv = (TextView) view.findViewById(R.id.school_name_tv);
            schoolAddressTv = (TextView) view.findViewById(R.id.school_address_tv);
            viewDetailLl = view.findViewById(R.id.view_detail_ll);
            eyeIv = view.findViewById(R.id.eye_iv);
            distanceContentLl = view.findViewById(R.id.distance_content_ll);
            distanceTv = (TextView) view.findViewById(R.id.distance_tv);
            innerLayoutAdjustView1 = view.findViewById(R.id.inner_layout_adjust_view_3_1);
            innerLayoutAdjustView2 = view.findViewById(R.id.inner_layout_adjust_view_3_2);
            innerLayoutAdjustView3 = view.findViewById(R.id.inner_layout_adjust_view_3_3);
            chooseSchoolButtonView = (LinearLayout) view.findViewById(R.id.choose_school_button_view);
            chooseSchoolButtonContainer = (LinearLayout) view.findViewById(R.id.choose_school_button_container);
            contentContainer = (LinearLayout) view.findViewById(R.id.content_container);

        }
    }

    public void setViewDataAtTeacher(final Classroom classroom, Address myAddress , OnClickListener onClickListener) {
        setViewData(classroom,myAddress,onClickListener,PATH_SCHOOL_DETAIL_ACTIVITY_AT_TEACHER);
    }

    public void setViewDataAtStudent(final Classroom classroom, Address myAddress , OnClickListener onClickListener) {
        setViewData(classroom,myAddress,onClickListener,PATH_SCHOOL_DETAIL_ACTIVITY_AT_STUDENT);
    }


    /**
     * classroom and its address are dereferenced directly and must be non-null; myAddress may be
     * null, which shows the eye icon.
     */
    private void setViewData(final Classroom classroom, Address myAddress ,
                             OnClickListener onClickListener,final String targetClassPath) {
        dealMoreSchoolAddrCondition(onClickListener);
        schoolNameTv.setText(classroom.getName());
        schoolAddressTv.setText(classroom.getAddress().getDetail());
        if (isCalculatePossible(classroom.getAddress()) && isCalculatePossible(myAddress)) {
            // Over 100 km hides the distance and shows the eye icon; otherwise calcDistance
            // formats it, e.g. 0.4567 km gives 457m and 12.34 km gives 12.3Km.
            if (isDistanceOvertop(classroom.getAddress(), myAddress)) {
                eyeIv.setVisibility(VISIBLE);
                distanceContentLl.setVisibility(GONE);
            } else {
                eyeIv.setVisibility(GONE);
                distanceContentLl.setVisibility(VISIBLE);
                distanceTv.setText(calcDistance(classroom.getAddress(), myAddress));
            }
        } else {
            eyeIv.setVisibility(VISIBLE);
            distanceContentLl.setVisibility(GONE);
        }
        // Unlike SchoolAddressView, the listener is always attached here, and the id check runs
        // inside onClick, so for a classroom without an id a tap does nothing beyond the class
        // lookup.
        viewDetailLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Class targetClass=null;
                try {
                    targetClass = Class.forName(targetClassPath);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    LogUtils.logInfo("dev","反射出问题！包名被修改，或者初始化方法调错了！");
                }
                if(!TextUtils.isEmpty(classroom.getId())){
                    Intent intent = new Intent(getContext(),targetClass);
                    // The id is passed under the key pagePosition.
                    intent.putExtra("pagePosition",classroom.getId());
                    getContext().startActivity(intent);
                }

            }
        });

    }

    /**
     * Only strictly positive latitude and longitude count; null, 0 or negative values, e.g.
     * latitude -33.9, disable the distance.
     */
    private boolean isCalculatePossible(Address address) {
        boolean isValid = true;
        if (address == null || address.getLatitude() <= 0 || address.getLongitude() <= 0) {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Hides the three spacer views and always applies the right and rounded-bottom backgrounds,
     * whether or not the choose-school button is shown.
     */
    public void setInnerStyle() {
        innerLayoutAdjustView1.setVisibility(GONE);
        innerLayoutAdjustView2.setVisibility(GONE);
        innerLayoutAdjustView3.setVisibility(GONE);

        viewDetailLl.setBackgroundResource(R.drawable.clickable_white_rectangle_right);
        contentContainer.setBackgroundResource(R.drawable.white_rectangle_3dp_corner_bottom);
    }

    /**
     * 计算两点直接之间的距离（千米为单位，精确到米以下）
     */
    public String getDistance(Address startAddress, Address endAddress) {
        // 纬度
        double lat1 = (Math.PI / 180) * startAddress.getLatitude();
        // getDistance uses the spherical law of cosines with mean radius R = 6371 km. Above 1 km
        // it shows at most one decimal, e.g. 12.34 gives 12.3km and 3.0 gives 3km. Otherwise it
        // shows rounded metres, so exactly 1 km gives 1000m.
        double lat2 = (Math.PI / 180) * endAddress.getLatitude();
        // 经度
        double lon1 = (Math.PI / 180) * startAddress.getLongitude();
        double lon2 = (Math.PI / 180) * endAddress.getLongitude();
        // 地球半径平均半径
        double R = 6371;
        // 两点间距离 km，如果想要米的话，结果*1000就可以了
        double d = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1)
                * Math.cos(lat2) * Math.cos(lon2 - lon1))
                * R;
        String distanceStr;
        if(d >1){
            DecimalFormat decimalFormat = new DecimalFormat("#####.#");
            distanceStr = decimalFormat.format(d)+"km";
        }else {
            DecimalFormat decimalFormat = new DecimalFormat("#####");
            distanceStr = decimalFormat.format(d*1000)+"m";
        }
        return distanceStr;
    }

    /**
     * 计算两点直接之间的距离（千米为单位，精确到米以下）
     */
    public String calcDistance(Address startAddress, Address endAddress) {
        // Reduced latitudes on an ellipsoid with equatorial radius r1 and polar radius re, in km,
        // give a spherical central angle; a flattening term, (r1-re)/r1/8, corrects that angle
        // before it is scaled by r1.
        final double degree2radians = Math.PI / 180.0;
        double lat1 = degree2radians * startAddress.getLatitude();
        double lat2 = degree2radians * endAddress.getLatitude();
        double lon1 = degree2radians * startAddress.getLongitude();
        double lon2 = degree2radians * endAddress.getLongitude();
        final double r1 = 6378.140; // long radius equator
        final double re = 6356.755; // short radius pole

        // reduced latitudes
        double beta1 = Math.atan(Math.tan(lat1) * (re / r1));
        double beta2 = Math.atan(Math.tan(lat2) * (re / r1));
        double sinProduct = Math.sin(beta1) * Math.sin(beta2);
        double cosProduct = Math.cos(beta1) * Math.cos(beta2);
        // central angle between the two points
        double sigma = Math.acos(Math.min(1.0, Math.cos(lon1 - lon2) * cosProduct + sinProduct));

        String result;
        // Identical points give sigma 0, because the Math.min clamp keeps acos from seeing a value
        // just above 1; they return 0m directly, since the correction divides by sin(sigma/2).
        if(sigma==0){
            result  = "0m";
        }else {
            double c1 = (Math.sin(sigma) - sigma) * (Math.sin(beta1) + Math.sin(beta2)) / Math.cos(sigma / 2.0);
            double c2 = Math.sin(sigma) + sigma;
            double distance = ((c1 - (Math.sin(beta1) - Math.sin(beta2)) * c2 / Math.sin(sigma / 2.0))
                    * ((r1 - re) / r1 / 8.0) + sigma) * r1;
            // Below 1 km the result is whole metres rounded half-even; from 1 km up it has one
            // decimal via double's toString, so 5.04 km prints 5.0Km and exactly 1 km prints
            // 1.0Km.
            if(distance<1){
                BigDecimal b  = new BigDecimal(distance *1000);
                int meterDis = b.setScale(0, RoundingMode.HALF_EVEN).intValue();
                result = meterDis+"m";
            }else {
                BigDecimal b  = new BigDecimal(distance);
                double disDouble = b.setScale(1, RoundingMode.HALF_EVEN).doubleValue();
                result = disDouble+"Km";
            }
        }

        return result;
    }

    /**
     * 检查两点直接之间的距离是否超过100KM
     */
    public boolean isDistanceOvertop(Address startAddress, Address endAddress) {
        // Repeats calcDistance's computation but only compares the result with 100 km; identical
        // points count as not too far.
        final double degree2radians = Math.PI / 180.0;
        double lat1 = degree2radians * startAddress.getLatitude();
        double lat2 = degree2radians * endAddress.getLatitude();
        double lon1 = degree2radians * startAddress.getLongitude();
        double lon2 = degree2radians * endAddress.getLongitude();
        final double r1 = 6378.140; // long radius equator
        final double re = 6356.755; // short radius pole

        // reduced latitudes
        double beta1 = Math.atan(Math.tan(lat1) * (re / r1));
        double beta2 = Math.atan(Math.tan(lat2) * (re / r1));
        double sinProduct = Math.sin(beta1) * Math.sin(beta2);
        double cosProduct = Math.cos(beta1) * Math.cos(beta2);
        // central angle between the two points
        double sigma = Math.acos(Math.cos(lon1 - lon2) * cosProduct + sinProduct);

        boolean result;
        if(sigma==0){
            result = false;
        }else {
            double c1 = (Math.sin(sigma) - sigma) * (Math.sin(beta1) + Math.sin(beta2)) / Math.cos(sigma / 2.0);
            double c2 = Math.sin(sigma) + sigma;
            double distance = ((c1 - (Math.sin(beta1) - Math.sin(beta2)) * c2 / Math.sin(sigma / 2.0))
                    * ((r1 - re) / r1 / 8.0) + sigma) * r1;
            // The comparison is strictly greater, so exactly 100 km still shows a distance.
            result = distance > 100;
        }
        return result;
    }

    private void dealMoreSchoolAddrCondition(OnClickListener onClickListener){
        // With a null listener nothing changes: the flag keeps its previous value and the button
        // container keeps its layout visibility.
        if(null != onClickListener){
            isMoreSchoolAddressShow = true;
            chooseSchoolButtonContainer.setVisibility(VISIBLE);
            chooseSchoolButtonView.setOnClickListener(onClickListener);
        }
    }

}
