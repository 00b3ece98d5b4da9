// Stand-in for the AMap location SDK's AMapLocation: an android.location.Location taken from the
// device's LocationManager, plus AMap's error code/info. The device gives no reverse-geocoded
// address, so the address getters answer "" (as AMap does when no address was asked for).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** 定位成功 */
    public static final int LOCATION_SUCCESS = 0;
    /** 定位失败：没有拿到任何位置（无可用的定位源，或超时） */
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;
    /** 定位失败：缺少定位权限 */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String locationDetail = "";

    /** A successful fix copied from the device's location. */
    public AMapLocation(Location location) {
        super(location);
        locationDetail = "provider:" + location.getProvider();
    }

    /** A failed fix: no position, only the error. */
    public AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationDetail = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }

    public String getAddress() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getAdCode() {
        return "";
    }
}
