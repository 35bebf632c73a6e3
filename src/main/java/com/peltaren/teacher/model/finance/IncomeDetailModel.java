/*
 * Holds one income or withdrawal record as raw strings and turns them into display text. Each
 * amount getter joins a sign prefix, taken from a separate attribute string, to the amount
 * formatted by DisplayFormatUtils. getTypeText maps numeric type codes to fixed labels and falls
 * back to the stored typeText for codes 4 and 28. Date getters format createAt through DateUtils,
 * and boolean helpers read the type and withdrawProcess codes. No getter changes state, so the
 * setters can run in any order before display.
 */
package com.peltaren.teacher.model.finance;

import android.text.TextUtils;

import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.DisplayFormatUtils;

/**
 * 描述 ：收入明细model
 */
public class IncomeDetailModel {

    /**
     * Amounts, codes and dates are all strings. Each *Attr field holds the sign code, "0" or "1",
     * for its matching amount.
     */
    private String createAt;
    private String id;
    private String money;
    private String monthMoney;
    private String taxMoney;
    private String sourceText;
    private String balance;
    private String totalMoneyAttr;
    private String withdrawProcess;
    private String totalMoney;
    private String typeText;

    private String balanceMoneyAttr;
    private String type;
    private String moneyAttr;
    private String monthMoneyAttr;

    public String getTypeText() {
        // The local typeText shadows the field. A null type or an unlisted code such as "9"
        // returns an empty string.
        String typeText = "";
        if (type != null) {
            switch (type) {
                case "1":
                    typeText = "续费奖励";
                    break;
                case "2":
                    typeText = "新用户按时上课奖励";
                    break;
                case "3":
                    typeText = "新用户课堂反馈奖励";
                    break;
                case "4":
                    // Codes 4 and 28 have no fixed label: they show whatever was passed to
                    // setTypeText, or an empty string if nothing was.
                    typeText = getClassRewardTypeText();
                    break;
                case "5":
                    typeText = "撤销上课迟到扣费";
                    break;
                case "6":
                    typeText = "撤销课堂反馈延时扣费";
                    break;
                case "7":
                    typeText = "撤销调课扣费";
                    break;
                case "8":
                    typeText = "撤销投诉扣费";
                    break;
                case "10":
                    typeText = "课时收入";
                    break;
                case "20":
                    typeText = "提现";
                    break;
                case "21":
                    typeText = "上课迟到";
                    break;
                case "22":
                    typeText = "课堂反馈延时";
                    break;
                case "23":
                    typeText = "调课次数超出限制";
                    break;
                case "24":
                    typeText = "学生投诉";
                    break;
                case "25":
                    typeText = "撤销续费奖励";
                    break;
                case "26":
                    typeText = "撤销按时上课奖励";
                    break;
                case "27":
                    typeText = "撤销课堂反馈奖励";
                    break;
                case "28":
                    typeText = getClassRewardTypeText();
                    break;
                case "29":
                    typeText = "撤销课时收入";
                    break;

            }
        }
        return typeText;
    }

    private String getClassRewardTypeText() {
        // Reads the field, not the local variable in getTypeText; null or empty becomes an empty
        // string.
        return TextUtils.isEmpty(typeText) ? "" : typeText;
    }

    public String getTotalMoney() {
        // Only totalMoneyAttr "0" adds "-"; "1", null or any other value adds no sign.
        return getTotalOrMonthOrWithdrawOrBalanceMoneyAttr(totalMoneyAttr) + DisplayFormatUtils.formatCentsWithZeroPad(totalMoney);
    }

    public String getMonthMoney() {
        return getTotalOrMonthOrWithdrawOrBalanceMoneyAttr(monthMoneyAttr) + DisplayFormatUtils.formatCentsWithZeroPad(monthMoney);
    }

    public String getMoney() {
        // This is the only amount getter that can show a plus: moneyAttr "1" with money "500"
        // gives "+" followed by the formatted 500.
        return getMoneyAttr(moneyAttr) + DisplayFormatUtils.formatCentsWithZeroPad(money);
    }

