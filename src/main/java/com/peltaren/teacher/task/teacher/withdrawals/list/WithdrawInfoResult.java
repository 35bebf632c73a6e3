/*
 * Holds the withdrawal info response: name, balance, this month's income and bound card. It maps
 * that response into the app's WithdrawInfo model. The amounts arrive as strings and are parsed to
 * ints. The result can be parcelled: HttpResult fields are written first, then DataBean as one
 * Serializable, and they are read back in the same order.
 */
package com.peltaren.teacher.task.teacher.withdrawals.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.peltaren.teacher.model.withdraw.CardInfo;
import com.peltaren.teacher.model.withdraw.WithdrawInfo;

import java.io.Serializable;

public class WithdrawInfoResult extends HttpResult implements Parcelable {
    private DataBean data;

    /**
     * Always returns a new, non-null WithdrawInfo, even when data is null. Fields whose source is
     * missing are simply not set, so the caller sees the model's defaults for them.
     */
    public WithdrawInfo transWithdrawInfo() {
        WithdrawInfo withdrawInfo = new WithdrawInfo();
        // Every field repeats the data null check on its own, so any mix of present and absent
        // fields is handled without an early return.
        if (data != null && data.getName() != null) {
            withdrawInfo.setName(data.getName());
        }
        if (data != null && data.getWithdraw_balance() != null) {
            // Amounts arrive as strings and are parsed by DisplayFormatUtils.toIntOrZero. Only
            // null is filtered here, so any other text goes to that parser as is.
            withdrawInfo.setWithdrawBalance(DisplayFormatUtils.toIntOrZero(data.getWithdraw_balance()));
        }
        if (data != null && data.getCurrent_month_total_income() != null) {
            // Parsed the same way as the balance; only a null value is skipped before parsing.
            withdrawInfo.setCurrentMonthIncome(DisplayFormatUtils.toIntOrZero(data.getCurrent_month_total_income()));
        }
        // The card block is copied only as a whole. Its three inner values are passed through as
        // they are, including nulls, and no format check is done.
        if (data != null && data.getCard_info() != null) {
            CardInfo cardInfo = new CardInfo();
            cardInfo.setBank(data.getCard_info().getBank());
            cardInfo.setCard(data.getCard_info().getCard());
            cardInfo.setSubBranch(data.getCard_info().getSubbranch());
            withdrawInfo.setCardInfo(cardInfo);
        }
        return withdrawInfo;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Raw response body in the endpoint's snake_case field names. It is Serializable so it can be
     * parcelled as one object.
     */
    public static class DataBean implements Serializable {
        private CardInfoBean card_info;
        private String name;
        private String withdraw_balance;
        private String current_month_total_income;

        public CardInfoBean getCard_info() {
            return card_info;
        }

        public void setCard_info(CardInfoBean card_info) {
            this.card_info = card_info;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWithdraw_balance() {
            return withdraw_balance;
        }

        public void setWithdraw_balance(String withdraw_balance) {
            this.withdraw_balance = withdraw_balance;
        }

        public String getCurrent_month_total_income() {
            return current_month_total_income;
        }

        public void setCurrent_month_total_income(String current_month_total_income) {
            this.current_month_total_income = current_month_total_income;
        }

        /**
         * Bound bank card details, kept as strings.
         */
        public static class CardInfoBean implements Serializable {
            private String bank;
            private String card;
            private String subbranch;

            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public String getCard() {
                return card;
            }

            public void setCard(String card) {
                this.card = card;
            }

            public String getSubbranch() {
                return subbranch;
            }

            public void setSubbranch(String subbranch) {
                this.subbranch = subbranch;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's fields, matching the order read in the Parcel constructor.
        dest.writeSerializable(this.data);
    }

    public WithdrawInfoResult() {
    }

    protected WithdrawInfoResult(Parcel in) {
        super(in);
        // super(in) must run first so the parent's data is consumed before the Serializable.
        this.data = (DataBean) in.readSerializable();
    }

    public static final Creator<WithdrawInfoResult> CREATOR = new Creator<WithdrawInfoResult>() {
        @Override
        public WithdrawInfoResult createFromParcel(Parcel source) {
            return new WithdrawInfoResult(source);
        }

        @Override
        public WithdrawInfoResult[] newArray(int size) {
            return new WithdrawInfoResult[size];
        }
    };
}
