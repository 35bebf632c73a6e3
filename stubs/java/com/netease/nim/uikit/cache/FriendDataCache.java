/* Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served by any registry): FriendDataCache
 * (no friends). */
package com.netease.nim.uikit.cache;

public class FriendDataCache {
    private static final FriendDataCache INSTANCE = new FriendDataCache();

    public static FriendDataCache getInstance() {
        return INSTANCE;
    }

    public int getMyFriendCounts() {
        return 0;
    }
}
