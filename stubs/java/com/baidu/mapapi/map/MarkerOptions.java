/* Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry): MarkerOptions, a
 * marker; only its icon is kept, as the map draws no points. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
