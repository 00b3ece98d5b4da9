// Stand-in for the AMap location SDK's AMapLocationClientOption: the settings an
// AMapLocationClient reads (which device providers to use, one fix or repeated fixes, interval).
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * Which of the device's providers are asked: Hight_Accuracy GPS + network (+ the passive
     * cache), Battery_Saving network only, Device_Sensors GPS only.
     */
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation = false;
    private boolean onceLocationLatest = false;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    /** true: one fix, then the client stops by itself; false: a fix every interval ms. */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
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
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
