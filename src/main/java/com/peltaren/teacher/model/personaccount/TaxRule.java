/*
 * Works out a tax amount from a threshold and a list of brackets, and produces display labels for
 * each bracket. All of these values arrive as strings and are parsed when they are used.
 * getTaxValue scales the income by 100 into the units of the threshold and bracket bounds. It
 * subtracts the threshold, taxes the remainder with the first bracket whose range holds it, and
 * scales the result back down. Both TaxRule and its brackets are Parcelable, and the outer class
 * writes the bracket list after the threshold.
 */
package com.peltaren.teacher.model.personaccount;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.utils.DisplayFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 税收规则
 */

public class TaxRule implements Parcelable {

    /**
     * The threshold and the bracket bounds are in units of one hundredth of the display amount.
     * getTaxValue multiplies income by 100 to match them, and getTaxNoticeText divides bounds by
     * 100 to show them.
     */
    private String taxThreshold;
    private List<TaxRuleListBean> taxRuleListBeanList;


    /**
     * 获取个税
     *
     * @param totalIncome 收入
     * @return 个税
     */
    public String getTaxValue(int totalIncome) {
        // Example: totalIncome 8000 becomes 800000 here. With threshold "500000" the taxable part
        // is 300000. A bracket with min "150000", max "450000", rate "0.1" and quick deduction
        // "10500" gives 30000 - 10500 = 19500, and the method returns "195.0".
        int income = totalIncome * 100;
        int threshold = DisplayFormatUtils.toIntOrZero(taxThreshold);
        // Income below the threshold skips the loop and gets "0". Income exactly at the threshold
        // gives beforeCut 0, which fails the strict > min test even for a bracket with min 0, so
        // it also gets "0".
        if (income >= threshold) {
            for (TaxRuleListBean taxRuleBean : taxRuleListBeanList) {
                double max = DisplayFormatUtils.parseDoubleSafe(taxRuleBean.getMaxValue());
                double min = DisplayFormatUtils.parseDoubleSafe(taxRuleBean.getMinValue());
                double rate = DisplayFormatUtils.parseDoubleSafe(taxRuleBean.getTaxRate());
                double avoid = DisplayFormatUtils.parseDoubleSafe(taxRuleBean.getRapidCalculateMoney());
                int beforeCut = income - threshold;
                // Lower bound is exclusive and upper bound inclusive, so a value equal to a
                // boundary belongs to the lower bracket. A max of 0 with a positive min marks an
                // open-ended top bracket. Only the first match counts, so list order matters only
                // if ranges overlap.
                if (beforeCut > min && (beforeCut <= max || (max == 0 && min > 0))) {
                    double middleValue = beforeCut * rate - avoid;
                    // String.valueOf on a double always includes a decimal part, for example
                    // "195.0", while the no-match result is the bare "0".
                    return String.valueOf(middleValue / 100);
                }
            }
        }
        return "0";
    }


    public String getTaxThreshold() {
        return taxThreshold;
    }

    public void setTaxThreshold(String taxThreshold) {
        this.taxThreshold = taxThreshold;
    }

    public List<TaxRuleListBean> getTaxRuleListBeanList() {
        return taxRuleListBeanList;
    }

    public void setTaxRuleListBeanList(List<TaxRuleListBean> taxRuleListBeanList) {
        this.taxRuleListBeanList = taxRuleListBeanList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.taxThreshold);
        dest.writeList(this.taxRuleListBeanList);
    }

    public TaxRule() {
    }

    protected TaxRule(Parcel in) {
        this.taxThreshold = in.readString();
        this.taxRuleListBeanList = new ArrayList<TaxRuleListBean>();
        // readList needs an existing list to fill, so a fresh ArrayList is made first. The class
        // loader lets the reader find TaxRuleListBean for each entry.
        in.readList(this.taxRuleListBeanList, TaxRuleListBean.class.getClassLoader());
    }

    public static final Creator<TaxRule> CREATOR = new Creator<TaxRule>() {
        @Override
        public TaxRule createFromParcel(Parcel source) {
            return new TaxRule(source);
        }

        @Override
        public TaxRule[] newArray(int size) {
            return new TaxRule[size];
        }
    };

    /**
     * 税收规则
     */

    public static class TaxRuleListBean implements Parcelable {

        /**
         * All four values are strings. Bounds are in hundredths, rate is a fraction (0.1 for 10%)
         * and rapidCalculateMoney is the amount subtracted after applying the rate.
         */
        private String minValue;
        private String maxValue;
        private String taxRate;
        private String rapidCalculateMoney;


        public String getTaxNoticeText() {
            // The local ints shadow the string fields of the same names. The divisions by 100
            // below are integer divisions, so 150050 shows as 1500.
            int minValue = DisplayFormatUtils.toIntOrZero(this.minValue);
            int maxValue = DisplayFormatUtils.toIntOrZero(this.maxValue);
            // A min of 0 is checked first, so a bracket with both bounds 0 shows "不超过0元的".
            // Example: min 150000, max 450000 falls to the last branch and gives
            // "超过1500元至4500元的部分".
            if (minValue == 0) {
                return "不超过" + maxValue / 100 + "元的";
            } else if (maxValue == 0) {
                return "超过" + minValue / 100 + "元的部分";
            } else {
                return "超过" + minValue / 100 + "元至" + maxValue / 100 + "元的部分";
            }
        }

        public String getTaxRateText() {
            // The cast truncates any fraction of a percent, so a rate of 0.125 shows as "12%".
            return String.valueOf((int) (DisplayFormatUtils.parseDoubleSafe(taxRate) * 100)) + "%";
        }

        public String getMinValue() {
            return minValue;
        }

        public void setMinValue(String minValue) {
            this.minValue = minValue;
        }

        public String getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(String maxValue) {
            this.maxValue = maxValue;
        }

        public String getTaxRate() {
            return taxRate;
        }

        public void setTaxRate(String taxRate) {
            this.taxRate = taxRate;
        }

        public String getRapidCalculateMoney() {
            return rapidCalculateMoney;
        }

        public void setRapidCalculateMoney(String rapidCalculateMoney) {
            this.rapidCalculateMoney = rapidCalculateMoney;
        }

        public TaxRuleListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order must match the Parcel constructor below.
            dest.writeString(this.minValue);
            dest.writeString(this.maxValue);
            dest.writeString(this.taxRate);
            dest.writeString(this.rapidCalculateMoney);
        }

        protected TaxRuleListBean(Parcel in) {
            this.minValue = in.readString();
            this.maxValue = in.readString();
            this.taxRate = in.readString();
            this.rapidCalculateMoney = in.readString();
        }

        public static final Parcelable.Creator<TaxRuleListBean> CREATOR = new Parcelable.Creator<TaxRuleListBean>() {
            @Override
            public TaxRuleListBean createFromParcel(Parcel source) {
                return new TaxRuleListBean(source);
            }

            @Override
            public TaxRuleListBean[] newArray(int size) {
                return new TaxRuleListBean[size];
            }
        };
    }

}
