// Stand-in for the AMap map SDK's MyLocationStyle: how the map shows the device's own position
// (AMap.setMyLocationStyle + setMyLocationEnabled). The map view locates once and moves the camera
// there, which is the style the app asks for.
package com.amap.api.maps.model;

public final class MyLocationStyle {

    /** Locate once and move the camera to the position. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    public MyLocationStyle interval(long interval) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
