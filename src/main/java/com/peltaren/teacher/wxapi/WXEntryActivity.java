/*
 * All behaviour is inherited from the Umeng WXCallbackActivity superclass.
 */
package com.peltaren.teacher.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
