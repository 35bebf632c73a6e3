/*
 * Carries withdrawal data between Android components as a Parcelable: a name, a withdrawable
 * balance, the current month's income and bank card details. The two amounts are ints that default
 * to 0. The card is a nested Parcelable and stays null until set.
 */
package com.peltaren.teacher.model.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawInfo implements Parcelable {

  private String name;                             // 用户名
  private int withdrawBalance = 0;                   //可提现余额
  private int currentMonthIncome = 0;                // 本月工资收入
  private CardInfo cardInfo;                      //银行卡信息

  public WithdrawInfo() {
  }

  /**
   * Reads name, balance, income and card in the order writeToParcel writes them. Changing one side
   * alone misaligns every following value.
   */
  protected WithdrawInfo(Parcel in) {
    name = in.readString();
    withdrawBalance = in.readInt();
    currentMonthIncome = in.readInt();
    // A card written as null is read back as null, so callers of getCardInfo must allow for that.
    cardInfo = in.readParcelable(CardInfo.class.getClassLoader());
  }

  public static final Parcelable.Creator<WithdrawInfo> CREATOR =
      new Parcelable.Creator<WithdrawInfo>() {
        @Override
        public WithdrawInfo createFromParcel(Parcel source) {
          return new WithdrawInfo(source);
        }

        @Override
        public WithdrawInfo[] newArray(int size) {
          return new WithdrawInfo[size];
        }
      };

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getWithdrawBalance() {
    return withdrawBalance;
  }

  public void setWithdrawBalance(int withdrawBalance) {
    this.withdrawBalance = withdrawBalance;
  }

  public int getCurrentMonthIncome() {
    return currentMonthIncome;
  }

  public void setCurrentMonthIncome(int currentMonthIncome) {
    this.currentMonthIncome = currentMonthIncome;
  }

  public CardInfo getCardInfo() {
    return cardInfo;
  }

  public void setCardInfo(CardInfo cardInfo) {
    this.cardInfo = cardInfo;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(this.name);
    parcel.writeInt(this.withdrawBalance);
    parcel.writeInt(this.currentMonthIncome);
    // Passes the flags on so the nested CardInfo writes itself under the same conditions as this
    // object.
    parcel.writeParcelable(this.cardInfo, i);
  }
}
