/*
 * Shows a lesson's date, time, seat and school address as one card. The public
 * setViewDataAtTeacher/AtStudent calls fill the date, time and seat rows through
 * setTimeAndSeatData, then pass the classroom, home address and distance click listener to the
 * embedded SchoolAddressView. setStyle is separate and can swap the content background or recolour
 * every row grey. Child views are looked up once in initView, and all later calls use those
 * references.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.R;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.utils.DateUtils;

public class LessonInfoView extends LinearLayout {

    /**
     * -1 is the marker setStyle checks to skip the inner background. The two other constants are
     * drawable ids that setInnerStyle applies directly as the content background.
     */
    public static final int STYLE_NORMAL = -1;    //普通白色样式
    public static final int STYLE_INNER_CORNER = R.drawable.white_rectangle_3dp_corner;    //内置样式 白色圆角
    public static final int STYLE_INNER_BOTTOM_CORNER = R.drawable.white_rectangle_3dp_corner_bottom;    //内置样式 白色底部圆角

    private Context context;

    private View view;
    private TextView dateTitleView;
    private TextView dateContentView;
    private TextView timeTitleView;
    private TextView timeContentView;
    private TextView seatTitleView;
    private TextView seatContentView;
    private TextView signCodeView;
    private TextView noSeatView;
    private LinearLayout seatContainer;
    private LinearLayout timeSeatContainer;
    private LinearLayout signCodeContainer;
    private LinearLayout contentContainer;
    private SchoolAddressView schoolAddressView;
    private View innerLayoutAdjustView1;
    private View innerLayoutAdjustView2;
    private ImageView complaintView;

    public LessonInfoView(Context context) {
        super(context);
        initView(context);
    }

    public LessonInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_lesson_info, this, true);
        dateTitleView = (TextView) view.findViewById(R.id.date_title_view);
        dateContentView = (TextView) view.findViewById(R.id.date_view);
        timeTitleView = (TextView) view.findViewById(R.id.time_string);
        timeContentView = (TextView) view.findViewById(R.id.time_view);
        seatTitleView = (TextView) view.findViewById(R.id.seat_string);
        signCodeView = (TextView) view.findViewById(R.id.sign_code_view);
        seatContentView = (TextView) view.findViewById(R.id.seat_view);
        noSeatView = (TextView) view.findViewById(R.id.no_seat_view);
        timeSeatContainer = (LinearLayout) view.findViewById(R.id.time_seat_container);
        signCodeContainer = (LinearLayout) view.findViewById(R.id.sign_code_container);
        seatContainer = (LinearLayout) view.findViewById(R.id.seat_container);
        schoolAddressView = (SchoolAddressView) view.findViewById(R.id.school_address_view);
        contentContainer = (LinearLayout) view.findViewById(R.id.content_container);
        complaintView = (ImageView) view.findViewById(R.id.complaint_view);
    }

    /**
     * Older overload without classTime, so the time row's text is never set by it; the name
     * argument is shown as the seat.
     */
    @Deprecated
    public void setViewDataAtTeacher(String dateTime, String name, Classroom classroom,
            Address homeAddress, final OnClickListener distanceClickListener) {
        setTimeAndSeatData(dateTime, name);
        schoolAddressView.setViewDataAtTeacher(classroom, homeAddress, distanceClickListener);
    }

    /**
     * The name argument ends up as the seat text. Time and seat are filled before the address is
     * handed to SchoolAddressView.
     */
    public void setViewDataAtTeacher(String dateTime, String classTime, String name,
            Classroom classroom, Address homeAddress, final OnClickListener distanceClickListener) {
        setTimeAndSeatData(dateTime, classTime, name);
        schoolAddressView.setViewDataAtTeacher(classroom, homeAddress, distanceClickListener);
    }

    @Deprecated
    public void setViewDataAtStudent(String dateTime, String name, Classroom classroom,
            Address homeAddress, final OnClickListener distanceClickListener) {
        setTimeAndSeatData(dateTime, name);
        schoolAddressView.setViewDataAtStudent(classroom, homeAddress, distanceClickListener);
    }

    public void setViewDataAtStudent(String dateTime, String classTime, String name,
            Classroom classroom, Address homeAddress, final OnClickListener distanceClickListener) {
        setTimeAndSeatData(dateTime, classTime, name);
        schoolAddressView.setViewDataAtStudent(classroom, homeAddress, distanceClickListener);
    }

    /**
     * The background and grey colouring are applied independently. Passing STYLE_NORMAL with
     * grayStyle false changes nothing, and neither branch undoes an earlier call.
     */
    public void setStyle(@DrawableRes int res, boolean grayStyle) {
        if (res != STYLE_NORMAL) {
            setInnerStyle(res);
        }
        if (grayStyle) {
            setViewGray();
        }
    }

    public void setSignCode(String signCode) {
    }

    public void setComplaintState() {
        complaintView.setVisibility(VISIBLE);
    }

    /**
     * 设置时间与座位号
     *
     * @param dateTime 上课时间
     * @param seat 座位
     */
    @Deprecated
    private void setTimeAndSeatData(String dateTime, String seat) {
        // An empty or null dateTime hides the whole time/seat block and shows noSeatView instead,
        // so the seat is ignored in that case.
        if (TextUtils.isEmpty(dateTime)) {
            timeSeatContainer.setVisibility(GONE);
            noSeatView.setVisibility(VISIBLE);
        } else {
            timeSeatContainer.setVisibility(VISIBLE);
            noSeatView.setVisibility(GONE);
            // The date row combines the formatted date and weekday, separated by one space.
            setDate(DateUtils.formatDate(dateTime) + " " + DateUtils.formatWeekday(dateTime));
            setSeat(seat);
        }
    }

    private void setTimeAndSeatData(String dateTime, String classTime, String seat) {
        // Same rule as the older overload: with no dateTime, noSeatView replaces the time and seat
        // rows.
        if (TextUtils.isEmpty(dateTime)) {
            timeSeatContainer.setVisibility(GONE);
            noSeatView.setVisibility(VISIBLE);
        } else {
            timeSeatContainer.setVisibility(VISIBLE);
            noSeatView.setVisibility(GONE);
            setDate(DateUtils.formatDate(dateTime) + " " + DateUtils.formatWeekday(dateTime));
            // The time row is derived from both dateTime and classTime by
            // DateUtils.formatClassTime.
            setTime(DateUtils.formatClassTime(dateTime, classTime));
            setSeat(seat);
        }
    }

    /**
     * @param style 内容区域的背景资源
     */
    private void setInnerStyle(@DrawableRes int style) {
        // Only the content container gets the drawable; the two adjust views are hidden, and the
        // address view switches to its own inner style.
        contentContainer.setBackgroundResource(style);
        // These views are looked up on each call rather than in initView, and are kept in fields.
        innerLayoutAdjustView1 = view.findViewById(R.id.inner_layout_adjust_view_2_1);
        innerLayoutAdjustView2 = view.findViewById(R.id.inner_layout_adjust_view_2_2);
        innerLayoutAdjustView1.setVisibility(GONE);
        innerLayoutAdjustView2.setVisibility(GONE);
        schoolAddressView.setInnerStyle();
    }

    private void setViewGray() {
        // Titles get c2_3 and contents get c2_6. In the address view, the school name takes the
        // content colour, while the address and distance take the title colour.
        int titleColor = getResources().getColor(R.color.c2_3);
        int contentColor = getResources().getColor(R.color.c2_6);
        dateTitleView.setTextColor(titleColor);
        dateContentView.setTextColor(contentColor);
        timeTitleView.setTextColor(titleColor);
        timeContentView.setTextColor(contentColor);
        seatTitleView.setTextColor(titleColor);
        seatContentView.setTextColor(contentColor);
        // The address view's children are fetched by id, so its layout must contain these four ids
        // or the setTextColor calls below throw.
        TextView schoolNameView = (TextView) schoolAddressView.findViewById(R.id.school_name_tv);
        TextView schoolAddressTv = (TextView) schoolAddressView.findViewById(R.id.school_address_tv);
        TextView distanceTv = (TextView) schoolAddressView.findViewById(R.id.distance_tv);
        TextView detailTitleView = (TextView) schoolAddressView.findViewById(R.id.detail_title_view);
        schoolNameView.setTextColor(contentColor);
        schoolAddressTv.setTextColor(titleColor);
        distanceTv.setTextColor(titleColor);
        detailTitleView.setTextColor(getResources().getColor(R.color.c1_1_60));
    }

    private void setDate(String dateTime) {
        dateContentView.setText(dateTime);
    }

    private void setTime(String time) {
        timeContentView.setText(time);
    }

    private void setSeat(String seatNumber) {
        // An empty seat hides only the seat row; the date and time rows stay visible.
        if (TextUtils.isEmpty(seatNumber)) {
            seatContainer.setVisibility(GONE);
        } else {
            seatContainer.setVisibility(VISIBLE);
            seatContentView.setText(seatFormat(seatNumber));
        }
    }

    private String seatFormat(String seatNumber) {
        // Only a single character is padded: "7" becomes "07", while "12" or "A12" pass through
        // unchanged. Empty input never reaches here because setSeat checks it first.
        if (seatNumber.length() == 1) {
            return "0" + seatNumber;
        }
        return seatNumber;
    }
}
