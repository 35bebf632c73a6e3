/*
 * Computes the great-circle distance in kilometres between two addresses by the spherical law of
 * cosines, with a 6371 km radius.
 */
package com.zennotor.common.utils;

import com.baidu.mapapi.model.LatLng;
import com.zennotor.common.model.Address;

public class GeoUtils {
    public static double distanceKm(Address address1, Address address2) {
        LatLng point1 = new LatLng(address1.getLatitude(), address1.getLongitude());
        LatLng point2 = new LatLng(address2.getLatitude(), address2.getLongitude());
        double radLat1 = point1.latitude * (Math.PI / 180.0);
        double radLat2 = point2.latitude * (Math.PI / 180.0);
        double radLng1 = point1.longitude * (Math.PI / 180.0);
        double radLng2 = point2.longitude * (Math.PI / 180.0);
        double a =
                Math.sin(radLat1) * Math.sin(radLat2) +
                        Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radLng2 - radLng1);
        // Rounding can push a slightly above 1 for equal points, which would make acos return NaN;
        // two points one degree of latitude apart give about 111.2 km.
        return Math.acos(Math.min(1.0, a)) * 6371;
    }
}
