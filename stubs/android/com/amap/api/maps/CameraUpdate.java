// Stand-in for the AMap map SDK's CameraUpdate: a camera move for AMap.moveCamera, made by
// CameraUpdateFactory (here: frame a LatLngBounds with a padding in px).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}
