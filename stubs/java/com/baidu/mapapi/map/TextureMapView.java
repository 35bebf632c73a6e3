/* Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry): TextureMapView, the
 * map view: its first child is the map surface. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TextureMapView extends FrameLayout {
    private final BaiduMap map;

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView surface = new TextView(context);
        surface.setGravity(Gravity.CENTER);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new BaiduMap(surface);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Does nothing, while Baidu's map view shows or hides its zoom buttons.
     */
    public void showZoomControls(boolean show) {
    }
}