    public String getWithdrawMoney() {
        // Uses the same money and moneyAttr as getMoney but with the minus-only prefix, so
        // moneyAttr "1" yields no sign.
        return getTotalOrMonthOrWithdrawOrBalanceMoneyAttr(moneyAttr) + DisplayFormatUtils.formatCentsWithZeroPad(money);
    }

    public String getBalanceMoney() {
        return getTotalOrMonthOrWithdrawOrBalanceMoneyAttr(balanceMoneyAttr) + DisplayFormatUtils.formatCentsWithZeroPad(balance);
    }

    private String getTotalOrMonthOrWithdrawOrBalanceMoneyAttr(String moneyAttr) {
        String baseAttr = "";
        if (moneyAttr != null && moneyAttr.equals("0")) {
            baseAttr = "-";
        }
        return baseAttr;
    }

    private String getMoneyAttr(String moneyAttr) {
        String baseAttr = "";
        // Three-way sign: "0" gives "-", "1" gives "+", and null or any other code gives nothing.
        if (moneyAttr != null && moneyAttr.equals("0")) {
            baseAttr = "-";
        } else if (moneyAttr != null && moneyAttr.equals("1")) {
            baseAttr = "+";
        }
        return baseAttr;
    }

    public void setTaxMoney(String taxMoney) {
        this.taxMoney = taxMoney;
    }

    public String getTaxMoneyText() {
        // Formats the tax with formatFenAsYuan instead of the zero-padding formatter and wraps it
        // in full-width parentheses after the label 个税.
        return "（个税" + DisplayFormatUtils.formatFenAsYuan(taxMoney) + "）";
    }

    public String getTaxMoney() {
        return taxMoney;
    }

    public String getMonthText() {
        // getMonthText and getTime both come from createAt and differ only in the DateUtils
        // formatter used.
        return DateUtils.formatMonth(createAt);
    }

    public String getTime() {
        return DateUtils.formatTime(createAt);
    }

    public String getSourceText() {
        return TextUtils.isEmpty(sourceText) ? "" : sourceText;
    }

    /**
     * 是否是提现
     */
    public boolean isWithdraw() {
        // TextUtils.isEmpty covers both null and "", so equals never runs on null. Code 20 is also
        // labelled 提现 in getTypeText.
        return !TextUtils.isEmpty(type) && type.equals("20");
    }

    /**
     * 是否是续费奖励
     */
    public boolean isRebuyRewardType() {
        return !TextUtils.isEmpty(type) && type.equals("1");
    }

    /**
     * 是否是提现中
     */
    public boolean isWithdrawing() {
        // withdrawProcess codes: "0" is in progress, "1" failed and "2" succeeded; null, empty or
        // any other value makes all three checks false.
        return !TextUtils.isEmpty(withdrawProcess) && withdrawProcess.equals("0");
    }

    /**
     * 提现是否成功
     */
    public boolean isWithdrawSuccess() {
        return !TextUtils.isEmpty(withdrawProcess) && withdrawProcess.equals("2");
    }

    /**
     * 提现是否失败
     */
    public boolean isWithdrawFail() {
        return !TextUtils.isEmpty(withdrawProcess) && withdrawProcess.equals("1");
    }

    public void setTypeText(String typeText) {
        // Read only for type codes 4 and 28; every other code ignores it.
        this.typeText = typeText;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWithdrawProcess(String withdrawProcess) {
        this.withdrawProcess = withdrawProcess;
    }

    public void setOperateIncomeCount(String operateIncomeCount) {
        // Writes the same money field as setMoney, so whichever setter runs last decides the
        // amount shown by getMoney and getWithdrawMoney.
        this.money = operateIncomeCount;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setTotalMoneyAttr(String totalMoneyAttr) {
        this.totalMoneyAttr = totalMoneyAttr;
    }

    public void setMonthMoneyAttr(String monthMoneyAttr) {
        this.monthMoneyAttr = monthMoneyAttr;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoneyAttr(String moneyAttr) {
        this.moneyAttr = moneyAttr;
    }

    public void setBalanceMoneyAttr(String balanceMoneyAttr) {
        this.balanceMoneyAttr = balanceMoneyAttr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
