/*
 * Holds a teacher's account summary: the balance and the income, reward and fine amounts, all kept
 * as strings. It can be stored as JSON or passed between Android components as a Parcelable.
 * AccountResult fills it from the server reply. toJson and fromJson round-trip it by field name,
 * while writeToParcel and the Parcel constructor round-trip it by position.
 */
package com.peltaren.teacher.task.teacher.finance;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class AccountModel implements Parcelable {
    private String balance;//账户余额(元)
    private String currentMonthTotalIncome;//当月总收入
    private String currentMonthLessonIncome;//当月课时收入
    private String currentMonthReward;//当月奖励收入
    private String currentMonthFine;//当月罚款收入
    /**
     * The capitalised names WaitRebuyReward and CurrentMonthHourReward are also the JSON keys that
     * toJson writes and fromJson expects, so renaming these fields changes the stored format.
     */
    private String WaitRebuyReward;//即将增发的续报奖励
    private String CurrentMonthHourReward;//当月课时奖励
    private String totalRebuyBonus;//累积续报奖励
    private String totalHoursBonus;//累积课时奖励

    public AccountModel() {
    }

    public String toJson() {
        Gson json = new Gson();
        return json.toJson(this);
    }

    /**
     * Never returns null: when Gson yields null, as it does for a null or empty string, a new
     * model with every field null is returned instead. Keys must match these field names, not the
     * snake_case names of AccountResult.DataBean.
     */
    public static AccountModel fromJson(String json) {
        Gson gson = new Gson();
        AccountModel result = gson.fromJson(json, AccountModel.class);
        if (result == null) {
            result = new AccountModel();
        }
        return result;
    }

    public String getTotalHoursBonus() {
        return totalHoursBonus;
    }

    public void setTotalHoursBonus(String totalHoursBonus) {
        this.totalHoursBonus = totalHoursBonus;
    }

    public String getTotalRebuyBonus() {
        return totalRebuyBonus;
    }

    public void setTotalRebuyBonus(String totalRebuyBonus) {
        this.totalRebuyBonus = totalRebuyBonus;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCurrentMonthTotalIncome() {
        return currentMonthTotalIncome;
    }

    public void setCurrentMonthTotalIncome(String currentMonthTotalIncome) {
        this.currentMonthTotalIncome = currentMonthTotalIncome;
    }

    public String getCurrentMonthLessonIncome() {
        return currentMonthLessonIncome;
    }

    public void setCurrentMonthLessonIncome(String currentMonthLessonIncome) {
        this.currentMonthLessonIncome = currentMonthLessonIncome;
    }

    public String getCurrentMonthReward() {
        return currentMonthReward;
    }

    public void setCurrentMonthReward(String currentMonthReward) {
        this.currentMonthReward = currentMonthReward;
    }

    public String getCurrentMonthFine() {
        return currentMonthFine;
    }

    public void setCurrentMonthFine(String currentMonthFine) {
        this.currentMonthFine = currentMonthFine;
    }

    public String getWaitRebuyReward() {
        return WaitRebuyReward;
    }

    public void setWaitRebuyReward(String waitRebuyReward) {
        WaitRebuyReward = waitRebuyReward;
    }

    public String getCurrentMonthHourReward() {
        return CurrentMonthHourReward;
    }

    public void setCurrentMonthHourReward(String currentMonthHourReward) {
        CurrentMonthHourReward = currentMonthHourReward;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The nine strings are written in a fixed order that the Parcel constructor reads back one by
     * one. Adding, removing or reordering a field here must be mirrored there, or every later
     * value shifts into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.balance);
        dest.writeString(this.currentMonthTotalIncome);
        dest.writeString(this.currentMonthLessonIncome);
        dest.writeString(this.currentMonthReward);
        dest.writeString(this.currentMonthFine);
        dest.writeString(this.WaitRebuyReward);
        dest.writeString(this.CurrentMonthHourReward);
        dest.writeString(totalRebuyBonus);
        dest.writeString(totalHoursBonus);
    }

    /**
     * Called through CREATOR when Android rebuilds an instance from a Parcel.
     */
    protected AccountModel(Parcel in) {
        this.balance = in.readString();
        this.currentMonthTotalIncome = in.readString();
        this.currentMonthLessonIncome = in.readString();
        this.currentMonthReward = in.readString();
        this.currentMonthFine = in.readString();
        this.WaitRebuyReward = in.readString();
        this.CurrentMonthHourReward = in.readString();
        totalRebuyBonus = in.readString();
        totalHoursBonus = in.readString();
    }

    /**
     * Android looks up this static field to recreate AccountModel instances and arrays from a
     * Parcel.
     */
    public static final Creator<AccountModel> CREATOR = new Creator<AccountModel>() {
        @Override
        public AccountModel createFromParcel(Parcel source) {
            return new AccountModel(source);
        }

        @Override
        public AccountModel[] newArray(int size) {
            return new AccountModel[size];
        }
    };
}
