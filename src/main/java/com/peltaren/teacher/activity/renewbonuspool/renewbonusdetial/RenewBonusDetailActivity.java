/*
 * Screen that shows one renew-bonus detail record, identified by the teacher_finance_id intent
 * extra. On creation it binds its views, sets up the toolbar and starts a
 * RenewBonusDetailPresenter, which calls back into this activity as its view. A successful load
 * fills the text fields and hides optional amount rows whose value is 0.00. A failed load shows
 * the error view instead.
 */
package com.peltaren.teacher.activity.renewbonuspool.renewbonusdetial;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseActivity;
import com.peltaren.teacher.model.renewbonus.RenewBonusDetail;

public class RenewBonusDetailActivity extends BaseActivity
        implements RenewBonusDetailPresenter.RenewBonusDetailView {

    @BindView(R.id.rewards_money)
    TextView rewardsMoney;
    @BindView(R.id.issued_time)
    TextView issuedTime;
    @BindView(R.id.name_and_subject)
    TextView nameAndSubject;
    @BindView(R.id.renew_bonus_time)
    TextView renewBonusTime;
    @BindView(R.id.this_rewards_money)
    TextView thisRewardsMoney;
    @BindView(R.id.renew_hours)
    TextView renewHours;
    @BindView(R.id.renew_hours_layout)
    LinearLayout renewHoursLayout;
    @BindView(R.id.renew_bonus)
    TextView renewBonus;
    @BindView(R.id.renew_bonus_layout)
    LinearLayout renewBonusLayout;
    @BindView(R.id.paid_amount)
    TextView paidAmount;
    @BindView(R.id.paid_amount_layout)
    LinearLayout paidAmountLayout;
    @BindView(R.id.amount_for_finish_class)
    TextView amountForFinishClass;
    @BindView(R.id.amount_for_finish_class_layout)
    LinearLayout amountForFinishClassLayout;


    /**
     * Created anew by loadData; it holds this activity as its view.
     */
    RenewBonusDetailPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are bound before the presenter can call back into fillDetail, which writes to
        // them.
        ButterKnife.bind(this);

        initView();
        loadData();
    }

    private void loadData() {
        presenter = new RenewBonusDetailPresenter(this);
        // A missing extra yields null, which is passed on to the task unchanged.
        presenter.loadDetail(getTeacherFinanceId());
        // Puts the error view into its loading state after the request is started; the presenter's
        // showLoading callback goes to vHelper.showLoading separately.
        vHelper.getErrorView().showLoadingState();
    }

    private void initView() {
        // The toolbar's right text is clickable but does nothing, because the shared
        // RuleClickListener ignores clicks.
        vHelper.setToolBarRightText("奖励规则", RuleClickListener.getInstance());
        vHelper.showToolBar();
        configActivityHeaderColor(R.color.colorPrimaryOrange);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_renew_bonus_detail;
    }

    @Override
    protected CharSequence getTitleText() {
        return "续费奖励";
    }

    @Override
    public void showError() {
        vHelper.showErrorView();
    }

    @Override
    public void showDetail(RenewBonusDetail renewBonusDetail) {
        vHelper.showContentView();
        fillDetail(renewBonusDetail);
    }

    private void fillDetail(RenewBonusDetail renewBonusDetail) {
        // Rewards money is written to both rewardsMoney and thisRewardsMoney below.
        rewardsMoney.setText(renewBonusDetail.getRewardsMoney());
        issuedTime.setText(renewBonusDetail.getIssuedTime());
        nameAndSubject.setText(renewBonusDetail.getStudentAndSubjectName());
        renewBonusTime.setText(renewBonusDetail.getRenewBonusTime());
        thisRewardsMoney.setText(renewBonusDetail.getRewardsMoney());
        renewHours.setText(renewBonusDetail.getRenewHours());
        renewBonus.setText(renewBonusDetail.getRenewBonus());
        // Three optional rows are hidden when their amount text is exactly 0.00; the renew hours
        // row keeps its layout visibility.
        renewBonusLayout.setVisibility(visibilityFor(renewBonusDetail.getRenewBonus()));
        paidAmount.setText(renewBonusDetail.getPaidAmount());
        paidAmountLayout.setVisibility(visibilityFor(renewBonusDetail.getPaidAmount()));
        amountForFinishClass.setText(renewBonusDetail.getAmountForFinishClass());
        amountForFinishClassLayout.setVisibility(visibilityFor(renewBonusDetail.getAmountForFinishClass()));
    }

    private int visibilityFor(String value) {
        // Compares text, not numbers: "0.00" gives GONE, while "0", "0.0" or null give VISIBLE.
        return TextUtils.equals(value, "0.00") ? View.GONE : View.VISIBLE;

    }

    @Override
    public void showLoading() {
        vHelper.showLoading();
    }

    @Override
    public void hideLoading() {
        vHelper.hideLoading();
    }

    @Override
    public Context getContext() {
        return this;
    }


    public String getTeacherFinanceId() {
        // Reads the extra on every call; returns null when the intent carries no such extra.
        return getIntent().getStringExtra("teacher_finance_id");
    }
}
