/*
 * Callback run when a user's avatar is tapped, given a context and the user id.
 */
package com.zennotor.common.chat;

import android.content.Context;

public interface AvatarClickListener {
    void onAvatarClick(Context context, String userId);
}
