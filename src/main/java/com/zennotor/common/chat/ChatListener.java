/*
 * Hooks for starting a consultation or a chat with a user, each passing extra parameters as a
 * string map.
 */
package com.zennotor.common.chat;

import android.content.Context;

import java.util.Map;

public interface ChatListener {
    void onConsult(Context context, String userId,Map<String, String> param);
    void onChat(Context context, String userId,String realName,String avatar,Map<String, String> param);
}
