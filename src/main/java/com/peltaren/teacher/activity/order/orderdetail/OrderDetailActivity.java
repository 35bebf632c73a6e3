/*
 * Shows the details of one order, identified by an id passed through the launching Intent.
 * onCreate binds the views, hides both the content and the error panel, and starts an
 * OrderDetailTask. Its callback either reveals the error panel, whose reload button repeats the
 * load, or converts the result into orderDetail and calls showOrderDetail. showOrderDetail
 * switches the panels and fills the student, address, price, interruption, time and options
 * sections from orderDetail. The click handlers later read orderDetail and orderId, so they depend
 * on a load having run.
 */
package com.peltaren.teacher.activity.order.orderdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.model.AbortCourse;
import com.zennotor.common.model.OrderState;
import com.zennotor.common.model.lesson.LessonHours;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.widget.IntroductionView;
import com.zennotor.common.widget.SchoolAddressView;
import com.zennotor.im.ImFacade;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.coursedetail.CourseDetailActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.order.OrderDetailInfo;
import com.peltaren.teacher.task.teacher.order.detail.HROrderDetail;
import com.peltaren.teacher.task.teacher.order.detail.OrderDetailTask;
import com.peltaren.teacher.utils.PrefsCache;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseAdaptActivity {

    /**
     * Fields are package-private rather than private because the generated
     * OrderDetailActivity_ViewBinding in this package assigns them directly.
     */
    @BindView(R.id.teacher_introduction_itv)
    IntroductionView studentIntroductionItv;
    @BindView(R.id.school_address_sav)
    SchoolAddressView schoolAddressView;
    @BindView(R.id.course_price_tv)
    TextView coursePrice;
    @BindView(R.id.course_hours_tv)
    TextView courseHours;
    //订单中断游标
    @BindView(R.id.order_break_cursors_area)
    LinearLayout orderBreakCursorsArea;
    @BindView(R.id.course_used_times_tv)
    TextView courseUsedTimesTv;
    @BindView(R.id.course_remain_times_tv)
    TextView courseRemainTimesTv;
    @BindView(R.id.course_remain_price_tv)
    TextView courseRemainPriceTv;
    //订单time
    @BindView(R.id.order_number_tv)
    TextView orderNumber;
    @BindView(R.id.order_time_tv)
    TextView orderTime;
    @BindView(R.id.payment_time_tv)
    TextView paymentTime;
    @BindView(R.id.payment_time_rl)
    RelativeLayout paymentTimeRl;
    @BindView(R.id.order_options_ll)
    ViewGroup orderOptionsLl;
    //内容区域
    @BindView(R.id.real_content_layout)
    View realContentLayout;
    @BindView(R.id.network_error_view)
    View refreshLayout;
    //联系助教
    @BindView(R.id.contact_assistant_tv)
    View contactAssistantTv;

    /**
     * Set once in onCreate and reused by every load and by contactAssistant.
     */
    private String orderId;

    @BindView(R.id.course_total_price_tv)
    TextView courseTotalPrice;
    @BindView(R.id.course_real_price_tv)
    TextView courseRealPrice;
    @BindView(R.id.reduced_fee_ll)
    ViewGroup priceDiscountPriceViewGroup;
    @BindView(R.id.reduced_fee)
    TextView priceDiscountPrice;

    /**
     * Null until the first load succeeds; replaced on each successful reload and read by every
     * bind method, updateOptionsVisibility and onViewCourse.
     */
    OrderDetailInfo orderDetail;

    /**
     * Stores the id under the same "order_id" key that loadOrderIdFromIntent reads first.
     */
    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind so the bound ids exist. bind must come
        // before hideContentViews, which uses bound fields. The id is read before the task that
        // needs it is built.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        super.setupBackButtons();
        ButterKnife.bind(this);
        loadOrderIdFromIntent();
        hideContentViews();
        loadOrderDetail();
    }

    private void loadOrderIdFromIntent() {
        orderId = getIntent().getStringExtra("order_id");
        if (TextUtils.isEmpty(orderId)) {
            orderId = getIntent().getStringExtra("");
        }
    }

    /**
     * Hides both panels so that only the loading tip shows until the first result arrives.
     */
    private void hideContentViews() {
        realContentLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Each call builds a new callback and a new OrderDetailTask for the current orderId; onReload
     * reuses this method to retry.
     */
    private void loadOrderDetail() {

        TaskCallback<HROrderDetail> callback = new TaskCallback<HROrderDetail>() {
            @Override
            public void onTaskStart(TaskCallback<HROrderDetail> caller) {
                showLoadingWithTip("");
            }

            @Override
            public void onTaskComplete(TaskCallback<HROrderDetail> caller, HROrderDetail result, Exception e) {
                 handleOrderDetail(caller, result, e);
            }

            // Runs on every completion, success or failure. It always hides the dialog and passes
            // e to showError. A null or unsuccessful result reveals the error panel with its
            // reload button; a good one replaces orderDetail and binds it.
            public void handleOrderDetail(TaskCallback<HROrderDetail> caller, HROrderDetail result, Exception e) {
                hideLoadingDialog();
                OrderDetailActivity.this.showError(e);
                if (result == null || !result.isSuccess()) {
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    orderDetail = result.convertToOrder();
                    showOrderDetail();
                }
            }

            // Cancelling only removes the loading dialog; neither panel is made visible.
            @Override
            public void onCancel() {
                hideLoadingDialog();
            }
        };

        OrderDetailTask task = new OrderDetailTask(this, callback, orderId);
        task.execute();
    }

    /**
     * Assumes orderDetail is non-null. The panels are switched first so that a successful reload
     * after an error hides the error view; each section is then filled on its own.
     */
    public void showOrderDetail() {
        //显示联系助教
        contactAssistantTv.setVisibility(View.VISIBLE);
        //隐藏错误布局
        hideErrorView();
        showContentView();

        bindStudentView();
        bindSchoolAddress();

        //价格信息
        bindPriceInfo();

        //中断退课
        bindBreakInfo();

        //订单时间
        bindOrderTimes();

        //显示或者隐藏（订单未支付或已取消时不显示）
        updateOptionsVisibility();
    }

    private void hideErrorView() {
        refreshLayout.setVisibility(View.GONE);
    }

    private void showContentView() {
        realContentLayout.setVisibility(View.VISIBLE);
    }

    private void bindStudentView() {
        studentIntroductionItv.setOrderStudentData(
                orderDetail.getStudent().getIconUrl(),
                orderDetail.getStudent().getGender(),
                orderDetail.getTeachSubjectName(),
                orderDetail.getStudent().getMobile(),
                orderDetail.getStudent().getName(),
                orderDetail.getStudent().getAccountId(),
                orderDetail.getOrderStatus().accessContactOther(),
                orderDetail.getStudent().getMobile(),
                orderDetail.getStudent().getId()
        );
        studentIntroductionItv.setStateInOrderStyle(orderDetail.getOrderStatus(), orderDetail.getCourseAttribute());
    }

    private void bindSchoolAddress() {
        //课程地址信息
        schoolAddressView.setViewDataAtTeacher(
                orderDetail.getClassroom(),
                PrefsCache.getAddressModel(this),
                null);
    }

    private void bindPriceInfo() {
        // Per-hour price in hundredths: the total is divided by duration/60 and then by 100. For
        // total 12000 and duration 120: 120/60 = 2, 12000/2 = 6000, shown as "60.00". The float
        // cast stops durations under 60 from truncating to zero.
        String pricePerHourNow = new DecimalFormat("0.00").format(
                (orderDetail.getCourseTotalPrice() / ((float)orderDetail.getCourseDuration() / 60))
                        / 100.0f
        );
        coursePrice.setText(pricePerHourNow);
        courseHours.setText(new LessonHours(orderDetail.getCourseDuration()).getHours());
        //价格描述
        if(orderDetail.getCourseDiscountPrice() <= 0){
            priceDiscountPriceViewGroup.setVisibility(View.GONE);
        }else{
            priceDiscountPriceViewGroup.setVisibility(View.VISIBLE);
            priceDiscountPrice.setText(new DecimalFormat("0.00").format(orderDetail.getCourseDiscountPrice()/100.0f));
        }

        // Both amounts are in hundredths. For example, total 5000 and discount 1500 show 50.00 and
        // 35.00.
        courseTotalPrice.setText(new DecimalFormat("0.00").format(orderDetail.getCourseTotalPrice() / 100.0f));
        courseRealPrice.setText(new DecimalFormat("0.00").format((orderDetail.getCourseTotalPrice() - orderDetail.getCourseDiscountPrice()) / 100.0f));

        // If the discount equals or exceeds the total, the text just set is overwritten. For
        // example, 5000 - 6000 = -1000 shows "0.00".
        if (orderDetail.getCourseTotalPrice() - orderDetail.getCourseDiscountPrice() <= 0) {
            courseRealPrice.setText("0.00");
        }

    }

    /**
     * The interruption figures show only when the order is in the abort state and the detail
     * carries break info. Otherwise the area is hidden, which includes abort orders without break
     * info.
     */
    private void bindBreakInfo() {
        OrderState orderStatus = orderDetail.getOrderStatus();
        AbortCourse brokenInfo = orderDetail.getBrokenInfo();
        if (OrderState.abort == orderStatus && brokenInfo != null) {
            orderBreakCursorsArea.setVisibility(View.VISIBLE);
            courseUsedTimesTv.setText(new LessonHours(brokenInfo.getUsedDuration()).getHours());
            courseRemainTimesTv.setText(new LessonHours(brokenInfo.getRemainDuration()).getHours());
            courseRemainPriceTv.setText(new DecimalFormat("0.00").format((brokenInfo.getRemainMoney()) / 100.0f));
        } else {
            orderBreakCursorsArea.setVisibility(View.GONE);
        }
    }

    private void bindOrderTimes() {
        orderNumber.setText(orderDetail.getSerialNum());
        orderTime.setText(DateUtils.formatTime(orderDetail.getOrderTime()));
        // TextUtils.isEmpty is true for null as well as an empty string, so a missing pay time
        // hides the whole payment-time row instead of formatting nothing.
        if (TextUtils.isEmpty(orderDetail.getPayTime())) {
            paymentTimeRl.setVisibility(View.GONE);
        } else {
            paymentTimeRl.setVisibility(View.VISIBLE);
            paymentTime.setText(DateUtils.formatTime(orderDetail.getPayTime()));
        }
    }

    /**
     * Only unpaid and cancel hide the option area; every other state falls to default and shows
     * it.
     */
    private void updateOptionsVisibility() {
        OrderState orderStatus = orderDetail.getOrderStatus();
        switch (orderStatus) {
            case unpaid:
            case cancel:
                orderOptionsLl.setVisibility(View.GONE);
                break;

            default:
                orderOptionsLl.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.view_course_tv)
    public void onViewCourse(View v) {
        CourseDetailActivity.start(this, orderDetail.getCourseId());
        MobclickAgent.onEvent(this, "16039");
    }

    /**
     * Retries the whole load with a new task, which shows the loading tip again.
     */
    @OnClick(R.id.reload_btn)
    public void onReload() {
        loadOrderDetail();
    }

    @OnClick(R.id.contact_assistant_tv)
    public void contactAssistant(){
        HashMap<String, String> extras = new HashMap<>();
        extras.put("", orderId);
        ImFacade.startConsult(this, "", extras);
        MobclickAgent.onEvent(this, "16038");
    }
}
