// Stand-in for the AMap location SDK's AMapLocationListener: the callback an AMapLocationClient
// hands each fix (or failure) to, always on the main thread.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
