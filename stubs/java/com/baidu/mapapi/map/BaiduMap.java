/* Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry): BaiduMap, the map of
 * a TextureMapView: no tiles are drawn; it shows the last marker's icon and the centre in text. */
package com.baidu.mapapi.map;

import android.widget.TextView;

public class BaiduMap {
    private final TextView surface;

    BaiduMap(TextView surface) {
        this.surface = surface;
    }

    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions) {
            MarkerOptions marker = (MarkerOptions) options;
            surface.setCompoundDrawablesWithIntrinsicBounds(0, marker.icon == null ? 0 : marker.icon.resourceId, 0, 0);
        }
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.status.target != null) {
            surface.setText(update.status.target.latitude + ", " + update.status.target.longitude);
        }
    }
}
