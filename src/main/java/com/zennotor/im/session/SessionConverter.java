/*
 * fromUnicorn ignores its message and build returns a new empty ChatMessage, so every converted
 * message is alike.
 */
package com.zennotor.im.session;

import com.qiyukf.unicorn.api.msg.UnicornMessage;

/**
 * Turns a Qiyu message into a ChatMessage (the Qiyu stand-in's messages carry nothing to copy).
 */
public class SessionConverter {

    public static SessionConverter fromUnicorn(UnicornMessage message) {
        return new SessionConverter();
    }

    public ChatMessage build() {
        return new ChatMessage();
    }
}
