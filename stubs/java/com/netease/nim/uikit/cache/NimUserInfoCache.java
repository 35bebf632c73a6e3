/* Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served by any registry): NimUserInfoCache
 * (no user is known; a user's display name is the account). */
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class NimUserInfoCache {
    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    public NimUserInfo getUserInfo(String account) {
        return null;
    }

    /**
     * Never calls back here; UIKit fetches the user remotely, then calls it.
     */
    public void getUserInfoFromRemote(String account, Object callback) {
    }

    public List<NimUserInfo> getAllUsersOfMyFriend() {
        return new ArrayList<>();
    }

    public String getUserDisplayName(String account) {
        return account;
    }
}
