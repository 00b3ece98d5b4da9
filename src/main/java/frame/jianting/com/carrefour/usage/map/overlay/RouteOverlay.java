package frame.jianting.com.carrefour.usage.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import frame.jianting.com.carrefour.usage.utils.AMapUtil;
import frame.jianting.com.carrefour.usage.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the route overlays: draws a searched path on the map as one line with its markers
 * (start, end, way points, and node markers at the path's turning points), removes all of them
 * again and frames them with the camera. The end marker's title starts with "end:" and its info
 * window (MapFragment's navigation window) is opened as soon as it is added.
 */
public abstract class RouteOverlay {

    /** Title prefix MapFragment.getInfoWindow answers with its navigation window. */
    public static final String END_TITLE = "end:终点";

    protected final Context mContext;
    protected final AMap mAMap;
    protected final LatLng startPoint;
    protected final LatLng endPoint;
    protected Marker startMarker;
    protected Marker endMarker;
    protected final List<Marker> throughMarkers = new ArrayList<>();
    protected final List<Marker> stationMarkers = new ArrayList<>();
    protected final List<Polyline> allPolyLines = new ArrayList<>();
    /** Every point drawn, for zoomToSpan. */
    protected final List<LatLng> drawnPoints = new ArrayList<>();
    protected boolean nodeIconVisible = true;

    public RouteOverlay(Context context, AMap amap, LatLonPoint start, LatLonPoint target) {
        this.mContext = context;
        this.mAMap = amap;
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(target);
    }

    /** Draws the route. */
    public abstract void addToMap();

    /** Removes everything this overlay drew (and only that). */
    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        for (Marker marker : throughMarkers) {
            marker.remove();
        }
        throughMarkers.clear();
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        stationMarkers.clear();
        for (Polyline polyline : allPolyLines) {
            polyline.remove();
        }
        allPolyLines.clear();
        drawnPoints.clear();
    }

    /** Shows or hides the node markers at the path's turning points, drawn or still to draw. */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
        for (Marker marker : stationMarkers) {
            marker.setVisible(visible);
        }
    }

    /** Moves the camera so that everything this overlay drew is in view. */
    public void zoomToSpan() {
        if (drawnPoints.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : drawnPoints) {
            builder.include(point);
        }
        int padding = DeviceUtil.dip2px(mContext, 50);
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
    }

    /** The path's line, its points as given, or straight from start to end when it has none. */
    protected void addPath(List<LatLonPoint> path, int color) {
        List<LatLng> points = AMapUtil.convertArrList(path);
        if (points.size() < 2) {
            points.clear();
            points.add(startPoint);
            points.add(endPoint);
        }
        float width = 6 * mContext.getResources().getDisplayMetrics().density;
        allPolyLines.add(mAMap.addPolyline(new PolylineOptions().addAll(points).width(width).color(color)));
        drawnPoints.addAll(points);
        // Node markers at the turning points between the path's first and last point.
        for (int i = 1; i < points.size() - 1; i++) {
            Marker node = mAMap.addMarker(new MarkerOptions().position(points.get(i)).title("节点")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
            node.setVisible(nodeIconVisible);
            stationMarkers.add(node);
        }
    }

    protected void addStartMarker() {
        startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        drawnPoints.add(startPoint);
    }

    protected void addThroughMarker(LatLng point) {
        throughMarkers.add(mAMap.addMarker(new MarkerOptions().position(point).title("途经点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))));
        drawnPoints.add(point);
    }

    /** The end marker, with its info window open. */
    protected void addEndMarker() {
        endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint).title(END_TITLE)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        drawnPoints.add(endPoint);
        endMarker.showInfoWindow();
    }
}
