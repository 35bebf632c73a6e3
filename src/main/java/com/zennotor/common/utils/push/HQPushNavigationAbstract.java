/*
 * Maps a page-hint string from a push intent to an Activity class and starts that Activity.
 * Subclasses fill pagesMap in initPageMap. It runs from the base constructor before any subclass
 * field initializers, so it may rely only on pagesMap itself.
 */
package com.zennotor.common.utils.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * 根据targetPageHint 字符串前往目标页
 */

public abstract class HQPushNavigationAbstract {
    protected HashMap<String, Class<? extends Activity>> pagesMap = new HashMap<>();

    public HQPushNavigationAbstract() {
        initPageMap();
    }

    protected abstract void initPageMap();

    public void gotoTargetPageWithIfNeed(Context activity, Intent intent) {
        boolean isPushIntent = intent.getBooleanExtra("EXTRA_IS_PUSH_INTENT", false);
        if (isPushIntent) {
            String targetPageHint = intent.getStringExtra("EXTRA_PUSH_TARGET_PAGE_HINT");
            // An unmapped hint finds no page and is only logged. A found page receives every extra
            // of the incoming intent, including the push flag and the hint.
            Class<? extends Activity> targetPage = pagesMap.get(targetPageHint);
            if (targetPage != null) {
                Intent realIntent = new Intent(activity, targetPage);
                realIntent.putExtras(intent);
                activity.startActivity(realIntent);
            } else {
                PushLog.e("通过字符串"+intent.getStringExtra("EXTRA_PUSH_TARGET_PAGE_HINT")+"没有知道目标页面");
            }
        }
    }
}
