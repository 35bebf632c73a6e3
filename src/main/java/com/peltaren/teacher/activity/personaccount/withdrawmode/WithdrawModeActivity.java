/*
 * Lets a teacher view and edit the bank account used for withdrawals, made up of the bank name,
 * card number and sub-branch. onCreate reads a WithdrawInfo from the intent and fills the form
 * from its CardInfo and the teacher's name. That CardInfo is also kept as the baseline that back
 * navigation compares the form against. Picking a bank opens SelectBankActivity, and the chosen
 * name comes back through onActivityResult. Confirming validates the fields and runs
 * ChangeWithdrawInfoTask with the form values; on success it returns the new CardInfo to the
 * caller under "card_info" with RESULT_OK.
 */
package com.peltaren.teacher.activity.personaccount.withdrawmode;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.personaccount.selectbank.SelectBankActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.withdraw.CardInfo;
import com.peltaren.teacher.model.withdraw.WithdrawInfo;
import com.peltaren.teacher.task.teacher.withdrawals.list.ChangeWithdrawInfoResult;
import com.peltaren.teacher.task.teacher.withdrawals.list.ChangeWithdrawInfoTask;
import com.umeng.analytics.MobclickAgent;

/**
 * 教师编辑提交
 */

public class WithdrawModeActivity extends BaseAdaptActivity {
    @BindView(R.id.account_info)
    TextView accountInfo;
    /**
     * Starts as an empty CardInfo so isFormUnchanged still has a baseline when the intent carries
     * no card; readIntentExtras replaces it with the intent's CardInfo when one exists.
     */
    private CardInfo currentCardInfo = new CardInfo();
    @BindView(R.id.card_id)
    EditText cardIdView;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.bank_branch_name)
    EditText bankBranchName;
    private WithdrawInfo withdrawInfo;
    private CardInfo cardInfo;
    private ChangeWithdrawInfoTask changeTask;
    /**
     * Last bank name shown in the form, set by fillBank and by each bank picker result;
     * onActivityResult compares a new pick with it to decide whether to clear the card number and
     * sub-branch.
     */
    private String originalBankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_mode);
        // Binding must come before the helper calls below, because they all read or write the
        // bound views.
        ButterKnife.bind(this);
        applyStatusBarColor();
        // Extras are read before fillForm, which depends on withdrawInfo and cardInfo being set.
        readIntentExtras();
        initHintColors();
        fillForm();
    }

    private void applyStatusBarColor() {
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryOrange));
        }
    }

    private void initHintColors() {
        accountInfo.setHintTextColor(getResources().getColor(R.color.c2_4));
        bankBranchName.setHintTextColor(getResources().getColor(R.color.c2_4));
        cardIdView.setHintTextColor(getResources().getColor(R.color.c2_4));
    }

    @OnClick(R.id.image_back)
    public void back() {
        onBack();
    }

    @Override
    protected void onSafeBack() {
        // Leaves at once when nothing was edited; otherwise the user must confirm discarding the
        // edits.
        if (isFormUnchanged()) {
            finish();
        } else {
            showDiscardDialog();
        }
    }

    /**
     * 判断表单是否未变化（即未保存）
     */
    private boolean isFormUnchanged() {
        String currentBank = accountInfo.getText().toString();
        String currentCard = cardIdView.getText().toString();
        String currentSubBranch = bankBranchName.getText().toString();

        // Null stored values count as empty strings, so a null bank next to an empty view still
        // counts as unchanged.
        String originalBank = (currentCardInfo != null && currentCardInfo.getBank() != null)
                ? currentCardInfo.getBank() : "";
        String originalSubBranch = (currentCardInfo != null && currentCardInfo.getSubBranch() != null)
                ? currentCardInfo.getSubBranch() : "";
        String originalCard = (currentCardInfo != null && currentCardInfo.getCard() != null)
                ? currentCardInfo.getCard() : "";

        return currentBank.equals(originalBank)
                && currentCard.equals(originalCard)
                && currentSubBranch.equals(originalSubBranch);
    }

    /**
     * 显示放弃编辑确认弹窗
     */
    private void showDiscardDialog() {
        // Only the second button ("确定") has a listener, and it closes the page; the first button
        // gets null.
        ConfirmDialog.create(this, "是否放弃本次编辑?",
                "取消", "确定", null,
                new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        finish();
                    }
                });
    }

    private void readIntentExtras() {
        // A missing extra, or a WithdrawInfo without card info, leaves cardInfo null and
        // currentCardInfo as the empty default.
        withdrawInfo = getIntent().getParcelableExtra("withdraw_info");
        if (withdrawInfo != null && withdrawInfo.getCardInfo() != null) {
            cardInfo = withdrawInfo.getCardInfo();
            currentCardInfo = cardInfo;
        }
    }

    /**
     * 填充界面
     */
    private void fillForm() {
        // Without withdrawInfo nothing is filled, not even the name, so validateInput will later
        // reject the empty holder name.
        if (withdrawInfo != null) {
            fillTeacherName();
            if (cardInfo != null) {
                fillBank(cardInfo);
                fillCardNumber(cardInfo);
                fillSubBranch(cardInfo);
            }
        }
    }

    /**
     * 填充银行卡号
     *
     * @param cardInfo 提现个人信息
     */
    private void fillCardNumber(CardInfo cardInfo) {
        if (cardInfo.getCard() != null) {
            String cardId = cardInfo.getCard();
            cardIdView.setText(cardId);
        }
    }

    /**
     * 填充开户银行
     *
     * @param cardInfo 提现个人信息
     */
    private void fillBank(CardInfo cardInfo) {
        if (cardInfo.getBank() != null) {
            String bank = cardInfo.getBank();
            accountInfo.setText(bank);
            // Recorded as the baseline for the bank-change check in onActivityResult.
            originalBankName = cardInfo.getBank();
        }
    }

    /**
     * 填充开户支行
     *
     * @param cardInfo 提现个人信息
     */
    private void fillSubBranch(CardInfo cardInfo) {
        if (cardInfo.getSubBranch() != null) {
            String subBranch = cardInfo.getSubBranch();
            bankBranchName.setText(subBranch);
        }
    }

    /**
     * 老师姓名
     */
    private void fillTeacherName() {
        String name = "";
        // Prefers the name in WithdrawInfo, then the stored user's name, else empty.
        if (withdrawInfo.getName() != null) {
            name = withdrawInfo.getName();
        } else if (SettingsManager.getInstance().getUser().name != null) {
            name = SettingsManager.getInstance().getUser().name;
        }
        teacherName.setText(name);
    }

    /**
     * 跳转到修改卡信息界面
     */
    public static void start(BaseAdaptActivity caller, WithdrawInfo status) {
        Intent i = new Intent(caller, WithdrawModeActivity.class);
        i.putExtra("withdraw_info", status);
        // Request code 1; the caller receives the updated card under "card_info" in its own
        // onActivityResult.
        caller.startActivityForResult(i, 1);
    }


    /**
     * 选择银行卡
     */
    @OnClick(R.id.select_bank_container)
    public void selectBank() {
        MobclickAgent.onEvent(this,"12022");
        // cardInfo may be null here when the teacher has no card yet.
        SelectBankActivity.start(this, cardInfo);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled, and a null "bank_name" leaves the form
        // untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String bankName = data.getStringExtra("bank_name");
            if (bankName != null) {
                accountInfo.setText(bankName);
                // With no card yet, a new CardInfo holding only the bank is created.
                if (cardInfo == null) {
                    cardInfo = new CardInfo();
                    cardInfo.setBank(bankName);
                } else {
                    // Card number and sub-branch are kept when there was no earlier bank or the
                    // same bank was picked again, and cleared when the bank differs. Example:
                    // previous "A", pick "B" clears both fields; pick "A" again keeps them.
                    if (originalBankName == null || TextUtils.isEmpty(originalBankName)
                            || originalBankName.equals(bankName)) {

                    } else {
                        // 清空卡号和支行
                        cardIdView.setText("");
                        bankBranchName.setText("");
                    }
                    cardInfo.setBank(bankName);
                }
                // Later picks are compared against this choice.
                originalBankName = bankName;
            }
        }
    }

    /**
     * Values are taken from the views as displayed, not from cardInfo.
     */
    private ChangeWithdrawInfoTask.Parameter buildParameter() {
        ChangeWithdrawInfoTask.Parameter parameter = new ChangeWithdrawInfoTask.Parameter();
        parameter.bank = accountInfo.getText().toString();
        parameter.card = cardIdView.getText().toString();
        parameter.subBranch = bankBranchName.getText().toString();
        return parameter;
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast for it.
     */
    private boolean validateInput() {
        if (accountInfo.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "请选择银行");
            return false;
        }
        if (bankBranchName.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "请填写开户行支行");
            return false;
        }
        int cardLen = cardIdView.getText().toString().length();
        // Length counts every character of the input. A length of 9 or 25 is rejected, while 10
        // and 24 pass.
        if ((cardLen < 10 || cardLen > 24)) {
            ToastUtils.showToast(this, "请填写正确的银行卡号");
            return false;
        }
        // The holder name is not typed here; it comes only from fillTeacherName.
        if (teacherName.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "持卡人名字无效，请联系客服");
            return false;
        }
        return true;
    }


    /**
     * 没有银行卡选择银行,点击确定添加银行卡
     * 有银行卡,选择不同银行,点击确定更换银行
     */
    @OnClick(R.id.confirm_button)
    public void withdrawModeConfirm() {
        if (validateInput()) {
            MobclickAgent.onEvent(this,"12023");
            // A new task is built for each confirm, and the field keeps only the latest one.
            changeTask = new ChangeWithdrawInfoTask(this, changeListener, buildParameter());
            changeTask.execute();
        }
    }

    /**
     * Shows the loading dialog while the update runs, and hides it on completion or cancel.
     */
    private TaskCallback<ChangeWithdrawInfoResult> changeListener = new TaskCallback<ChangeWithdrawInfoResult>() {
        @Override
        public void onTaskStart(TaskCallback<ChangeWithdrawInfoResult> callback) {
            showLoadingWithTip("");
        }

        @Override
        public void onTaskComplete(TaskCallback<ChangeWithdrawInfoResult> taskCallback, ChangeWithdrawInfoResult changeStatusResult, Exception e) {
            hideLoadingDialog();
            // A null result is reported as a network error, whatever exception came with it.
            if (changeStatusResult != null) {
                handleResult(changeStatusResult);
            } else {
                ToastUtils.showToast(WithdrawModeActivity.this, getString(R.string.network_error));
            }
        }

        @Override
        public void onCancel() {
            hideLoadingDialog();
        }
    };


    private void handleResult(ChangeWithdrawInfoResult changeStatusResult) {
        if (changeStatusResult.isSuccess()) {
            //带数据返回
            Intent intent = new Intent();
            // Returns the same form values that buildParameter sent.
            CardInfo cardInfo = buildCardInfo();
            intent.putExtra("card_info", cardInfo);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // State 60009 gets a retry message, and any other failure state gets the network error
            // text.
            if (changeStatusResult.getState() == 60009) {
                ToastUtils.showToast(this, "操作失败,请重试");
            } else {
                ToastUtils.showToast(this, getString(R.string.network_error));
            }
        }

    }

    @NonNull
    private CardInfo buildCardInfo() {
        CardInfo cardInfo = new CardInfo();
        cardInfo.setBank(accountInfo.getText().toString());
        cardInfo.setCard(cardIdView.getText().toString());
        cardInfo.setSubBranch(bankBranchName.getText().toString());
        return cardInfo;
    }
}
