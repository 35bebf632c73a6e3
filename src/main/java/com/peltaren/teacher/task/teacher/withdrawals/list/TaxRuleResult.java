/*
 * Holds the tax rule returned by the withdrawal tax-rule endpoint and turns it into the app's
 * TaxRule model. The raw response is a threshold plus a list of bracket rows, all as strings. The
 * result can be parcelled: HttpResult fields are written first, then the whole DataBean as one
 * Serializable, and the Parcel constructor reads them back in that order.
 */
package com.peltaren.teacher.task.teacher.withdrawals.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.personaccount.TaxRule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaxRuleResult extends HttpResult implements Parcelable {
    private DataBean data;

    /**
     * Builds a new TaxRule on each call, copying the threshold and mapping each rule row to a
     * TaxRuleListBean in the same order as the response.
     */
    public TaxRule getTaxRuleInfo() {
        // Stays null when no data arrived, so callers must handle a null TaxRule.
        TaxRule taxRule = null;
        if (null != data) {
            taxRule = new TaxRule();
            taxRule.setTaxThreshold(data.getTax_threshold());

            List<TaxRule.TaxRuleListBean> taxRuleList = new ArrayList<TaxRule.TaxRuleListBean>();
            // Expects the rule list to be present whenever data is, since it is iterated without a
            // check. An empty list gives a TaxRule with an empty bracket list.
            for (DataBean.RuleBean tr : data.getRule()) {
                TaxRule.TaxRuleListBean bean = new TaxRule.TaxRuleListBean();
                // Each field is copied only when non-null, so a missing min, max, rate or fee
                // leaves that bean field at whatever TaxRuleListBean starts with. Every row still
                // adds one bean.
                if (null != tr.getMax()) {
                    bean.setMaxValue(tr.getMax());
                }
                if (null != tr.getMin()) {
                    bean.setMinValue(tr.getMin());
                }
                if (null != tr.getRapid_calculate_fee()) {
                    bean.setRapidCalculateMoney(tr.getRapid_calculate_fee());
                }
                if (null != tr.getRate()) {
                    bean.setTaxRate(tr.getRate());
                }
                taxRuleList.add(bean);
            }
            taxRule.setTaxRuleListBeanList(taxRuleList);
        }
        return taxRule;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Raw response body. It is Serializable so it can be written into a Parcel as a single object.
     */
    public static class DataBean implements Serializable {
        private String tax_threshold;
        private List<RuleBean> rule;

        public String getTax_threshold() {
            return tax_threshold;
        }

        public void setTax_threshold(String tax_threshold) {
            this.tax_threshold = tax_threshold;
        }

        public List<RuleBean> getRule() {
            return rule;
        }

        public void setRule(List<RuleBean> rule) {
            this.rule = rule;
        }

        /**
         * One bracket row. Bounds, rate and quick-calculation fee are kept as unparsed strings.
         */
        public static class RuleBean implements Serializable {
            private String min;
            private String max;
            private String rate;
            private String rapid_calculate_fee;

            public String getMin() {
                return min;
            }

            public void setMin(String min) {
                this.min = min;
            }

            public String getMax() {
                return max;
            }

            public void setMax(String max) {
                this.max = max;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public String getRapid_calculate_fee() {
                return rapid_calculate_fee;
            }

            public void setRapid_calculate_fee(String rapid_calculate_fee) {
                this.rapid_calculate_fee = rapid_calculate_fee;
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
        // Written after the parent's fields. The Parcel constructor must read in this same order.
        dest.writeSerializable(this.data);
    }

    public TaxRuleResult() {
    }

    protected TaxRuleResult(Parcel in) {
        super(in);
        // Reads the parent's fields first through super(in), matching writeToParcel.
        this.data = (DataBean) in.readSerializable();
    }

    public static final Creator<TaxRuleResult> CREATOR = new Creator<TaxRuleResult>() {
        @Override
        public TaxRuleResult createFromParcel(Parcel source) {
            return new TaxRuleResult(source);
        }

        @Override
        public TaxRuleResult[] newArray(int size) {
            return new TaxRuleResult[size];
        }
    };
}
