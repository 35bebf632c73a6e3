/*
 * Process-wide static holder for chat settings: the current user role and the listeners chat code
 * calls back into. Each value starts as null and stays until it is replaced.
 */
package com.zennotor.common.chat;

import android.view.View;

public class ChatConfig{
    private static UserRole userRole;
    private static View.OnClickListener clickListener;
    public static ChatListener chatListener;

    /**
     * Roles a chat user can hold; the current one is stored in userRole.
     */
    public enum UserRole{
        Student,
        Teacher
    }

    public static UserRole getUserRole() {
        return userRole;
    }

    public static void setUserRole(UserRole role) {
        userRole = role;
    }

    public static ChatListener getChatListener() {
        return chatListener;
    }

    /**
     * Stores the listener that getChatListener returns; the field is also public.
     */
    public static void setOnChatClickListener(ChatListener listener) {
        chatListener =  listener;
    }

    public static void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
