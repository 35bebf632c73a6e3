/* Stand-in for Umeng (com.umeng, not served by any registry; nothing is sent): WXCallbackActivity,
 * the screen WeChat answers to; it closes at once. */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
