/*
 * Three getters expose the parsed values as strings; each one is null when the answer omits its
 * key.
 */
package com.peltaren.teacher.task.teacher.register;

import com.hq.hqlib.types.HttpResult;

/**
 * Answer of registering with a phone and SMS code: the new account's uid, session and phone, at
 * the top level like the login answer.
 */
public class RegisterResult extends HttpResult {

    /**
     * These field names must match the answer's keys.
     */
    private String sessionid;
    private String uid;
    private String phone;

    public String getSessionid() {
        return sessionid;
    }

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }
}
