/*
 * Carries the server's account-detail reply: a data block of nine money strings on top of the
 * common HttpResult fields. getAccountModel turns that block into an AccountModel for the rest of
 * the app, mapping each snake_case field to its camelCase counterpart. The class is also
 * Parcelable. writeToParcel writes the base fields, then a presence flag, then the nine strings,
 * and the Parcel constructor reads them back in that same order.
 */
package com.peltaren.teacher.task.teacher.finance;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;

public class AccountResult extends HttpResult {

    /**
     * Stays null when the reply carries no data block; getAccountModel and the parcel code both
     * check for that case.
     */
    private DataBean data;

    /**
     * Returns null when data is null. Otherwise it returns a new AccountModel, so setters called
     * on it do not touch this result. Each non-null value is copied across, and a null one leaves
     * the model field at its default of null.
     */
    public AccountModel getAccountModel() {
        AccountModel result = null;
        if (this.data != null) {
            result = new AccountModel();
            DataBean dataBean = this.data;
            if (dataBean.getBalance() != null) {
                result.setBalance(dataBean.getBalance());
            }
            if (dataBean.getCurrent_month_total_income() != null) {
                result.setCurrentMonthTotalIncome(dataBean.getCurrent_month_total_income());
            }
            if (dataBean.getCurrent_month_lesson_income() != null) {
                result.setCurrentMonthLessonIncome(dataBean.getCurrent_month_lesson_income());
            }
            // Three names differ between the two classes. current_month_bonus goes to
            // CurrentMonthReward, wait_pay_rebuy_bonus goes to WaitRebuyReward, and
            // current_month_hours_bonus goes to CurrentMonthHourReward.
            if (dataBean.getCurrent_month_bonus() != null) {
                result.setCurrentMonthReward(dataBean.getCurrent_month_bonus());
            }
            if (dataBean.getCurrent_month_fine() != null) {
                result.setCurrentMonthFine(dataBean.getCurrent_month_fine());
            }
            if (dataBean.getWait_pay_rebuy_bonus() != null) {
                result.setWaitRebuyReward(dataBean.getWait_pay_rebuy_bonus());
            }
            if (dataBean.getCurrent_month_hours_bonus() != null) {
                result.setCurrentMonthHourReward(dataBean.getCurrent_month_hours_bonus());
            }
            if (dataBean.getTotal_rebuy_bonus() != null) {
                result.setTotalRebuyBonus(dataBean.getTotal_rebuy_bonus());
            }
            if (dataBean.getTotal_hours_bonus() != null) {
                result.setTotalHoursBonus(dataBean.getTotal_hours_bonus());
            }
        }
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Uses snake_case field names, unlike AccountModel's camelCase, e.g.
     * current_month_total_income. The Chinese notes give each amount's meaning, and every amount
     * is kept as a string, not as a number.
     */
    public static class DataBean {
        private String balance;//账户余额(元)
        private String current_month_total_income;//当月总收入
        private String current_month_lesson_income;//当月课时收入
        private String current_month_bonus;//当月奖励
        private String current_month_fine;//当月罚款
        private String wait_pay_rebuy_bonus;//即将增发续报奖励
        private String current_month_hours_bonus;//当月课时奖励
        private String total_rebuy_bonus;//累积续报奖励
        private String total_hours_bonus;//累积课时奖励

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCurrent_month_total_income() {
            return current_month_total_income;
        }

        public void setCurrent_month_total_income(String current_month_total_income) {
            this.current_month_total_income = current_month_total_income;
        }

        public String getCurrent_month_lesson_income() {
            return current_month_lesson_income;
        }

        public void setCurrent_month_lesson_income(String current_month_lesson_income) {
            this.current_month_lesson_income = current_month_lesson_income;
        }

        public String getCurrent_month_bonus() {
            return current_month_bonus;
        }

        public void setCurrent_month_bonus(String current_month_bonus) {
            this.current_month_bonus = current_month_bonus;
        }

        public String getCurrent_month_fine() {
            return current_month_fine;
        }

        public void setCurrent_month_fine(String current_month_fine) {
            this.current_month_fine = current_month_fine;
        }

        public String getWait_pay_rebuy_bonus() {
            return wait_pay_rebuy_bonus;
        }

        public void setWait_pay_rebuy_bonus(String wait_pay_rebuy_bonus) {
            this.wait_pay_rebuy_bonus = wait_pay_rebuy_bonus;
        }

        public String getCurrent_month_hours_bonus() {
            return current_month_hours_bonus;
        }

        public void setCurrent_month_hours_bonus(String current_month_hours_bonus) {
            this.current_month_hours_bonus = current_month_hours_bonus;
        }

        public String getTotal_rebuy_bonus() {
            return total_rebuy_bonus;
        }

        public void setTotal_rebuy_bonus(String total_rebuy_bonus) {
            this.total_rebuy_bonus = total_rebuy_bonus;
        }

        public String getTotal_hours_bonus() {
            return total_hours_bonus;
        }

        public void setTotal_hours_bonus(String total_hours_bonus) {
            this.total_hours_bonus = total_hours_bonus;
        }
    }

    public AccountResult() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base HttpResult fields are written first, which matches the Parcel constructor
        // calling super(in) before reading anything else.
        super.writeToParcel(dest, flags);
        // A presence byte, 1 or 0, lets the reader tell a missing data block apart from one whose
        // strings are all null. Without it, the reader would expect nine strings that were never
        // written.
        dest.writeByte(this.data != null ? (byte) 1 : (byte) 0);
        if (this.data != null) {
            // The nine strings follow in the order the constructor reads them; for example, the
            // fourth is current_month_bonus, which is read back through setCurrent_month_bonus.
            dest.writeString(this.data.getBalance());
            dest.writeString(this.data.getCurrent_month_total_income());
            dest.writeString(this.data.getCurrent_month_lesson_income());
            dest.writeString(this.data.getCurrent_month_bonus());
            dest.writeString(this.data.getCurrent_month_fine());
            dest.writeString(this.data.getWait_pay_rebuy_bonus());
            dest.writeString(this.data.getCurrent_month_hours_bonus());
            dest.writeString(this.data.getTotal_rebuy_bonus());
            dest.writeString(this.data.getTotal_hours_bonus());
        }
    }

    /**
     * Reverses writeToParcel step by step: the base fields, then the presence byte, then the nine
     * strings only when that byte is non-zero, leaving data null otherwise.
     */
    protected AccountResult(Parcel in) {
        super(in);
        if (in.readByte() != 0) {
            this.data = new DataBean();
            this.data.setBalance(in.readString());
            this.data.setCurrent_month_total_income(in.readString());
            this.data.setCurrent_month_lesson_income(in.readString());
            this.data.setCurrent_month_bonus(in.readString());
            this.data.setCurrent_month_fine(in.readString());
            this.data.setWait_pay_rebuy_bonus(in.readString());
            this.data.setCurrent_month_hours_bonus(in.readString());
            this.data.setTotal_rebuy_bonus(in.readString());
            this.data.setTotal_hours_bonus(in.readString());
        }
    }

    /**
     * Android uses this static CREATOR of AccountResult's own type to rebuild the class from a
     * Parcel, so the data block is restored together with the base fields.
     */
    public static final Creator<AccountResult> CREATOR = new Creator<AccountResult>() {
        @Override
        public AccountResult createFromParcel(Parcel source) {
            return new AccountResult(source);
        }

        @Override
        public AccountResult[] newArray(int size) {
            return new AccountResult[size];
        }
    };
}
