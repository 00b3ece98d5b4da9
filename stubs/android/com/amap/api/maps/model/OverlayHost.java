// Part of the stand-in for the AMap map SDK: how a Marker or Polyline tells the map that holds
// it about changes made through its own methods (remove, setVisible, showInfoWindow). The SDK
// does this inside its renderer; here the map (com.amap.api.maps.AMap) implements it.
package com.amap.api.maps.model;

public interface OverlayHost {

    void onMarkerRemoved(Marker marker);

    void onPolylineRemoved(Polyline polyline);

    /** show = true: the map asks its InfoWindowAdapter for the marker's window and shows it. */
    void onInfoWindowRequested(Marker marker, boolean show);

    /** Visibility changed: redraw. */
    void onOverlayChanged();
}
