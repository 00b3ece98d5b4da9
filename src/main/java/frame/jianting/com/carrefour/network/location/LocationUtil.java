/*
 * Gets one location fix through the AMap SDK and hands it to a single callback kept in a static
 * field. startLocation stores the callback, builds the client when none exists and starts it. The
 * listener turns a successful result into a Location, publishes the position over MQTT for a
 * logged-in user and reports it with onNext; a failed result goes to onError and onCompleted.
 * Every result, whether good, failed or null, destroys and nulls the client, so the next
 * startLocation after a result builds a fresh one.
 */
package frame.jianting.com.carrefour.network.location;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.network.location.bean.Location;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.login.bean.LoginBiz;
import frame.jianting.com.carrefour.ui.login.bean.LoginModel;
import frame.jianting.com.carrefour.ui.service.MQTTService;
import frame.jianting.com.carrefour.usage.utils.LoggerUtil;

public class LocationUtil {

    private static LocationUtil instance;
    /**
     * Static and set to null by stopService after each result; a null value is what makes
     * startLocation call initialize again.
     */
    private static AMapLocationClient mLocationClient = null;
    private static AMapLocationClientOption mLocationOption = null;
    /**
     * Each startLocation call replaces it and nothing clears it, so only the most recent caller
     * gets a result, and the field keeps that reference after delivery.
     */
    private static RxJavaCallBack<Location> callBack;

    /**
     * Builds a new option and a new client on every run. The application context is used rather
     * than the caller's, so the static client does not hold on to an activity.
     */
    private static void initialize(Context context) {
        mLocationOption = new AMapLocationClientOption();
        mLocationClient = new AMapLocationClient(context.getApplicationContext());//初始化定位
        mLocationClient.setLocationListener(mLocationListener);//设置定位回调监听
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位
        // Single-shot mode matches the listener, which tears the client down after whatever result
        // arrives.
        mLocationOption.setOnceLocation(true);//单次定位
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setInterval(2000);//设置定位间隔
        mLocationClient.setLocationOption(mLocationOption);//给定位客户端，对象设置定位参数
    }

    private static AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Stays null when amapLocation is null or carries a nonzero error code; only a fix is
            // passed to onNext.
            Location location = null;
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    location = new Location();
                    location.latitude = amapLocation.getLatitude();//获取纬度
                    location.longitude = amapLocation.getLongitude();//获取经度
                    location.altitude = amapLocation.getAltitude();
                    location.street = amapLocation.getStreet();//街道信息
                    location.streetNum = amapLocation.getStreetNum();//街道门牌号信息
                    location.district = amapLocation.getDistrict();//地区
                    location.city = amapLocation.getCity();//城市
                    location.province = amapLocation.getProvince();//省信息
                    location.address = amapLocation.getAddress();//地址信息
                    location.country = amapLocation.getCountry();//国家信息
                    location.locationDetail = amapLocation.getLocationDetail();
                    location.adCode = amapLocation.getAdCode();//获取区域编码
                    location.cityCode = amapLocation.getCityCode();//获取城市编码
                    LoginModel loginModel = LoginBiz.getLoginModel();
                    // The fix is published only for a logged-in user with a non-empty id, as id,
                    // latitude and longitude joined by '#', for example u7#31.23#121.47.
                    if (loginModel!=null && !TextUtils.isEmpty(loginModel.getUserId()))
                    {
                        MQTTService.publish(loginModel.getUserId() + "#" + location.latitude + "#" + location.longitude);
                    }
                } else {
                    LoggerUtil.e("location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    // The error path reports onError and onCompleted; the client is still stopped
                    // below.
                    if (callBack != null) {
                        ResBaseModel baseModel = new ResBaseModel();
                        baseModel.setMsg("location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                        callBack.onError(baseModel);
                        callBack.onCompleted();
                    }
                }
            }
            // Teardown runs before onNext, so the client is already destroyed and null when the
            // callback sees the fix; a callback that asks for another location gets a new client.
            stopService();
            if (callBack != null && location != null)
                callBack.onNext(location);
        }
    };

    /**
     * With a null context nothing happens: the callback is not stored and never hears back.
     */
    public static void startLocation(Context context, RxJavaCallBack<Location> callBack) {
        if (context != null) {
            LocationUtil.callBack = callBack;
            if (mLocationClient == null)
                initialize(context);
            mLocationClient.startLocation();
        }
    }

    private static void stopService() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }

        mLocationClient = null;
    }
}
