/* Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry): BDLocation, one
 * location: taken from an Android Location, with the address from Android's Geocoder when it has one. */
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final android.location.Location location;
    private final android.location.Address address;

    BDLocation(int locType, android.location.Location location, android.location.Address address) {
        this.locType = locType;
        this.location = location;
        this.address = address;
    }

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return location == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(location.getTime()));
    }

    public double getLatitude() {
        // Android's raw coordinates, with no conversion to the coordinate type set in
        // LocationClientOption, which the Baidu SDK applies.
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    public float getRadius() {
        return location == null ? 0 : location.getAccuracy();
    }

    public float getSpeed() {
        return location == null ? 0 : location.getSpeed() * 3.6f;
    }

    public int getSatelliteNumber() {
        // Always 0 here, whereas the Baidu SDK reports the satellites used for a GPS fix.
        return 0;
    }

    public double getAltitude() {
        return location == null ? 0 : location.getAltitude();
    }

    public float getDirection() {
        return location == null ? 0 : location.getBearing();
    }

    public int getOperators() {
        return 0;
    }

    public String getProvince() {
        return address == null ? null : address.getAdminArea();
    }

    public String getCity() {
        return address == null ? null : address.getLocality();
    }

    public String getDistrict() {
        return address == null ? null : address.getSubLocality();
    }

    public String getAddrStr() {
        return address == null ? null : address.getAddressLine(0);
    }

    public Address getAddress() {
        return new Address(getAddrStr());
    }

    public String getLocationDescribe() {
        return address == null ? null : address.getFeatureName();
    }

    public List<Poi> getPoiList() {
        return null;
    }
}
