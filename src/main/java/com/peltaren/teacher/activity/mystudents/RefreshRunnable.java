/*
 * Delayed task posted from StudentListActivity.onRestart; running it calls refreshAfterRestart,
 * which refreshes every tab unless the activity was destroyed meanwhile.
 */
package com.peltaren.teacher.activity.mystudents;

/**
 * 刷新
 */
final class RefreshRunnable implements Runnable {

    private final StudentListActivity activity;

    private RefreshRunnable(StudentListActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(StudentListActivity activity) {
        return new RefreshRunnable(activity);
    }

    @Override
    public void run() {
        StudentListActivity.refreshAfterRestart(activity);
    }
}
