/*
 * Runs the withdrawal screen: it loads the user's withdrawable balance and card, then the tax
 * rule, lets the user type a whole-number amount and submits it. Loading is a chain:
 * loadWithdrawInfo shows a loading dialog, and on success starts the tax-rule request before
 * filling in the account, notice and tax texts. Only the tax-rule callback hides the dialog and
 * reveals the content, and a failure at either step swaps in the error view, whose reload button
 * restarts the chain. The fields withdrawInfo, cardInfo, taxRule and withdrawableAmount are
 * written by these callbacks and read by the text builders, the input watcher and the submit path.
 * Leaving after typing an amount or choosing a different card asks for confirmation first.
 */
package com.peltaren.teacher.activity.personaccount.iwantwithdraw;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.personaccount.withdrawmode.WithdrawModeActivity;
import com.peltaren.teacher.activity.personaccount.withdrawsuccess.WithdrawSuccessActivity;
import com.peltaren.teacher.activity.webview.WebViewActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.personaccount.TaxRule;
import com.peltaren.teacher.model.withdraw.CardInfo;
import com.peltaren.teacher.model.withdraw.WithdrawInfo;
import com.peltaren.teacher.task.teacher.withdrawals.list.TaxRuleResult;
import com.peltaren.teacher.task.teacher.withdrawals.list.TaxRuleTask;
import com.peltaren.teacher.task.teacher.withdrawals.list.WithdrawInfoResult;
import com.peltaren.teacher.task.teacher.withdrawals.list.WithdrawInfoTask;
import com.peltaren.teacher.task.teacher.withdrawals.list.WithdrawSubmitResult;
import com.peltaren.teacher.task.teacher.withdrawals.list.WithdrawSubmitTask;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class IWantWithdrawActivity extends BaseAdaptActivity {

  @BindView(R.id.question_view)
  ImageView questionView;
  @BindView(R.id.account_info)
  TextView accountInfo;
  @BindView(R.id.withdraw_count)
  EditText withdrawCount;
  @BindView(R.id.withdraw_notice)
  TextView withdrawNotice;
  @BindView(R.id.tax_view)
  TextView taxView;
  @BindView(R.id.confirm_button)
  TextView confirmButton;
  @BindView(R.id.scrollview)
  ScrollView scrollView;
  @BindView(R.id.error_view)
  LinearLayout errorView;

  /**
   * Starts as an empty object so that isInputEmpty and onActivityResult have something to read
   * before the first load finishes; handleWithdrawInfo replaces it with the loaded result.
   */
  private WithdrawInfo withdrawInfo = new WithdrawInfo();
  /**
   * Card as first loaded; the card picker updates withdrawInfo's card instead, so isCardUnchanged
   * compares the two to detect a new selection.
   */
  private CardInfo cardInfo;
  private WithdrawInfoTask withdrawInfoTask;
  private WithdrawSubmitTask withdrawSubmitTask;
  /**
   * Null until the tax-rule request succeeds; until then calculateTax reports zero tax for every
   * amount.
   */
  private TaxRule taxRule;
  /**
   * Upper bound for typed input; it stays 0 until info loads, so before then any positive input
   * counts as over the limit.
   */
  private int withdrawableAmount = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_iwant_withdraw);
    // Binding must come after setContentView so the views exist when fields are looked up; every
    // later step reads those fields.
    ButterKnife.bind(this);
    applyStatusBarColor();
    loadWithdrawInfo();
    bindInputWatcher();
  }

  private void applyStatusBarColor() {
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryOrange));
    }
  }

  public static void start(BaseAdaptActivity activity) {
    Intent intent = new Intent(activity, IWantWithdrawActivity.class);
    activity.startActivity(intent);
  }

  @OnClick(R.id.image_back)
  public void back() {
    onBack();
  }

  @Override
  protected void onSafeBack() {
    // Finishes at once when there is nothing to lose, otherwise asks before discarding.
    if (isInputEmpty()) {
      finish();
    } else {
      confirmDiscard();
    }
  }

  /**
   * Counts as empty only when no amount is typed and the card is either absent or still the one
   * that was loaded.
   */
  private boolean isInputEmpty() {
    return TextUtils.isEmpty(withdrawCount.getText().toString())
        && (withdrawInfo == null || withdrawInfo.getCardInfo() == null || isCardUnchanged());
  }

  /**
   * Compares bank, sub-branch and card number of the card now held in withdrawInfo with the card
   * captured at load time, treating null parts as empty strings so that null and empty match.
   * Callers must make sure withdrawInfo and its card are non-null, as isInputEmpty does.
   */
  private boolean isCardUnchanged() {
    String oldBank = withdrawInfo.getCardInfo().getBank() != null ? withdrawInfo.getCardInfo().getBank() : "";
    String oldSubBranch = withdrawInfo.getCardInfo().getSubBranch() != null ? withdrawInfo.getCardInfo().getSubBranch() : "";
    String oldCard = withdrawInfo.getCardInfo().getCard() != null ? withdrawInfo.getCardInfo().getCard() : "";
    String newBank = cardInfo != null && cardInfo.getBank() != null ? cardInfo.getBank() : "";
    String newSubBranch = cardInfo != null && cardInfo.getSubBranch() != null ? cardInfo.getSubBranch() : "";
    String newCard = cardInfo != null && cardInfo.getCard() != null ? cardInfo.getCard() : "";
    return oldBank.equals(newBank) && oldSubBranch.equals(newSubBranch) && oldCard.equals(newCard);
  }

  private void confirmDiscard() {
    // Only the second button gets a listener, and it closes the screen; the first button has none.
    ConfirmDialog.create(this, "是否放弃本次编辑?", "取消", "确定", null,
        new ConfirmDialog.OnSecondButtonClickListener() {
          @Override
          public void onSecondClick() {
            finish();
          }
        });
  }

  private void loadWithdrawInfo() {
    withdrawInfoTask = new WithdrawInfoTask(this, withdrawInfoCallback);
    withdrawInfoTask.execute();
  }

  private void bindInputWatcher() {
    withdrawCount.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        updateNoticeForInput(s);
      }
    });
  }

  private void updateNoticeForInput(Editable s) {
    String text = s.toString();
    // A lone "0" is wiped so the amount cannot start with zero; clearing fires afterTextChanged
    // again with empty text, which lands in the last branch and disables the button.
    if (s.toString().length() == 1 && text.equals("0")) {
      s.clear();
    } else if (s.length() > 0) {
      int currentInput = DisplayFormatUtils.toIntOrZero(s.toString());
      // Example: with 123 withdrawable, typing 200 shows the over-limit notice in the warning
      // colour, zero tax and a disabled button; typing 100 restores the normal notice, shows the
      // tax for 100 and enables the button.
      if (currentInput > withdrawableAmount) {
        withdrawNotice.setText("输入金额超出钱包可提现金额");
        taxView.setText(Html.fromHtml(buildTaxText(0)));
        withdrawNotice.setTextColor(getResources().getColor(R.color.beyond_count_notice));

        confirmButton.setEnabled(false);
        confirmButton.setBackgroundResource(R.drawable.background_rectangle_gray_infocused);

      } else {
        withdrawNotice.setText(Html.fromHtml(buildNoticeText()));
        taxView.setText(Html.fromHtml(buildTaxText(currentInput)));
        withdrawNotice.setTextColor(getResources().getColor(R.color.c2_6));
        confirmButton.setEnabled(true);
        confirmButton.setBackgroundResource(R.drawable.clickable_orange_rectangle_3dp_corner);
      }
    } else {
      // Empty input: normal notice, zero tax and a disabled button.
      withdrawNotice.setText(Html.fromHtml(buildNoticeText()));
      withdrawNotice.setTextColor(getResources().getColor(R.color.c2_6));
      confirmButton.setEnabled(false);
      confirmButton.setBackgroundResource(
          R.drawable.background_rectangle_gray_infocused);

      taxView.setText(Html.fromHtml(buildTaxText(0)));
    }

  }

  /**
   * showContent and showError each leave exactly one of the scroll view and the error view
   * visible.
   */
  public void showContent() {
    scrollView.setVisibility(View.VISIBLE);
    errorView.setVisibility(View.GONE);
  }

  public void showError() {
    scrollView.setVisibility(View.GONE);
    errorView.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.reload_btn)
  public void onClick() {
    loadWithdrawInfo();
  }

  private void loadTaxRule() {
    TaxRuleTask taxRuleTask = new TaxRuleTask(this, taxRuleCallback);
    taxRuleTask.execute();
  }

  /**
   * Stores the loaded info, keeps its card as the baseline for change detection and derives the
   * limit by integer division, e.g. a balance of 12345 gives 123.
   */
  private void handleWithdrawInfo(WithdrawInfoResult result) {
    withdrawInfo = result.transWithdrawInfo();
    cardInfo = withdrawInfo.getCardInfo();
    if (withdrawInfo != null) {
      withdrawableAmount = withdrawInfo.getWithdrawBalance() / 100;
    }
    showWithdrawInfo(withdrawInfo);
  }

  /**
   * Skips all view updates when no info was loaded; the tax text uses 0 because nothing is typed
   * yet.
   */
  public void showWithdrawInfo(WithdrawInfo withdrawInfo) {
    if (withdrawInfo == null) {
      return;
    }
    String accountText = buildAccountText();
    accountInfo.setText(accountText);
    String noticeText = buildNoticeText();
    withdrawNotice.setText(Html.fromHtml(noticeText));
    String taxText = buildTaxText(0);
    taxView.setText(Html.fromHtml(taxText));
  }

  /**
   * Both amounts are divided by 100 with integer division and clamped at zero, e.g. a balance of
   * 12345 and a month income of -500 show as 123 and 0. The balance is wrapped in red font markup
   * for Html.fromHtml.
   */
  public String buildNoticeText() {
    int availiableMoney = 0;
    if (withdrawInfo != null) {
      availiableMoney = withdrawInfo.getWithdrawBalance() / 100;
      if (availiableMoney < 0) {
        availiableMoney = 0;
      }
    }

    int nextMonthMoney = 0;
    if (withdrawInfo != null) {
      nextMonthMoney = withdrawInfo.getCurrentMonthIncome() / 100;
      if (nextMonthMoney < 0) {
        nextMonthMoney = 0;
      }
    }
    return String.format("可提现<font color=\"#ff0000\">%s</font>元（下个月可提取本月收入的%s元）",
        String.format("%d", availiableMoney), String.format("%d", nextMonthMoney));
  }

  public String buildTaxText(int currentWithdrawCount) {
    return String.format("本次提现个税<font color=\"#ff0000\">%s</font>元",
        calculateTax(currentWithdrawCount));
  }

  /**
   * Asks the tax rule for the tax on the given amount, parses it as a double and clamps negatives
   * to zero; with no rule loaded the result is 0. The value passes through String.valueOf, so 15
   * becomes "15.0" before trimTrailingZeros shapes it.
   */
  private String calculateTax(int currentWithdrawCount) {
    double realTax = 0;
    if (taxRule != null) {
      double tax = DisplayFormatUtils.parseDoubleSafe(taxRule.getTaxValue(currentWithdrawCount));
      double rawTax = tax;
      if (tax < 0) {
        rawTax = 0;
      }
      realTax = rawTax;
    }
    return DisplayFormatUtils.trimTrailingZeros(String.valueOf(realTax));
  }

  /**
   * Bank name followed by the last four characters of the card number in parentheses, e.g. bank
   * "X" and card "123456789" give "X(6789)"; card numbers shorter than four characters are left
   * out. validateInput treats an empty result as no withdrawal method.
   */
  public String buildAccountText() {
    StringBuilder stringBuilder = new StringBuilder();
    if (withdrawInfo != null && withdrawInfo.getCardInfo() != null
        && withdrawInfo.getCardInfo().getBank() != null) {
      stringBuilder.append(withdrawInfo.getCardInfo().getBank());
    }
    if (withdrawInfo != null && withdrawInfo.getCardInfo() != null
        && withdrawInfo.getCardInfo().getCard() != null) {
      String cardNumber = withdrawInfo.getCardInfo().getCard();
      if (cardNumber.length() > 3) {
        stringBuilder.append("(").append(cardNumber.substring(cardNumber.length() - 4)).append(")");
      }
    }
    return stringBuilder.toString();
  }


  @OnClick(R.id.question_view)
  public void help() {
    MobclickAgent.onEvent(this, "14035");
    WebViewActivity.startFaq(this);
  }

  @OnClick(R.id.tax_rule)
  public void showTaxRuleDialog() {
    TaxNoticeActivity.start(this, taxRule);
  }

  @OnClick(R.id.confirm_button)
  public void withdrawConfirm() {
    // Submission only starts when validateInput passes.
    if (validateInput()) {
      MobclickAgent.onEvent(this, "14037");
      WithdrawSubmitTask.Parameter parameter = buildSubmitParameter();
      withdrawSubmitTask = new WithdrawSubmitTask(this, withdrawSubmitCallback, parameter);
      withdrawSubmitTask.execute();
    }
  }

  private WithdrawSubmitTask.Parameter buildSubmitParameter() {
    WithdrawSubmitTask.Parameter parameter = new WithdrawSubmitTask.Parameter();
    // Typed amount times 100, e.g. "50" is sent as "5000", matching the division by 100 used for
    // display.
    parameter.money =
        String.valueOf(DisplayFormatUtils.toIntOrZero(withdrawCount.getText().toString()) * 100);
    return parameter;
  }

  /**
   * Checks in order that a withdrawal method is shown, that an amount is typed, and that the
   * amount is above zero; only the first two failures show a toast.
   */
  private boolean validateInput() {
    boolean validated = true;
    if (TextUtils.isEmpty(accountInfo.getText().toString())) {
      validated = false;
      ToastUtils.showToast(this, "请添加提现方式");
    } else if (TextUtils.isEmpty(withdrawCount.getText().toString())) {
      validated = false;
      ToastUtils.showToast(this, "请填写提现金额");
    } else if (DisplayFormatUtils.parseDoubleSafe(withdrawCount.getText().toString()) <= 0) {
      validated = false;
    }
    return validated;
  }

  /**
   * The loading dialog shown here stays up on success, because the tax-rule callback is the one
   * that hides it.
   */
  private TaskCallback<WithdrawInfoResult> withdrawInfoCallback = new TaskCallback<WithdrawInfoResult>() {
    @Override
    public void onTaskStart(TaskCallback task) {
      showLoadingWithTip("");
    }

    @Override
    public void onTaskComplete(TaskCallback task, WithdrawInfoResult result,
                               Exception e) {
      if (result == null || !result.isSuccess()) {
        hideLoadingDialog();
        showError();
        errorView.setVisibility(View.VISIBLE);
      } else {
        // The tax-rule request starts before the info is applied; content becomes visible only
        // when that request succeeds.
        loadTaxRule();
        handleWithdrawInfo(result);
      }

    }

    @Override
    public void onCancel() {
      hideLoadingDialog();
      showError();
    }
  };

  /**
   * Ends the loading chain: it hides the dialog in every outcome, then either stores the rule and
   * shows content or shows the error view.
   */
  private TaskCallback<TaxRuleResult> taxRuleCallback = new TaskCallback<TaxRuleResult>() {
    @Override
    public void onTaskStart(TaskCallback task) {

    }

    @Override
    public void onTaskComplete(TaskCallback task, TaxRuleResult result, Exception e) {
      hideLoadingDialog();
      if (result == null || !result.isSuccess()) {
        showError();
      } else {
        taxRule = result.getTaxRuleInfo();
        showContent();
      }
    }

    @Override
    public void onCancel() {
      hideLoadingDialog();
      showError();
    }
  };

  /**
   * A null result is reported as a network error; any other result goes to handleSubmitResult.
   */
  private TaskCallback<WithdrawSubmitResult> withdrawSubmitCallback = new TaskCallback<WithdrawSubmitResult>() {
    @Override
    public void onTaskStart(TaskCallback task) {
      showLoadingWithTip("");
    }

    @Override
    public void onTaskComplete(TaskCallback task, WithdrawSubmitResult result,
                               Exception e) {
      hideLoadingDialog();
      if (result != null) {
        handleSubmitResult(result);
      } else {
        ToastUtils.showToast(IWantWithdrawActivity.this, getString(R.string.network_error));
      }
    }

    @Override
    public void onCancel() {
      // Cancelling only hides the dialog, so the typed amount stays and the user can submit again.
      hideLoadingDialog();
    }
  };

  /**
   * On success it posts "refresh" on the default EventBus, opens the success screen with the typed
   * amount and its tax, and closes this screen. Each listed state code shows its own message, and
   * any other code gets a generic failure toast.
   */
  private void handleSubmitResult(WithdrawSubmitResult result) {
    if (result.isSuccess()) {
      EventBus.getDefault().post("refresh");
      String money = withdrawCount.getText().toString().trim();
      String tax = calculateTax(DisplayFormatUtils.toIntOrZero(money));
      WithdrawSuccessActivity.start(this, withdrawInfo, money, tax);
      finish();
    } else if (result.getState() == 50000) {
      ToastUtils.showToast(IWantWithdrawActivity.this, "未绑定提现方式");
    } else if (result.getState() == 60001) {
      ToastUtils.showToast(IWantWithdrawActivity.this, "提现金额大于可提现余额");
    } else if (result.getState() == 60002) {
      ToastUtils.showToast(IWantWithdrawActivity.this, "每月只能提现一次");
    } else if (result.getState() == 60009) {
      ToastUtils.showToast(IWantWithdrawActivity.this, "操作失败,请稍后重试");
    } else {
      ToastUtils.showToast(IWantWithdrawActivity.this, "提交失败");
    }
  }

  @OnClick(R.id.withdraw_area)
  public void selectBank() {
    // The analytics event is sent only when no withdrawal method is shown yet.
    if (TextUtils.isEmpty(accountInfo.getText().toString())) {
      MobclickAgent.onEvent(this, "14036");
    }
    WithdrawModeActivity.start(this, withdrawInfo);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 1 with RESULT_OK is handled. The chosen card replaces withdrawInfo's card,
    // while the field cardInfo keeps the loaded card because the local variable shadows it, so
    // isCardUnchanged can tell a new choice apart.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      CardInfo cardInfo = data.getParcelableExtra("card_info");
      withdrawInfo.setCardInfo(cardInfo);
      String accountText = buildAccountText();
      accountInfo.setText(accountText);
    }
  }
}
