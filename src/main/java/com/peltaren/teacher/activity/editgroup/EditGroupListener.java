/*
 * Callback the presenter uses to report a successful group edit, carrying the values that were
 * submitted.
 */
package com.peltaren.teacher.activity.editgroup;

public interface EditGroupListener {
    void onGroupEdited(String groupId, String name, String description);
}
