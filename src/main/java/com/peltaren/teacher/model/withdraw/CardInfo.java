/*
 * A mutable bank-card record, filled through its setters or rebuilt from a Parcel so it can be
 * passed between Android components. Nothing here checks the values, so any field may be null.
 */
package com.peltaren.teacher.model.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bank card withdrawals go to: the bank, its branch and the card number.
 */
public class CardInfo implements Parcelable {

    private String bank;
    private String subBranch;
    private String card;

    /**
     * Needed beside the Parcel constructor so that a blank card can be created and then filled
     * through the setters.
     */
    public CardInfo() {
    }

    /**
     * Reads bank, subBranch and card in the order writeToParcel writes them; the two must change
     * together or values land in the wrong fields.
     */
    protected CardInfo(Parcel in) {
        bank = in.readString();
        subBranch = in.readString();
        card = in.readString();
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getSubBranch() {
        return subBranch;
    }

    public void setSubBranch(String subBranch) {
        this.subBranch = subBranch;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bank);
        dest.writeString(subBranch);
        dest.writeString(card);
    }

    public static final Creator<CardInfo> CREATOR = new Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel in) {
            return new CardInfo(in);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };
}
