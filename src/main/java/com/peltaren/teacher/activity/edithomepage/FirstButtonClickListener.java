/*
 * Stateless handler for a ConfirmDialog's first button, shared as a single instance; a click calls
 * EditHomePageActivity.access$6400(), which takes no activity argument.
 */
package com.peltaren.teacher.activity.edithomepage;

import com.zennotor.common.widget.ConfirmDialog;

final class FirstButtonClickListener implements ConfirmDialog.OnFirstButtonClickListener {
    private static final FirstButtonClickListener INSTANCE = new FirstButtonClickListener();

    private FirstButtonClickListener() {
    }

    public static ConfirmDialog.OnFirstButtonClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onFirstClick() {
        EditHomePageActivity.access$6400();
    }
}
