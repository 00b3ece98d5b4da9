// Stand-in for the AMap map SDK's UiSettings: the map's own controls; the map view draws none, so
// the flag the app sets changes nothing.
package com.amap.api.maps;

public final class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
