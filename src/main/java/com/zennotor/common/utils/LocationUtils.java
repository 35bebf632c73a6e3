/*
 * Holds one shared location client and the option values fed to it. init must run with a context
 * first. getClient re-runs init with the stored context when the client is null. applyOptions
 * copies every field into one reused option object and hands it to the client, so field changes
 * take effect only on the next applyOptions.
 */
package com.zennotor.common.utils;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationUtils {
    private static Context context;
    private static LocationClient client;
    /**
     * Public, and read only inside applyOptions.
     */
    public static boolean simulateGps = false;
    private static boolean ignoreCacheException = false;
    private static boolean ignoreKillProcess = false;
    private static boolean needPoiList = true;
    private static boolean needLocationDescribe = true;
    private static boolean locationNotify = true;
    private static boolean openGps = true;
    private static boolean needAddress = true;
    private static int scanSpan = 1000;
    private static String coorType = "bd09ll";
    private static LocationClientOption.LocationMode locationMode =
            LocationClientOption.LocationMode.Hight_Accuracy;
    private static LocationClientOption locationOption = new LocationClientOption();

    public static void init(Context context) {
        LocationUtils.context = context;
        client = new LocationClient(LocationUtils.context);
    }

    public static LocationClient getClient() {
        if (client == null) {
            init(context);
        }
        return client;
    }

    /**
     * client must already exist, because this method uses it directly rather than through
     * getClient. Caching is disabled and the timeout set to 10000 whatever the fields hold.
     */
    public static void applyOptions() {
        locationOption.setLocationMode(locationMode);
        locationOption.setCoorType(coorType);
        locationOption.setScanSpan(scanSpan);
        locationOption.setIsNeedAddress(needAddress);
        locationOption.setOpenGps(openGps);
        locationOption.setLocationNotify(locationNotify);
        locationOption.setIsNeedLocationDescribe(needLocationDescribe);
        locationOption.setIsNeedLocationPoiList(needPoiList);
        locationOption.setIgnoreKillProcess(ignoreKillProcess);
        locationOption.SetIgnoreCacheException(ignoreCacheException);
        locationOption.setEnableSimulateGps(simulateGps);
        locationOption.disableCache(true);
        locationOption.setTimeOut(10000);
        client.setLocOption(locationOption);

    }
}
