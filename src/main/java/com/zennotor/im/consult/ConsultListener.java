/*
 * Receives either a no-message signal or the latest consult message.
 */
package com.zennotor.im.consult;

import com.zennotor.im.session.ChatMessage;

public interface ConsultListener {
    void onNoMessage();

    void onMessage(ChatMessage consultMessage);
}
