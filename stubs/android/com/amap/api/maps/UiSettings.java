// Stand-in for the AMap map SDK's UiSettings: the map's own controls (here the +/- zoom buttons,
// shown by default).
package com.amap.api.maps;

public final class UiSettings {

    private final MapView mapView;

    UiSettings(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mapView.setZoomControlsVisible(enabled);
    }
}
