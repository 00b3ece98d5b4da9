/*
 * Draws a walking path through the base class helpers: the path's line in WALK_COLOR, or a
 * straight start-to-end line when the path has fewer than two points, then the start and end
 * markers.
 */
package frame.jianting.com.carrefour.usage.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

/**
 * A walking route on the map: the path's line with start and end markers.
 */
public class WalkRouteOverlay extends RouteOverlay {

    private static final int WALK_COLOR = 0xFF6DB74D;

    private final WalkPath walkPath;

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, start, end);
        this.walkPath = path;
    }

    @Override
    public void addToMap() {
        addPath(walkPath.getPolyline(), WALK_COLOR);
        addStartMarker();
        // Added last, so the end marker opens its info window after the line and the start marker
        // are on the map.
        addEndMarker();
    }
}
