/* Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry): LocationClient; hands
 * on to Android's LocationManager: start() reports the last known location (or the next one) to the
 * listeners on the main thread, or TypeCriteriaException when no provider is enabled or allowed. */
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationListener updates;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * The option is ignored here, so scan span, coordinate type and address settings have no
     * effect, unlike the Baidu SDK.
     */
    public void setLocOption(LocationClientOption option) {
    }

    @SuppressLint("MissingPermission")
    public void start() {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            if (manager.getProviders(true).isEmpty()) {
                post(new BDLocation(BDLocation.TypeCriteriaException, null, null));
                return;
            }
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    deliver(last);
                    return;
                }
            }
            updates = new LocationListener() {
                public void onLocationChanged(Location location) {
                    // Updates stop after the first fix, so one start() yields at most one
                    // location. The Baidu SDK keeps reporting at the option's scan span when that
                    // is at least 1000 ms.
                    manager.removeUpdates(this);
                    deliver(location);
                }

                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                public void onProviderEnabled(String provider) {
                }

                public void onProviderDisabled(String provider) {
                }
            };
            for (String provider : manager.getProviders(true)) {
                manager.requestLocationUpdates(provider, 1000, 0, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            post(new BDLocation(BDLocation.TypeCriteriaException, null, null));
        }
    }

    public void stop() {
        if (updates != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
            updates = null;
        }
    }

    private void deliver(Location location) {
        android.location.Address address = null;
        try {
            List<android.location.Address> found = Geocoder.isPresent()
                    ? new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1) : null;
            address = found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception e) {
            address = null;
        }
        post(new BDLocation(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation, location, address));
    }

    private void post(final BDLocation location) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
