/*
 * Holds an incentive-rule reply as an HttpResult with a list of Rule entries and an alert text,
 * and turns the rules into display lines.
 */
package com.peltaren.teacher.task.teacher.incentive.rule;

import android.text.TextUtils;

import com.hq.hqlib.types.HttpResult;

import java.util.ArrayList;

public class IncentiveRuleResult extends HttpResult {

    private ArrayList<Rule> list;
    private String alert_view_rule;


    public void setList(ArrayList<Rule> list) {
        this.list = list;
    }

    public String getAlertRule() {
        return alert_view_rule;
    }

    public ArrayList<Rule> getRuleList() {
        return list;
    }

    /**
     * Entries whose rule_text is null or empty are dropped first. A single remaining rule is
     * returned as is, while two or more each get a "• " prefix: ["a", "", "b"] gives ["• a", "•
     * b"] and ["", "a"] gives ["a"]. A null list yields an empty result.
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
                rets.add("• " + tmpList.get(i));
            }
        }
        return rets;
    }


    public static class Rule {
        public String rule_text;

    }
}
