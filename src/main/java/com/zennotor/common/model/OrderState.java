/*
 * Enumerates order states with numeric ids and display names, converts ids back with getEnum,
 * compares states against ints or strings, and answers two yes/no rules over the ids.
 */
package com.zennotor.common.model;

import com.hq.hqlib.util.PathBuilder;

public enum OrderState {
    unpaid(1, "待支付"),
    inProgress(2, "进行中"),
    done(3, "已完成"),
    abort(4, "已退课"),
    cancel(5, "已取消");
    public final int stateID;
    public final String stateName;
    /**
     * Mutable and shared: each constant is a single instance, so a value set here is seen by every
     * holder of that state.
     */
    public String extraInfo = "";


    OrderState(final int stateID, final String stateName) {
        this.stateID = stateID;
        this.stateName = stateName;
    }

    /**
     * Unknown ids fall through to unpaid, the same as 1; for example 0 or 9 give unpaid.
     */
    public static OrderState getEnum(final int stateID) {
        OrderState state;
        switch (stateID) {
            case 2:
                state = inProgress;
                break;
            case 3:
                state = done;
                break;
            case 4:
                state = abort;
                break;
            case 5:
                state = cancel;
                break;
            case 1:
            default:
                state = unpaid;
                break;
        }
        return state;
    }

    public boolean equals(int i) {
        return this.stateID == i;
    }

    public boolean equals(String str) {
        // The string is parsed with -1 as the fallback argument before comparing ids, and no state
        // has id -1.
        return equals(PathBuilder.parseInt(str, -1));
    }

    public boolean equals(OrderState state) {
        return super.equals(state);
    }

    /**
     * Only unpaid (1) and inProgress (2) count as active.
     */
    public boolean isActive() {
        boolean active;
        switch (this.stateID) {
            case 1:
            case 2:
                active = true;
                break;
            case 3:
            case 4:
            case 5:
            default:
                active = false;
                break;
        }
        return active;
    }

    /**
     * True for ids 2, 3 and 4; unpaid and cancel give false.
     */
    public boolean accessContactOther() {
        boolean access;
        switch (this.stateID) {
            case 2:
            case 3:
            case 4:
                access = true;
                break;
            case 1:
            default:
                access = false;
                break;
        }
        return access;
    }

    @Override
    public String toString() {
        return stateName;
    }
}
