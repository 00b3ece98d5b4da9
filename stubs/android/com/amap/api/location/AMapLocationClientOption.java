// Stand-in for the AMap location SDK's AMapLocationClientOption: the settings an
// AMapLocationClient reads. Every client here takes one fix from GPS + network (+ the passive
// cache), the app's Hight_Accuracy mode.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private boolean onceLocationLatest = false;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }

    /** true: of the device's cached fixes the most recent one is taken, not the most accurate. */
    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }

    public boolean isOnceLocationLatest() {
        return onceLocationLatest;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }
}
