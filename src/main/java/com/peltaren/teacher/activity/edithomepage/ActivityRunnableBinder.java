/*
 * Wraps an EditHomePageActivity in a Runnable whose run calls setupUpdateListRemoveNullListener on
 * it, so that call can be passed to any API that takes a Runnable.
 */
package com.peltaren.teacher.activity.edithomepage;

final class ActivityRunnableBinder implements Runnable {
    private final EditHomePageActivity activity;

    private ActivityRunnableBinder(EditHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setupUpdateListRemoveNullListener();
    }

    public static Runnable create(EditHomePageActivity activity) {
        return new ActivityRunnableBinder(activity);
    }
}
