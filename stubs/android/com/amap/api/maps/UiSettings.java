// Stand-in for the AMap map SDK's UiSettings: the map's own controls; the map view draws none, so
// it only keeps the flag the app sets.
package com.amap.api.maps;

public final class UiSettings {

    private boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
