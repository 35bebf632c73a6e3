/*
 * Holds a list of rules to adjust as an HttpResult and can be passed through a Parcel.
 * convertRuleToString formats the rule texts for display. The parcel constructor reads back
 * exactly what writeToParcel wrote, in the same order.
 */
package com.peltaren.teacher.task.teacher.incentive.rule.adjustlist;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hq.hqlib.types.HttpResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdjustListResult extends HttpResult {
    private List<Rule> list;

    /**
     * Filters the same way as the incentive-rule result, but two or more rules are numbered from 1
     * by their position after filtering: ["a", "", "b"] gives ["1.a", "2.b"]. A single rule gets
     * no number.
     */
    public ArrayList<String> convertRuleToString() {
        ArrayList<String> tmpList = new ArrayList<String>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String content = list.get(i).rule_text;
                if (!TextUtils.isEmpty(content)) {
                    tmpList.add(content);
                }
            }
        }
        ArrayList<String> rets = new ArrayList<String>();
        for (int i = 0; i < tmpList.size(); i++) {
            if(tmpList.size() == 1){
                rets.add(tmpList.get(i));
            }else{
                rets.add((i+1)+ "." + tmpList.get(i));
            }
        }
        return rets;
    }

    public List<Rule> getList() {
        return list;
    }

    public void setList(List<Rule> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The superclass data must be written first, because the parcel constructor calls
        // super(in) before it reads the list.
        dest.writeList(this.list);
    }

    public AdjustListResult() {
    }


    protected AdjustListResult(Parcel in) {
        super(in);
        // A fresh list is always allocated here, so list is non-null after unparceling, and Rule's
        // class loader is used to rebuild its Serializable elements.
        this.list = new ArrayList<Rule>();
        in.readList(this.list, Rule.class.getClassLoader());
    }

    public static final Parcelable.Creator<AdjustListResult> CREATOR = new Parcelable.Creator<AdjustListResult>() {
        public AdjustListResult createFromParcel(Parcel source) {
            return new AdjustListResult(source);
        }

        public AdjustListResult[] newArray(int size) {
            return new AdjustListResult[size];
        }
    };

    public static class Rule implements Serializable {
        public String rule_text;

    }
}
