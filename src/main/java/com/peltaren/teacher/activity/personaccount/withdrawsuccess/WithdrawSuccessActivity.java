/*
 * Shows a summary after a withdrawal request is submitted, listing the target account, the amount,
 * the tax and the take-home amount. The caller passes a WithdrawInfo and the amount and tax as
 * strings through start. onCreate reads them, and fillViews formats each value into its TextView,
 * showing a missing amount as 0. The done button closes the page.
 */
package com.peltaren.teacher.activity.personaccount.withdrawsuccess;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.DisplayFormatUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.withdraw.WithdrawInfo;

/**
 * 提交申请成功页面
 */
public class WithdrawSuccessActivity extends BaseAdaptActivity {
    @BindView(R.id.done_btn)
    TextView doneBtn;
    @BindView(R.id.account_name_view)
    TextView accountNameView;
    @BindView(R.id.withdraw_count_view)
    TextView withdrawCountView;
    @BindView(R.id.tax_view)
    TextView taxView;
    @BindView(R.id.handy_money_view)
    TextView handyMoneyView;
    private WithdrawInfo withdrawInfo;
    /**
     * Amount and tax are kept as raw strings and displayed as passed, without reformatting.
     */
    private String withdrawCount;
    private String withdrawTax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_success);
        ButterKnife.bind(this);
        applyStatusBarColor();
        readIntentExtras();
        fillViews();
    }

    private void applyStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryOrange));
        }

    }

    /**
     * 跳转提交申请成功页面
     */
    public static void start(BaseAdaptActivity caller, WithdrawInfo status, String withdrawCount, String withdrawTax) {
        Intent i = new Intent(caller, WithdrawSuccessActivity.class);
        i.putExtra("withdraw_info", status);
        i.putExtra("withdraw_count", withdrawCount);
        i.putExtra("withdraw_tax", withdrawTax);
        // Started with plain startActivity, so no result goes back to the caller.
        caller.startActivity(i);
    }


    private void readIntentExtras() {
        withdrawInfo = getIntent().getParcelableExtra("withdraw_info");
        withdrawCount = getIntent().getStringExtra("withdraw_count");
        withdrawTax = getIntent().getStringExtra("withdraw_tax");
    }

    private void fillViews() {
        String accountName = buildAccountName();
        accountNameView.setText(accountName);
        String withdrawCountText = formatWithdrawCount();
        withdrawCountView.setText(withdrawCountText);
        String taxText = formatTaxText();
        String handyMoneyText = formatHandyMoneyText();
        taxView.setText(taxText);
        handyMoneyView.setText(handyMoneyText);
    }

    /**
     * 提现
     */
    public String formatWithdrawCount() {
        // A null amount shows "提现0元", otherwise the string is shown as given; for example, "100"
        // gives "提现100元".
        String count = "0";
        if (withdrawCount != null) {
            count = withdrawCount;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("提现").append(count).append("元");
        return sb.toString();
    }

    /**
     * 税款
     */
    private String formatTaxText() {
        // Same pattern as the amount: a null tax shows "个税0元".
        String tax = "0";
        if (withdrawTax != null) {
            tax = withdrawTax;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("个税").append(tax).append("元");
        return sb.toString();
    }

    /**
     * 到手
     */
    private String formatHandyMoneyText() {
        BigDecimal handyMoney = BigDecimal.ZERO;
        // Take-home is computed only when both amounts are present; otherwise it stays 0. For
        // example, 100 and 20 give 80.0 from toPlainString, which then passes through
        // trimTrailingZeros.
        if (withdrawTax != null && withdrawCount != null) {
            // BigDecimal.valueOf keeps each double's shortest decimal form, so the subtraction is
            // exact in those digits; 100.5 minus 0.3 gives 100.2 rather than a long binary
            // remainder.
            handyMoney = BigDecimal.valueOf(DisplayFormatUtils.parseDoubleSafe(withdrawCount)).subtract(BigDecimal.valueOf(DisplayFormatUtils.parseDoubleSafe(withdrawTax)));
        }
        StringBuilder sb = new StringBuilder();
        sb.append("到手").append(DisplayFormatUtils.trimTrailingZeros(handyMoney.toPlainString())).append("元");
        return sb.toString();
    }

    /**
     * 到账账户
     */
    public String buildAccountName() {
        StringBuilder sb = new StringBuilder();
        // Builds the bank name followed by the card's last four characters; each part is skipped
        // when its data is missing.
        if (withdrawInfo != null && withdrawInfo.getCardInfo() != null && withdrawInfo.getCardInfo().getBank() != null) {
            sb.append(withdrawInfo.getCardInfo().getBank());
        }
        if (withdrawInfo != null && withdrawInfo.getCardInfo() != null && withdrawInfo.getCardInfo().getCard() != null) {
            String card = withdrawInfo.getCardInfo().getCard();
            // Length over 3 means at least four characters. "6222021234" appends "(1234)", while
            // "123" appends nothing.
            if (card.length() > 3) {
                sb.append("(").append(card.substring(card.length() - 4)).append(")");
            }
        }
        return sb.toString();
    }

    @OnClick(R.id.done_btn)
    public void done() {
        // Simply closes; no result is returned.
        finish();
    }


}
