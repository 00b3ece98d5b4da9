package frame.jianting.com.carrefour.usage.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;

/**
 * A riding route, or one segment of a route ridden in several segments: the path's line and the
 * markers the segment's type asks for. A segment that does not start the route starts at a drop-off
 * point, so it marks its start as a way point.
 */
public class RideRouteOverlay extends RouteOverlay {

    /** First segment of several: start marker. */
    public static final int TYPE_START = 0;
    /** Segment between two drop-off points: way point marker at its start. */
    public static final int TYPE_MIDDLE = 1;
    /** Last segment of several: way point marker at its start, end marker. */
    public static final int TYPE_END = 2;
    /** The whole route in one segment: start and end markers. */
    public static final int TYPE_START_END = 3;

    private static final int RIDE_COLOR = 0xFF6DB74D;

    private final RidePath ridePath;
    private final int type;

    public RideRouteOverlay(Context context, AMap amap, RidePath path, LatLonPoint start,
                            LatLonPoint end, int type) {
        super(context, amap, start, end);
        this.ridePath = path;
        this.type = type;
    }

    @Override
    public void addToMap() {
        addPath(ridePath.getPolyline(), RIDE_COLOR);
        switch (type) {
            case TYPE_START:
                addStartMarker();
                break;
            case TYPE_MIDDLE:
                addThroughMarker(startPoint);
                break;
            case TYPE_END:
                addThroughMarker(startPoint);
                addEndMarker();
                break;
            default:
                addStartMarker();
                addEndMarker();
                break;
        }
    }
}
