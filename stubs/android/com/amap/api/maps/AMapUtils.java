// Stand-in for the AMap map SDK's AMapUtils: the straight-line (great-circle) distance between
// two points, by the haversine formula on the WGS84 mean earth radius.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {

    /** WGS84 mean radius, metres. */
    private static final double EARTH_RADIUS = 6371008.8;

    /** Metres between the two points along the earth's surface. */
    public static float calculateLineDistance(LatLng start, LatLng end) {
        double lat1 = Math.toRadians(start.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.longitude - start.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double c = 2 * Math.atan2(Math.sqrt(h), Math.sqrt(Math.max(0, 1 - h)));
        return (float) (EARTH_RADIUS * c);
    }
}
