/*
 * Treats a phone-check reply as successful for state 200 or 60001, and tells an existing user
 * (200) from a new one (60001).
 */
package com.peltaren.teacher.task.teacher.checkphone;

import com.hq.hqlib.types.HttpResult;

public class CheckPhoneResult extends HttpResult {
    public static final int NEW_USER = 60001;
    public static final int OLD_USER = 200;

    @Override
    public boolean isSuccess() {
        return getState()==OLD_USER || getState() == NEW_USER;
    }

    /**
     * Null-safe check: a null result gives false. Otherwise the call dispatches to the result's
     * own isSuccess, so a CheckPhoneResult accepts both codes.
     */
    public static boolean isSuccess(HttpResult result){
        if(result==null){
            return false;
        }
        return  result.isSuccess();
    }

    /**
     * Only 200 means the phone belongs to an existing account; 60001 still counts as success but
     * returns false here.
     */
    public boolean isExistUser() {
        return getState() == OLD_USER;
    }
}
