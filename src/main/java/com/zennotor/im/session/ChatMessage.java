package com.zennotor.im.session;

/**
 * A consult message handed to a ConsultListener.
 */
public class ChatMessage {
}
