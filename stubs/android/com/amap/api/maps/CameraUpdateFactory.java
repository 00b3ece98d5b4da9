// Stand-in for the AMap map SDK's CameraUpdateFactory: makes CameraUpdates for AMap.moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centre and zoom so the whole box shows, with padding px kept free on every side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }
}
