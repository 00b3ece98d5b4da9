// Stand-in for the AMap map SDK's Marker: a point added to the map with AMap.addMarker; it keeps
// its options, can be hidden or removed, and showInfoWindow() has the map show its info window.
package com.amap.api.maps.model;

public final class Marker {

    private final MarkerOptions options;
    private final OverlayHost host;
    private boolean visible = true;
    private boolean removed;

    public Marker(MarkerOptions options, OverlayHost host) {
        this.options = options;
        this.host = host;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    /** No marker of the app has a snippet. */
    public String getSnippet() {
        return null;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            host.onInfoWindowRequested(this, false);
        }
        host.onOverlayChanged();
    }

    public void showInfoWindow() {
        if (!removed && visible) {
            host.onInfoWindowRequested(this, true);
        }
    }

    public void remove() {
        if (!removed) {
            removed = true;
            host.onMarkerRemoved(this);
        }
    }
}
