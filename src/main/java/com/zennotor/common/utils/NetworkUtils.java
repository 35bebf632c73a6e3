/*
 * Reports whether the device currently has a connected network by asking the ConnectivityManager
 * for its active network. The other methods and the nested NetworkChecker all delegate to
 * isNetworkAvailable, so they always give the same answer.
 */
package com.zennotor.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is still connecting gives false.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static class NetworkChecker {

        public static boolean isNetworkAvailable(Context context) {
            return NetworkUtils.isNetworkAvailable(context);
        }

        public static boolean isConnected(Context context) {
            return NetworkUtils.isNetworkAvailable(context);
        }
    }
}
