/*
 * Checks the instance and static isSuccess and isExistUser on answers parsed with Gson: 60001 is a
 * success without an existing user, and 40001 is no success.
 */
package com.peltaren.teacher.task.teacher.checkphone;

import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Both a known (200) and an unknown phone (60001) count as success; anything else does not. */
public class CheckPhoneResultTest {

    private static CheckPhoneResult parse(String json) {
        return new Gson().fromJson(json, CheckPhoneResult.class);
    }

    @Test
    public void successCoversOldAndNewUsers() {
        assertTrue(parse("{\"state\":200}").isSuccess());
        assertTrue(parse("{\"state\":200}").isExistUser());
        assertTrue(CheckPhoneResult.isSuccess(parse("{\"state\":60001,\"message\":\"new\"}")));
        assertFalse(parse("{\"state\":60001}").isExistUser());
        assertFalse(parse("{\"state\":40001}").isSuccess());
        // The static form takes null and answers false instead of throwing.
        assertFalse(CheckPhoneResult.isSuccess(null));
    }
}
