/* Stand-in for Umeng (com.umeng, not served by any registry; nothing is sent): IUmengRegisterCallback. */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
