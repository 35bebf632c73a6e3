/*
 * Turns a status code and the two sides' identities into one of eight adjust states, choosing the
 * SELF or OPPOSITE form of each.
 */
package com.zennotor.common.utils.activityhelper.changelessondetail;

import com.zennotor.common.model.e.Identity;

public enum LessonAdjustStatus {
    OPPOSITE_PENDING,
    OPPOSITE_AGREE,
    OPPOSITE_REJECT_PERSON,
    OPPOSITE_REJECT_SYSTEM,
    SELF_PENDING,
    SELF_AGREE,
    SELF_REJECT_PERSON,
    SELF_REJECT_SYSTEM;

    public static LessonAdjustStatus resolve(Identity self, Identity opposite, String status) {
        // The comparison uses ==, so isSelf holds only when both arguments are the same reference.
        boolean isSelf = (self == opposite);
        switch (status) {
            case "1":
                return isSelf ? SELF_PENDING : OPPOSITE_PENDING;
            case "2":
                return isSelf ? SELF_AGREE : OPPOSITE_AGREE;
            case "3":
                return isSelf ? SELF_REJECT_PERSON : OPPOSITE_REJECT_PERSON;
            case "4":
                return isSelf ? SELF_REJECT_SYSTEM : OPPOSITE_REJECT_SYSTEM;
            default:
                // Any other code, such as "5", gives SELF_PENDING; a null status throws
                // NullPointerException, because this is a switch on a String.
                return SELF_PENDING;
        }
    }
}
