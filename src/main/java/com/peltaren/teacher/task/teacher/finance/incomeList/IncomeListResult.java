/*
 * Turns the income-list response body into a flat list of IncomeDetailModel rows for the shared
 * list screen. The parsed body sits in data. convert first has getMonthModels index the monthly
 * statistic entries by their formatted date. It then walks the record list and looks up each
 * record's month by formatting created_at the same way, so each row carries the overall total, its
 * month's total and its own amount and source text. The DataBean tree is Serializable, so the
 * whole result can travel in a Parcel after the base class's own fields.
 */
package com.peltaren.teacher.task.teacher.finance.incomeList;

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

public class IncomeListResult extends BaseListResult {


    /**
     * Parsed response body, shared by convert and getMonthModels. When it is null, convert returns
     * an empty list and getMonthModels an empty map.
     */
    private DataBean data;


    @Override
    public Object convert() {
        // Created up front and returned even when data is null, so the caller gets an empty list
        // rather than null.
        List<IncomeDetailModel> all = new ArrayList<>();

        // Built once before the loop, so each record's month lookup is a single map get instead of
        // a scan of the statistic list.
        HashMap<String, MonthMoneyModel> monthModelMap = getMonthModels();
        List<DataBean.ListBean> detailModels;
        if (data != null) {
            detailModels = data.getList();
            for (DataBean.ListBean singleBean : detailModels) {
                // Records that are null or lack created_at are dropped, because created_at is the
                // key into the month map. For example, three records where one has no created_at
                // yield two rows.
                if (singleBean == null || singleBean.getCreated_at() == null) {
                    continue;
                }
                // Both sides go through DateUtils.formatDate, so a record's created_at and a
                // statistic's date meet on the same string key. A record whose key has no
                // statistic entry gets null here, and its month fields stay unset.
                MonthMoneyModel monthModel = monthModelMap.get(
                                                                      DateUtils.formatDate(singleBean.getCreated_at()));

                IncomeDetailModel model = new IncomeDetailModel();
                // The overall total and its attribute come from the body, not from the record, so
                // every row in the page repeats the same two values.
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
                // Each copy is guarded, so a field missing from the JSON leaves the model's
                // default rather than writing null into it.
                if (singleBean.getMoney() != null) {
                    model.setMoney(singleBean.getMoney());
                }
                if (singleBean.getMoney_attr() != null) {
                    model.setMoneyAttr(singleBean.getMoney_attr());
                }
                if (singleBean.getSource_txt() != null) {
                    model.setSourceText(singleBean.getSource_txt());
                }
                // Rows keep the order of the response list, minus the skipped records.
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
        // Keys are formatted dates. If two statistic entries format to the same key, HashMap.put
        // keeps the later one: entries A then B for one month leave only B's totals.
        HashMap<String, MonthMoneyModel> map = new HashMap<>();
        if (data != null && data.getStatistic() != null) {
            List<DataBean.StatisticBean> statisticBeens = data.getStatistic();
            for (DataBean.StatisticBean singleStatisticBean : statisticBeens) {
                // Fields missing from an entry leave the model's defaults, but the model is still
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

    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so no special content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class's fields go first and data last. The Parcel constructor below reads in
        // the same order, so the two must change together.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.data);
    }

    public IncomeListResult() {
    }

    protected IncomeListResult(Parcel in) {
        super(in);
        // The cast back to DataBean works because writeToParcel wrote this same object with
        // writeSerializable at this position.
        this.data = (DataBean) in.readSerializable();
    }

    /**
     * Android rebuilds instances from a Parcel through this static field; it must be public and
     * named CREATOR.
     */
    public static final Parcelable.Creator<IncomeListResult> CREATOR = new Parcelable.Creator<IncomeListResult>() {
        @Override
        public IncomeListResult createFromParcel(Parcel source) {
            return new IncomeListResult(source);
        }

        @Override
        public IncomeListResult[] newArray(int size) {
            return new IncomeListResult[size];
        }
    };

    /**
     * Mirrors the response body. list holds the individual income records and statistic the
     * per-month totals. total_money and money_attr are copied onto every row by convert.
     */
    public static class DataBean implements Serializable {

        private String total;
        private String total_money;
        private String money_attr;
        private List<StatisticBean> statistic;
        private List<ListBean> list;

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

        public List<StatisticBean> getStatistic() {
            return statistic;
        }

        public void setStatistic(List<StatisticBean> statistic) {
            this.statistic = statistic;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One income record. created_at both orders nothing and links the record to a statistic
         * entry through DateUtils.formatDate.
         */
        public static class ListBean implements Serializable {

            private String money;
            private String money_attr;
            private String source_txt;
            private String created_at;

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

            public String getSource_txt() {
                return source_txt;
            }

            public void setSource_txt(String source_txt) {
                this.source_txt = source_txt;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }

        /**
         * One month's total. date becomes the map key after formatting, and money and money_attr
         * become the month values on every matching row.
         */
        public static class StatisticBean implements Serializable {

            private String date;
            private String money;
            private String money_attr;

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

            public String getMoney_attr() {
                return money_attr;
            }

            public void setMoney_attr(String money_attr) {
                this.money_attr = money_attr;
            }
        }
    }
}
