/* Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served by any registry; no IM server is
 * reached): AVChatAttachment, the
 * attachment of an audio/video call message. */
package com.netease.nimlib.sdk.avchat.model;

public class AVChatAttachment {
}
