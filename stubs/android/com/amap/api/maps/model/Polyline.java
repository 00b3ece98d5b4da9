// Stand-in for the AMap map SDK's Polyline: a line added to the map with AMap.addPolyline; it
// keeps its options until removed.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {

    private final PolylineOptions options;
    private final OverlayHost host;
    private boolean removed;

    public Polyline(PolylineOptions options, OverlayHost host) {
        this.options = options;
        this.host = host;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public float getWidth() {
        return options.getWidth();
    }

    public int getColor() {
        return options.getColor();
    }

    public void remove() {
        if (!removed) {
            removed = true;
            host.onPolylineRemoved(this);
        }
    }
}
