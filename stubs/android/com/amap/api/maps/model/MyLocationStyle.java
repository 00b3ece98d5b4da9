// Stand-in for the AMap map SDK's MyLocationStyle: how the map shows the device's own position
// (AMap.setMyLocationStyle + setMyLocationEnabled).
package com.amap.api.maps.model;

public final class MyLocationStyle {

    /** Locate once and move the camera to the position. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    private long interval = 2000;
    private int myLocationType = LOCATION_TYPE_LOCATE;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
