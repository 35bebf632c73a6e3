/*
 * Holds one entry of the bank picker: the name that is shown and compared against the card's bank,
 * a drawable id for the logo, and a flag the adapter reads to choose the row background.
 */
package com.peltaren.teacher.activity.personaccount.selectbank;

public class BankModel {

    /** 银行名称 */
    private  String  bankName ;

    /** 银行logo */
    private  int  bankImageId ;

    /** 是否预先被选择 */
    private  boolean isPreSelected = false;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getBankImageId() {
        return bankImageId;
    }

    public void setBankImageId(int bankImageId) {
        this.bankImageId = bankImageId;
    }

    public boolean isPreSelected() {
        return isPreSelected;
    }

    public void setPreSelected(boolean preSelected) {
        isPreSelected = preSelected;
    }
}
