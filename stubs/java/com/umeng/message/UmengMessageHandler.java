/* Stand-in for Umeng (com.umeng, not served by any registry; nothing is sent): UmengMessageHandler,
 * told of push messages (none come). */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
