/*
 * Single no-argument callback for a kicked-out event.
 */
package com.zennotor.common.chat;

public interface KickedOutListener {
    void onKickedOut();
}
