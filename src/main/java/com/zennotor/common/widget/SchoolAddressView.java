/*
 * Shows one classroom's name, street address and, when both the classroom and the viewer have
 * positive coordinates no more than 100 km apart, the distance between them; otherwise an eye icon
 * takes the distance's place. The teacher and student entry points share setViewData and differ
 * only in the detail-activity class name, which the detail row's click handler resolves by
 * reflection when tapped. An optional listener turns on a choose-school button and sets
 * isMoreSchoolAddressShow, which the style methods read afterwards, so setViewData must run before
 * setInnerStyle or set10dpInnerStyle. The static helpers turn two latitude/longitude pairs into
 * kilometres on an ellipsoid and format the result as metres or kilometres.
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

public class SchoolAddressView extends FrameLayout {
    /**
     * Fully qualified activity class names looked up with Class.forName when the detail row is
     * tapped; if the class is absent from the running app, the tap is logged and otherwise
     * ignored.
     */
    private static final String PATH_SCHOOL_DETAIL_ACTIVITY_AT_STUDENT = "com.peltaren.uschool.activities.schooldetail.SchoolDetailActivity";
    private static final String PATH_SCHOOL_DETAIL_ACTIVITY_AT_TEACHER = "com.peltaren.teacher.activity.schooldetail.SchoolDetailActivity";

    /**
     * Set to true by dealMoreSchoolAddrCondition when a choose-school listener is supplied and
     * never reset in this class, so once true it stays true for this view; both style methods pick
     * backgrounds from it.
     */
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

    /**
     * Three spacer views from the layout, which both style methods hide.
     */
    private View innerLayoutAdjustView1;
    private View innerLayoutAdjustView2;
    private View innerLayoutAdjustView3;

    public SchoolAddressView(Context context) {
        super(context);
        initView(context);
    }

    public SchoolAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SchoolAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this FrameLayout (attach true) and caches the child views; every
     * other instance method relies on these fields, so each constructor calls it.
     */
    private void initView(Context context) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_school_address, this, true);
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

    public void setViewDataAtTeacher(final Classroom classroom, Address myAddress , OnClickListener onClickListener) {
        setViewData(classroom,myAddress,onClickListener,PATH_SCHOOL_DETAIL_ACTIVITY_AT_TEACHER);
    }

    public void setViewDataAtStudent(final Classroom classroom, Address myAddress , OnClickListener onClickListener) {
        setViewData(classroom,myAddress,onClickListener,PATH_SCHOOL_DETAIL_ACTIVITY_AT_STUDENT);
    }


    /**
     * classroom and classroom.getAddress() are dereferenced without checks, so both must be
     * non-null; myAddress may be null, and then the eye icon is shown.
     */
    private void setViewData(final Classroom classroom, Address myAddress ,
                             OnClickListener onClickListener,final String targetClassPath) {
        // Runs first so isMoreSchoolAddressShow is already updated when a caller applies a style
        // afterwards.
        dealMoreSchoolAddrCondition(onClickListener);
        schoolNameTv.setText(classroom.getName());
        schoolAddressTv.setText(classroom.getAddress().getDetail());
        // Distance is only attempted when both points pass isCalculatePossible; for example, a
        // latitude of 0 or below on either side falls through to the eye icon.
        if (isCalculatePossible(classroom.getAddress()) && isCalculatePossible(myAddress)) {
            // getValidDistance returns empty text when the computed distance exceeds 100 km, for
            // example 150 km, and then the eye icon replaces the number.
            if (TextUtils.isEmpty(getValidDistance(classroom.getAddress(), myAddress))) {
                eyeIv.setVisibility(VISIBLE);
                distanceContentLl.setVisibility(GONE);
            } else {
                eyeIv.setVisibility(GONE);
                distanceContentLl.setVisibility(VISIBLE);
                // Computes the distance a second time; getStringDistance formats exactly as
                // getValidDistance does, so the text matches the value just checked.
                distanceTv.setText(getStringDistance(classroom.getAddress(), myAddress));
            }
        } else {
            eyeIv.setVisibility(VISIBLE);
            distanceContentLl.setVisibility(GONE);
        }
        // Without an id no listener is attached here, so the detail row keeps whatever click
        // handler it had before.
        if(!TextUtils.isEmpty(classroom.getId())){
            viewDetailLl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Class targetClass=null;
                    try {
                         // The class is resolved on each tap rather than when data is set, so a
                         // missing class only shows up when the row is clicked.
                         targetClass = Class.forName(targetClassPath);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        LogUtils.logInfo("dev","反射出问题！包名被修改，或者初始化方法调错了！");
                    }
                    if(null != targetClass){
                        Intent intent = new Intent(getContext(),targetClass);
                        // The classroom id travels under the key pagePosition for the detail
                        // activity to read.
                        intent.putExtra("pagePosition",classroom.getId());
                        getContext().startActivity(intent);
                    }

                }
            });
        }

    }

    /**
     * Treats null and any latitude or longitude at or below zero as unusable, so only points with
     * both coordinates strictly positive are measured; for example, latitude 31.2 with longitude
     * 121.5 passes, and latitude -33.9 does not.
     */
    public static boolean isCalculatePossible(Address address) {
        boolean isValid = true;
        if (address == null || address.getLatitude() <= 0 || address.getLongitude() <= 0) {
            isValid = false;
        }
        return isValid;
    }


    /**
     * With the choose-school button shown, only that button gets the rounded bottom background;
     * otherwise the detail row and content container get right and bottom backgrounds. Because it
     * reads the flag, call it after setViewData.
     */
    public void setInnerStyle() {
        innerLayoutAdjustView1.setVisibility(GONE);
        innerLayoutAdjustView2.setVisibility(GONE);
        innerLayoutAdjustView3.setVisibility(GONE);
        if(isMoreSchoolAddressShow){
            chooseSchoolButtonView.setBackgroundResource(R.drawable.clickable_white_rectangle_bottom_left_right_3dp);
        }else {
            viewDetailLl.setBackgroundResource(R.drawable.clickable_white_rectangle_right);
            contentContainer.setBackgroundResource(R.drawable.white_rectangle_3dp_corner_bottom);
        }


    }

    /**
     * Same as setInnerStyle, except that without the choose-school button the detail row and
     * content container get 10dp bottom-corner backgrounds.
     */
    public void set10dpInnerStyle(){
        innerLayoutAdjustView1.setVisibility(GONE);
        innerLayoutAdjustView2.setVisibility(GONE);
        innerLayoutAdjustView3.setVisibility(GONE);
        if(isMoreSchoolAddressShow){
            chooseSchoolButtonView.setBackgroundResource(R.drawable.clickable_white_rectangle_bottom_left_right_3dp);
        }else {
            viewDetailLl.setBackgroundResource(R.drawable.white_background_bottom_right_corner_10dp);
            contentContainer.setBackgroundResource(R.drawable.white_background_bottom_left_corner_10dp);
        }

    }

    /**
     * 计算两点直接之间的距离（千米为单位，精确到米以下）
     */
    @Deprecated
    public String calcDistance(Address startAddress, Address endAddress) {
        final double degree2radians = Math.PI / 180.0;
        double lat1 = degree2radians * startAddress.getLatitude();
        double lat2 = degree2radians * endAddress.getLatitude();
        double lon1 = degree2radians * startAddress.getLongitude();
        double lon2 = degree2radians * endAddress.getLongitude();
        final double r1 = 6378.140; // long radius equator
        final double re = 6356.755; // short radius pole

        // reduced latitudes
        double beta1 = Math.atan(Math.tan(lat1) * (re / r1));
        // Reduced latitudes scale each tangent by re/r1, so the angle below is taken on the
        // auxiliary sphere of the ellipsoid rather than on the raw latitudes.
        double beta2 = Math.atan(Math.tan(lat2) * (re / r1));
        double sinProduct = Math.sin(beta1) * Math.sin(beta2);
        double cosProduct = Math.cos(beta1) * Math.cos(beta2);
        // central angle between the two points
        double sigma = Math.acos(Math.cos(lon1 - lon2) * cosProduct + sinProduct);

        String result;
        // A zero angle means identical points; it is answered directly because the correction
        // below divides by sin(sigma/2), which would be zero.
        if (sigma == 0) {
            result = "0m";
        } else {
            // c1 and c2 build the flattening correction: (r1-re)/r1 is the flattening, and the
            // bracket scaled by it over 8 is added to sigma before multiplying by r1 to give
            // kilometres.
            double c1 = (Math.sin(sigma) - sigma) * (Math.sin(beta1) + Math.sin(beta2)) / Math.cos(sigma / 2.0);
            double c2 = Math.sin(sigma) + sigma;
            double distance = ((c1 - (Math.sin(beta1) - Math.sin(beta2)) * c2 / Math.sin(sigma / 2.0))
                    * ((r1 - re) / r1 / 8.0) + sigma) * r1;
            // Under 1 km the result is whole metres rounded half-even, e.g. 0.4567 km gives 457m;
            // from 1 km up it is kilometres to one decimal through double's toString, e.g. 5.04
            // gives 5.0Km, with a capital K unlike the static formatters.
            if (distance < 1) {
                BigDecimal b = new BigDecimal(distance * 1000);
                int meterDis = b.setScale(0, RoundingMode.HALF_EVEN).intValue();
                result = meterDis + "m";
            } else {
                BigDecimal b = new BigDecimal(distance);
                double disDouble = b.setScale(1, RoundingMode.HALF_EVEN).doubleValue();
                result = disDouble + "Km";
            }
        }

        return result;
    }


    /**
     * Same ellipsoid computation as calcDistance, but it returns the raw kilometres as a double,
     * with 0 for identical points.
     */
    public static double calcCountDistance(Address startAddress, Address endAddress) {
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

        double distance;
        // Because the cosine above is clamped to at most 1, rounding on equal points cannot push
        // acos past its domain, and sigma comes out exactly 0; that case is handled here to avoid
        // dividing by sin(sigma/2) = 0.
        if (sigma == 0) {
            distance = 0;
        } else {
            double c1 = (Math.sin(sigma) - sigma) * (Math.sin(beta1) + Math.sin(beta2)) / Math.cos(sigma / 2.0);
            double c2 = Math.sin(sigma) + sigma;
            distance = ((c1 - (Math.sin(beta1) - Math.sin(beta2)) * c2 / Math.sin(sigma / 2.0))
                    * ((r1 - re) / r1 / 8.0) + sigma) * r1;
        }

        return distance;
    }



    /**
     * Above 100 km it returns empty text. Above 1 km, DecimalFormat keeps at most one decimal and
     * drops trailing zeros, e.g. 12.34 gives 12.3km and 5.0 gives 5km. At or below 1 km it shows
     * rounded metres, so exactly 1.0 gives 1000m. DecimalFormat rounds half-even by default.
     */
    public static String getStringDistance(Address startAddress, Address endAddress) {
        double distance = calcCountDistance(startAddress, endAddress);
        if(distance > 100){
            return "" ;
        }
        if (distance > 1) {
            DecimalFormat decimalFormat = new DecimalFormat("#####.#");
            return decimalFormat.format(distance) + "km";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("#####");
            return decimalFormat.format(distance * 1000) + "m";
        }
    }

    /**
     * Returns exactly what getStringDistance returns; setViewData uses its empty result as the
     * over-100-km test.
     */
    public static String getValidDistance(Address startAddress, Address endAddress) {
        double distance = calcCountDistance(startAddress, endAddress);
        if(distance > 100){
            return "" ;
        }
        if (distance > 1) {
            DecimalFormat decimalFormat = new DecimalFormat("#####.#");
            return decimalFormat.format(distance) + "km";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("#####");
            return decimalFormat.format(distance * 1000) + "m";
        }
    }

    /**
     *返回两个位置之间的距离 单位：千米
     */
    private static double getDoubleDistance(Address pos1, Address pos2) {
        // Spherical law of cosines on a sphere of radius 6371 km, unlike the ellipsoid helpers
        // above, returning kilometres without formatting.
        double distance = 0;
        double r = 6371; // 地球半径，单位：km
        double s1 = pos1.getLatitude() * (Math.PI / 180);
        double s2 = pos2.getLatitude() * (Math.PI / 180);
        double w1 = pos1.getLongitude() * (Math.PI / 180);
        double w2 = pos2.getLongitude() * (Math.PI / 180);

        double a = Math.sin(s1) * Math.sin(s2) + Math.cos(s1) * Math.cos(s2)
                * Math.cos(w2 - w1);
        distance = r * Math.acos(a);
        return distance;
    }

    /**
     * 处理能否点击 “更多校区” 的逻辑
     */

    private void dealMoreSchoolAddrCondition(OnClickListener onClickListener){
        // A null listener leaves the button container at its layout visibility and leaves the flag
        // at its previous value.
        if(null != onClickListener){
            isMoreSchoolAddressShow = true;
            chooseSchoolButtonContainer.setVisibility(VISIBLE);
            chooseSchoolButtonView.setOnClickListener(onClickListener);
        }
    }
}
