/*
 * Turns the reward-and-fine list response body into IncomeDetailModel rows for the shared list
 * screen. convert first has getMonthModels index the monthly statistic entries by their formatted
 * date. It then walks the record list and joins each record to its month by formatting created_at
 * the same way. Each row gets the overall total, its month's total and the record's own type, type
 * text, amount, balance, id, source text and tax fee. The nested DataBean classes are
 * Serializable, so the result can be written to a Parcel after the base class's fields and read
 * back in the same order.
 */
package com.peltaren.teacher.task.teacher.finance.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListResult;
import com.zennotor.common.utils.DateUtils;
import com.peltaren.teacher.model.finance.IncomeDetailModel;
import com.peltaren.teacher.model.finance.MonthMoneyModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TotalRewardFineResult extends BaseListResult {


    /**
     * Parsed response body, read by both convert and getMonthModels. A null body gives an empty
     * list and an empty map.
     */
    private DataBean data;

    @Override
    public Object convert() {
        // Always returned, so a null body yields an empty list rather than null.
        List<IncomeDetailModel> all = new ArrayList<>();

        // The month index is built once so that each record costs one map lookup.
        HashMap<String, MonthMoneyModel> monthModelMap = getMonthModels();
        List<DataBean.ListBean> detailModels;
        if (data != null) {
            detailModels = data.getList();
            for (DataBean.ListBean singleBean : detailModels) {
                // created_at is required as the join key to the month map, so records without it,
                // and null records, are skipped. For example, five records with one null and one
                // lacking created_at produce three rows.
                if (singleBean == null || singleBean.getCreated_at() == null) {
                    continue;
                }
                // Uses the same DateUtils.formatDate as getMonthModels, so both sides share one
                // key format. No match leaves the month fields unset.
                MonthMoneyModel monthModel = monthModelMap.get(
                        DateUtils.formatDate(singleBean.getCreated_at()));

                IncomeDetailModel model = new IncomeDetailModel();
                // Body-level totals, so every row of the page carries identical totalMoney and
                // totalMoneyAttr.
                if (data.getTotal_money() != null) {
                    model.setTotalMoney(data.getTotal_money());
                }
                if (data.getMoney_attr() != null) {
                    model.setTotalMoneyAttr(data.getMoney_attr());
                }
                if (monthModel != null && monthModel.getMonthMoney() != null) {
                    model.setMonthMoney(monthModel.getMonthMoney());
                }
                if (monthModel != null && monthModel.getMonthMoneyAttr() != null) {
                    model.setMonthMoneyAttr(monthModel.getMonthMoneyAttr());
                }
                if (singleBean.getCreated_at() != null) {
                    model.setCreateAt(singleBean.getCreated_at());
                }
                // type and type_txt are copied as they arrive; nothing here maps one to the other.
                if (singleBean.getType() != null) {
                    model.setType(singleBean.getType());
                }
                if (singleBean.getType_txt() != null) {
                    model.setTypeText(singleBean.getType_txt());
                }
                // Each field is copied only when present, so JSON fields that are absent keep the
                // model's defaults instead of null.
                if (singleBean.getMoney() != null) {
                    model.setMoney(singleBean.getMoney());
                }
                if (singleBean.getMoney_attr() != null) {
                    model.setMoneyAttr(singleBean.getMoney_attr());
                }
                // The record's balance and its attribute travel together into the model, as money
                // and money_attr do.
                if (singleBean.getBalance() != null) {
                    model.setBalance(singleBean.getBalance());
                }
                if (singleBean.getBalance_money_attr() != null) {
                    model.setBalanceMoneyAttr(singleBean.getBalance_money_attr());
                }
                if (singleBean.getId() != null) {
                    model.setId(singleBean.getId());
                }
                if (singleBean.getSource_txt() != null) {
                    model.setSourceText(singleBean.getSource_txt());
                }
                // tax_fee is stored through setTaxMoney, one of several model setters whose names
                // differ from the JSON keys.
                if (singleBean.getTax_fee() != null) {
                    model.setTaxMoney(singleBean.getTax_fee());
                }
                // Rows follow the response order, minus skipped records.
                all.add(model);
            }
        }

        return all;
    }

    /**
     * 封装月统计模型 Map, 格式为 {(String)dateString : (MonthMoneyModel)MonthMoneyModel}   其中
     * MonthMoneyModel 中的 timeStamp 含义是dateString;
     */
    private HashMap<String, MonthMoneyModel> getMonthModels() {
        // Maps each formatted date to its month totals. Duplicate keys are resolved by
        // HashMap.put, so a later statistic entry for the same month replaces an earlier one.
        HashMap<String, MonthMoneyModel> map = new HashMap<>();
        if (data != null && data.getStatistic() != null) {
            List<DataBean.StatisticBean> statisticBeens = data.getStatistic();
            for (DataBean.StatisticBean singleStatisticBean : statisticBeens) {
                // Absent fields on an entry leave the model's defaults, but the model is still
                // stored under the entry's key.
                MonthMoneyModel model = new MonthMoneyModel();
                if (singleStatisticBean != null && singleStatisticBean.getDate() != null) {
                    model.setTimeStamp(singleStatisticBean.getDate());
                }
                if (singleStatisticBean != null && singleStatisticBean.getMoney() != null) {
                    model.setMonthMoney(singleStatisticBean.getMoney());
                }
                if (singleStatisticBean != null && singleStatisticBean.getMoney_attr() != null) {
                    model.setMonthMoneyAttr(singleStatisticBean.getMoney_attr());
                }
                map.put(DateUtils.formatDate(singleStatisticBean.getDate()), model);
            }
        }
        return map;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public TotalRewardFineResult() {
    }

    @Override
    public int describeContents() {
        // The Parcel carries no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the base class's fields, then data. The Parcel constructor must read
        // in exactly this order.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.data);
    }

    protected TotalRewardFineResult(Parcel in) {
        super(in);
        // Reads back the object written by writeSerializable in writeToParcel; the cast relies on
        // that matching position.
        this.data = (DataBean) in.readSerializable();
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<TotalRewardFineResult> CREATOR = new Parcelable.Creator<TotalRewardFineResult>() {
        @Override
        public TotalRewardFineResult createFromParcel(Parcel source) {
            return new TotalRewardFineResult(source);
        }

        @Override
        public TotalRewardFineResult[] newArray(int size) {
            return new TotalRewardFineResult[size];
        }
    };

    /**
     * Mirrors the response body. list holds the records and statistic the per-month totals, while
     * total_money and money_attr are repeated onto every converted row.
     */
    public static class DataBean implements Serializable {

        private String total;
        private String total_money;
        private String money_attr;
        /**
         * These nested types are this class's own beans, separate from IncomeListResult's despite
         * the same shape for statistic.
         */
        private List<TotalRewardFineResult.DataBean.StatisticBean> statistic;
        private List<TotalRewardFineResult.DataBean.ListBean> list;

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

        public String getMoney_attr() {
            return money_attr;
        }

        public void setMoney_attr(String money_attr) {
            this.money_attr = money_attr;
        }

        public List<TotalRewardFineResult.DataBean.StatisticBean> getStatistic() {
            return statistic;
        }

        public void setStatistic(List<TotalRewardFineResult.DataBean.StatisticBean> statistic) {
            this.statistic = statistic;
        }

        public List<TotalRewardFineResult.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<TotalRewardFineResult.DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * One reward or fine record. Beyond the income record's fields it carries balance, id,
         * type, type text and tax fee, and created_at links it to its month.
         */
        public static class ListBean implements Serializable {

            private String balance;
            private String balance_money_attr;
            private String created_at;
            private String id;
            private String money;
            private String money_attr;
            private String source_txt;
            private String type;
            private String type_txt;
            private String tax_fee;

            public String getTax_fee() {
                return tax_fee;
            }

            public void setTax_fee(String tax_fee) {
                this.tax_fee = tax_fee;
            }

            public String getType_txt() {
                return type_txt;
            }

            public void setType_txt(String type_txt) {
                this.type_txt = type_txt;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getSource_txt() {
                return source_txt;
            }

            public void setSource_txt(String source_txt) {
                this.source_txt = source_txt;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getBalance_money_attr() {
                return balance_money_attr;
            }

            public void setBalance_money_attr(String balance_money_attr) {
                this.balance_money_attr = balance_money_attr;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getMoney_attr() {
                return money_attr;
            }

            public void setMoney_attr(String money_attr) {
                this.money_attr = money_attr;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }

        /**
         * One month's total. date is formatted into the map key, and money and money_attr fill the
         * month fields of matching rows.
         */
        public static class StatisticBean implements Serializable {

            private String date;
            private String money;
            private String money_attr;

            public String getMoney_attr() {
                return money_attr;
            }

            public void setMoney_attr(String money_attr) {
                this.money_attr = money_attr;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
