/* Stand-in for Umeng (com.umeng, not served by any registry; nothing is sent): UMShareAPI. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * This does nothing here, while Umeng passes the result to the pending share callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
