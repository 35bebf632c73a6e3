/*
 * Sends the teacher's bank, card and sub-branch to the withdrawal endpoint that updates how
 * payouts are made. Values are taken from a Parameter holder when the task is built, and addParam
 * later turns them into request parameters.
 */
package com.peltaren.teacher.task.teacher.withdrawals.list;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class ChangeWithdrawInfoTask extends ApiRequest<ChangeWithdrawInfoResult> {
    private String card;
    private String bank;
    private String subBranch;

    /**
     * The three values are copied out of param here, so changing the Parameter object after
     * construction has no effect on the request. A null param throws NullPointerException.
     */
    public ChangeWithdrawInfoTask(Context context, TaskCallback<ChangeWithdrawInfoResult> taskCallback, Parameter param) {
        super(context, taskCallback, ChangeWithdrawInfoResult.class);
        this.bank = param.bank;
        this.card = param.card;
        this.subBranch = param.subBranch;
    }

    @Override
    protected void addParam(List<RequestParam> param) {
        param.add(new RequestParam("bank", bank));
        param.add(new RequestParam("card", card));
        // The wire key is all lower case, unlike the field name.
        param.add(new RequestParam("subbranch", subBranch));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/withdrawal", "v1.2.0", "updateManner");
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {
        super.setHeader(header);
    }

    /**
     * Plain holder for the constructor input, and none of its fields are checked.
     */
    public static class Parameter {
        public String card;
        public String bank;
        public String subBranch;
    }
}
