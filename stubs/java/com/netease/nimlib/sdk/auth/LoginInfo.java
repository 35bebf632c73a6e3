/* Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served by any registry; no IM server is
 * reached): LoginInfo, an account
 * and its token. */
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    /**
     * The account and token are dropped here, while the SDK's LoginInfo keeps them.
     */
    public LoginInfo(String account, String token) {
    }
}
