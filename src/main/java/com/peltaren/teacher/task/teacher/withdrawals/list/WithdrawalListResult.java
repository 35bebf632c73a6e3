/*
 * Holds one page of the teacher's withdrawal history and flattens it into IncomeDetailModel rows
 * for the shared list screen. The base list machinery calls convert to get display items. The
 * response also carries page-wide totals, which are copied onto every row. The result can be
 * parcelled by writing the DataBean as a single Serializable.
 */
package com.peltaren.teacher.task.teacher.withdrawals.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListResult;
import com.peltaren.teacher.model.finance.IncomeDetailModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WithdrawalListResult extends BaseListResult implements Parcelable {

    private DataBean data;

    /**
     * Raw page body. money_attr and total_money describe the page as a whole, and withdrawals
     * holds one entry per record.
     */
    public static class DataBean implements Serializable {
        private String money_attr;
        private String total;
        private String total_money;
        private List<WithdrawalsBean> withdrawals;

        public String getMoney_attr() {
            return money_attr;
        }

        public void setMoney_attr(String money_attr) {
            this.money_attr = money_attr;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public List<WithdrawalsBean> getWithdrawals() {
            return withdrawals;
        }

        public void setWithdrawals(List<WithdrawalsBean> withdrawals) {
            this.withdrawals = withdrawals;
        }

        /**
         * One withdrawal record, with every value kept as an unparsed string.
         */
        public static class WithdrawalsBean implements Serializable {
            private String id;
            private String money;
            private String process;
            private String created_at;
            private String money_attr;
            private String tax_fee;
            public String getTax_fee() {
				return tax_fee;
			}

			public void setTax_fee(String tax_fee) {
				this.tax_fee = tax_fee;
			}
            /**
             * These accessors use camel case, unlike the other snake_case ones, although the field
             * is still named money_attr.
             */
            public String getMoneyAttr(){
            	return money_attr;
            }
            
            public void setMoneyAttr(String money_attr ){
            	this.money_attr=money_attr;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getProcess() {
                return process;
            }

            public void setProcess(String process) {
                this.process = process;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }

    @Override
    public Object convert() {
        List list = new ArrayList();
        // A missing data block or a missing withdrawals list gives an empty list rather than null.
        if (data != null && data.getWithdrawals() != null) {
            for (DataBean.WithdrawalsBean temp : data.getWithdrawals()) {
                IncomeDetailModel model = new IncomeDetailModel();
                // The totals are set on each model instead of once. For example, a page with 3
                // withdrawals and total_money "500" yields 3 models that all carry "500",
                // alongside each one's own money.
                if (data.getTotal_money() != null) {
                    model.setTotalMoney(data.getTotal_money());
                }
                
                if (data.getMoney_attr() != null) {
                    model.setTotalMoneyAttr(data.getMoney_attr());
                }
                
                // Each value is set only when non-null, so a missing field leaves the model's
                // default. An entry with every field null still adds a model.
                if (temp.getId() != null) {
                    model.setId(temp.getId());
                }
                if (temp.getCreated_at() != null) {
                    model.setCreateAt(temp.getCreated_at());
                }
                if (temp.getMoney() != null) {
                    model.setMoney(temp.getMoney());
                }
                
                if (temp.getMoneyAttr() != null) {
                    model.setMoneyAttr(temp.getMoneyAttr());
                }
                
                if (temp.getProcess() != null) {
                    model.setWithdrawProcess(temp.getProcess());
                }
                if (temp.getTax_fee() != null) {
                    // tax_fee becomes the model's tax money, next to the gross money set above.
                    model.setTaxMoney(temp.getTax_fee());
                }
                list.add(model);
            }
        }
        return list;
    }


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Data follows whatever the parent writes.
        dest.writeSerializable(this.data);
    }

    public WithdrawalListResult() {
    }

    protected WithdrawalListResult(Parcel in) {
        this.data = (DataBean) in.readSerializable();
    }

    public static final Parcelable.Creator<WithdrawalListResult> CREATOR = new Parcelable.Creator<WithdrawalListResult>() {
        @Override
        public WithdrawalListResult createFromParcel(Parcel source) {
            return new WithdrawalListResult(source);
        }

        @Override
        public WithdrawalListResult[] newArray(int size) {
            return new WithdrawalListResult[size];
        }
    };
}
