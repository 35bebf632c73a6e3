/*
 * Holds an account's money figure and four income figures as plain strings, so that they can be
 * handed between Android components as a Parcelable. The strings are stored exactly as they are
 * set, with no parsing or formatting. writeToParcel and the Parcel constructor must move the
 * fields in the same order. CREATOR is how Android rebuilds single instances and arrays from a
 * Parcel.
 */
package com.peltaren.teacher.model.personaccount;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人账户model
 */

public class AccountModel implements Parcelable {

    private String money;

    private String totalIncome;

    private String futureIncome;

    private String todayIncome;

    private String last30DayIncome;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getFutureIncome() {
        return futureIncome;
    }

    public void setFutureIncome(String futureIncome) {
        this.futureIncome = futureIncome;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    public String getLast30DayIncome() {
        return last30DayIncome;
    }

    public void setLast30DayIncome(String last30DayIncome) {
        this.last30DayIncome = last30DayIncome;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (money, total, future, today, last 30 days) is the only thing that
        // tells the reader which string is which, so it must match the constructor below.
        dest.writeString(this.money);
        dest.writeString(this.totalIncome);
        dest.writeString(this.futureIncome);
        dest.writeString(this.todayIncome);
        dest.writeString(this.last30DayIncome);
    }

    public AccountModel() {
    }

    /**
     * Reads the five strings back in the order writeToParcel wrote them. If one list changes
     * without the other, values land in the wrong fields, and no error is raised.
     */
    protected AccountModel(Parcel in) {
        this.money = in.readString();
        this.totalIncome = in.readString();
        this.futureIncome = in.readString();
        this.todayIncome = in.readString();
        this.last30DayIncome = in.readString();
    }

    /**
     * Android finds this field by its name, CREATOR, through reflection, so it must stay public,
     * static and final.
     */
    public static final Parcelable.Creator<AccountModel> CREATOR = new Parcelable.Creator<AccountModel>() {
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
