/* Stand-in for Umeng (com.umeng, not served by any registry; nothing is sent): PushAgent; the
 * registration never completes, as there is no push service. */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void register(IUmengRegisterCallback callback) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void onAppStart() {
    }
}
