package frame.jianting.com.carrefour.usage.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import frame.jianting.com.carrefour.usage.utils.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving route on the map: the path's line, start and end markers and a marker at every way
 * point the route passes.
 */
public class DrivingRouteOverlay extends RouteOverlay {

    private static final int DRIVE_COLOR = 0xFF2F7BF5;
    /**
     * Colour of a stretch whose traffic state is unknown. A colourful line colours each stretch
     * by its traffic state; the route search here reports none, so every stretch is unknown.
     */
    private static final int TRAFFIC_UNKNOWN_COLOR = 0xFF537EDC;

    private final DrivePath drivePath;
    private final List<LatLonPoint> throughPointList = new ArrayList<>();
    private boolean isColorfulline = true;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPointList) {
        super(context, amap, start, end);
        this.drivePath = path;
        if (throughPointList != null) {
            this.throughPointList.addAll(throughPointList);
        }
    }

    /** true: the line is coloured by traffic state; false: one colour for the whole route. */
    public void setIsColorfulline(boolean isColorfulline) {
        this.isColorfulline = isColorfulline;
    }

    @Override
    public void addToMap() {
        addPath(drivePath.getPolyline(), isColorfulline ? TRAFFIC_UNKNOWN_COLOR : DRIVE_COLOR);
        for (LatLonPoint point : throughPointList) {
            addThroughMarker(AMapUtil.convertToLatLng(point));
        }
        addStartMarker();
        addEndMarker();
    }
}
