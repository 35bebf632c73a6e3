/*
 * Checks location permission, then starts a location client whose one-shot listener stops the
 * client and turns the fix type into a result code for the LocationCallback. Each requestLocation
 * call builds its own client and listener, so two calls give two callbacks.
 */
package com.peltaren.teacher.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.zennotor.common.model.Address;

/**
 * Locates the device once. A fix is saved as the address model (PrefsCache) before the callback
 * gets RESULT_SUCCESS; no fix gives RESULT_FAILED, and a missing location permission
 * RESULT_PERMISSION_DENIED.
 */
public class LocationHelper {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILED = 1;
    public static final int RESULT_PERMISSION_DENIED = 2;

    private final Activity activity;
    private final LocationCallback callback;

    public LocationHelper(Activity activity, LocationCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void requestLocation() {
        // Permission counts as denied only when both fine and coarse are missing; either one alone
        // lets the request go on.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Reported later on the main thread, as a location result is, so callers can finish
            // setting up first.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onLocationResult(RESULT_PERMISSION_DENIED);
                }
            });
            return;
        }
        // The client gets the application context; the activity is still used to save the address.
        final LocationClient client = new LocationClient(activity.getApplicationContext());
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping and unregistering on the first answer makes the listener fire only once
                // per request.
                client.stop();
                client.unRegisterLocationListener(this);
                int type = location.getLocType();
                // Only GPS, network and cached fixes count; any other type gives RESULT_FAILED and
                // leaves the saved address untouched.
                if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                        || type == BDLocation.TypeCacheLocation) {
                    // The address string fills both the address and its summary.
                    Address address = new Address(location.getLatitude(), location.getLongitude(),
                            location.getAddrStr());
                    address.setSummary(location.getAddrStr());
                    // The address is saved before the callback, so a caller can read it from
                    // PrefsCache inside onLocationResult.
                    PrefsCache.saveAddressModel(activity, address);
                    callback.onLocationResult(RESULT_SUCCESS);
                } else {
                    callback.onLocationResult(RESULT_FAILED);
                }
            }
        });
        client.start();
    }

    public interface LocationCallback {
        void onLocationResult(int resultCode);
    }
}
