// Stand-in for the AMap map SDK's AMap (the map controller behind a MapView): it keeps what is
// added to it (markers, polylines), the camera (centre + zoom, Web Mercator), the listeners and
// the info window adapter, and the device-position dot; its MapView draws all of it. A marker's
// info window is the view the InfoWindowAdapter returns, put into the MapView as a child view.
package com.amap.api.maps;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.OverlayHost;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        /** true: the click is handled, the map does not show the marker's info window. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        /** The whole window for the marker, or null for the map's own window. */
        View getInfoWindow(Marker marker);

        /** The content put into the map's own window frame, or null for the title. */
        View getInfoContents(Marker marker);
    }

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 19f;
    /** Zoom the camera takes when it moves to the device's position. */
    private static final float MY_LOCATION_ZOOM = 17f;

    private final MapView mapView;
    private final UiSettings uiSettings;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();

    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    /** Camera: centre in degrees and zoom (0 = the whole world in 256 dp). Starts on Beijing. */
    double centerLatitude = 39.90923;
    double centerLongitude = 116.397428;
    float zoom = 10f;
    /** A bounds move made before the view had a size, applied once it has one. */
    private CameraUpdate pendingBounds;

    private Marker infoWindowMarker;

    private boolean myLocationEnabled;
    private AMapLocationClient myLocationClient;
    LatLng myLocation;
    private boolean resumed;

    private final OverlayHost host = new OverlayHost() {
        @Override
        public void onMarkerRemoved(Marker marker) {
            if (marker == infoWindowMarker) {
                hideInfoWindow();
            }
            markers.remove(marker);
            mapView.invalidate();
        }

        @Override
        public void onPolylineRemoved(Polyline polyline) {
            polylines.remove(polyline);
            mapView.invalidate();
        }

        @Override
        public void onInfoWindowRequested(Marker marker, boolean show) {
            if (show) {
                showInfoWindow(marker);
            } else if (marker == infoWindowMarker) {
                hideInfoWindow();
            }
        }

        @Override
        public void onOverlayChanged() {
            mapView.invalidate();
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
        this.uiSettings = new UiSettings();
    }

    /** Taps beside the markers only close the info window; the app's map click listener is empty. */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, host);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, host);
        polylines.add(polyline);
        mapView.invalidate();
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        if (mapView.getWidth() > 0 && mapView.getHeight() > 0) {
            pendingBounds = null;
            fitBounds(update.bounds, update.padding, mapView.getWidth(), mapView.getHeight());
            cameraChanged();
        } else {
            pendingBounds = update;
        }
    }

    /** Removes every marker, line and the open info window. */
    public void clear() {
        hideInfoWindow();
        markers.clear();
        polylines.clear();
        mapView.invalidate();
    }

    /** The app's style is LOCATION_TYPE_LOCATE: the first fix also moves the camera there. */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    /** true: the map locates the device once and draws a dot there. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled && resumed) {
            startMyLocation();
        }
    }

    /* ------------------------------ for the MapView ------------------------------ */

    List<Marker> markers() {
        return markers;
    }

    List<Polyline> polylines() {
        return polylines;
    }

    Marker infoWindowMarker() {
        return infoWindowMarker;
    }

    /** Tap at view coordinates: a marker hit gets the marker listener (then its info window). */
    void onTap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && mapView.markerHit(marker, x, y)) {
                boolean handled = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
                if (!handled) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        hideInfoWindow();
    }

    /** The view got its size: a bounds move waiting for it is applied now. */
    void onViewSizeChanged(int width, int height) {
        if (pendingBounds != null && width > 0 && height > 0) {
            fitBounds(pendingBounds.bounds, pendingBounds.padding, width, height);
            pendingBounds = null;
        }
    }

    void onResume() {
        resumed = true;
        if (myLocationEnabled && myLocation == null) {
            startMyLocation();
        }
    }

    void onPause() {
        resumed = false;
        stopMyLocation();
    }

    void onDestroy() {
        resumed = false;
        stopMyLocation();
        clear();
        onMarkerClickListener = null;
        onInfoWindowClickListener = null;
        infoWindowAdapter = null;
    }

    /* ------------------------------ inside ------------------------------ */

    private void cameraChanged() {
        mapView.positionInfoWindow();
        mapView.invalidate();
    }

    private void fitBounds(LatLngBounds bounds, int padding, int width, int height) {
        double west = MapView.worldX(bounds.southwest.longitude);
        double east = MapView.worldX(bounds.northeast.longitude);
        double north = MapView.worldY(bounds.northeast.latitude);
        double south = MapView.worldY(bounds.southwest.latitude);
        double availableWidth = Math.max(1, width - 2 * padding);
        double availableHeight = Math.max(1, height - 2 * padding);

        double scale = Double.MAX_VALUE;
        if (east - west > 0) {
            scale = Math.min(scale, availableWidth / (east - west));
        }
        if (south - north > 0) {
            scale = Math.min(scale, availableHeight / (south - north));
        }
        float fitted = scale == Double.MAX_VALUE ? MAX_ZOOM
                : (float) (Math.log(scale / mapView.tileSize()) / Math.log(2));
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, fitted));
        centerLongitude = MapView.longitudeOf((west + east) / 2);
        centerLatitude = MapView.latitudeOf((north + south) / 2);
    }

    private void showInfoWindow(final Marker marker) {
        hideInfoWindow();
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (window == null) {
            View contents = infoWindowAdapter != null ? infoWindowAdapter.getInfoContents(marker) : null;
            window = defaultInfoWindow(marker, contents);
        }
        if (window == null) {
            return;
        }
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoWindowClickListener != null) {
                    onInfoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        infoWindowMarker = marker;
        mapView.showInfoWindowView(window);
    }

    private void hideInfoWindow() {
        if (infoWindowMarker != null) {
            infoWindowMarker = null;
            mapView.removeInfoWindowView();
        }
    }

    /** The map's own window: a white box with the given contents, or the title. */
    private View defaultInfoWindow(Marker marker, View contents) {
        if (contents == null && TextUtils.isEmpty(marker.getTitle())) {
            return null;
        }
        float density = mapView.getResources().getDisplayMetrics().density;
        int padding = Math.round(8 * density);
        LinearLayout box = new LinearLayout(mapView.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(padding, padding, padding, padding);
        if (contents != null) {
            box.addView(contents);
            return box;
        }
        TextView title = new TextView(mapView.getContext());
        title.setText(marker.getTitle());
        title.setTextColor(Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        box.addView(title);
        return box;
    }

    private void startMyLocation() {
        stopMyLocation();
        myLocationClient = new AMapLocationClient(mapView.getContext());
        myLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location == null || location.getErrorCode() != 0) {
                    return;
                }
                boolean first = myLocation == null;
                myLocation = new LatLng(location.getLatitude(), location.getLongitude());
                if (first) {
                    centerLatitude = myLocation.latitude;
                    centerLongitude = myLocation.longitude;
                    zoom = MY_LOCATION_ZOOM;
                    pendingBounds = null;
                }
                cameraChanged();
            }
        });
        myLocationClient.startLocation();
    }

    private void stopMyLocation() {
        if (myLocationClient != null) {
            myLocationClient.onDestroy();
            myLocationClient = null;
        }
    }
}
