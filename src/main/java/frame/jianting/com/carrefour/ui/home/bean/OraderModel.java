/*
 * Holds one order's fields, serializable with Java serialization, and fills in defaults in its
 * getters so callers rarely see null. Empty ids become "", an empty scheduled time becomes "0",
 * and empty names and addresses become placeholder labels. getStatus turns numeric status codes
 * into display labels. getDistance works out and caches a straight-line distance from the app's
 * current location to the store when none was set. WorkMapAdapter parses getScheduledTime as epoch
 * milliseconds, so the "0" default matters there.
 */
package frame.jianting.com.carrefour.ui.home.bean;

import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.network.location.bean.Location;

import java.io.Serializable;
import java.math.BigDecimal;

public class OraderModel implements Serializable {

    private String result;
    private String resultMsg;
    private String _type;
    private boolean isNew;//是否是新任务

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    private String lastTime;
    private double storeLng;
    private double storeLat;

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * An empty or null result reads as "0" instead of null.
     */
    public String getResult() {
        if (TextUtils.isEmpty(result)){
            return "0";
        }
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String get_type() {
        return _type;
    }

    public void set_type(String _type) {
        this._type = _type;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public double getStoreLng() {
        return storeLng;
    }

    public double getStoreLat() {
        return storeLat;
    }

    public void setStoreLng(double storeLng) {
        this.storeLng = storeLng;
    }

    public void setStoreLat(double storeLat) {
        this.storeLat = storeLat;
    }

    private double receiverLng;
    private double receiverLat;

    public double getReceiverLng() {
        return receiverLng;
    }

    public void setReceiverLng(double receiverLng) {
        this.receiverLng = receiverLng;
    }

    public double getReceiverLat() {
        return receiverLat;
    }

    public void setReceiverLat(double receiverLat) {
        this.receiverLat = receiverLat;
    }

    private String orderNo;
    private String distance;

    /**
     * An empty or null value gives "", so callers such as the adapter's view tag never receive
     * null.
     */
    public String getOrderNo() {
        if (TextUtils.isEmpty(orderNo)){
            return "";
        }
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * A distance set through setDistance takes priority. Otherwise, once the app has a location,
     * the first call measures from there to the store and keeps the text in distance, so later
     * calls return that cached value even if the location changes. With no location and no set
     * value the result is "".
     */
    public String getDistance() {
        if (TextUtils.isEmpty(distance)){
            Location appLocation = App.getInstance().AppLocation;
            if (null != appLocation){
                // LatLng takes latitude first, so both the Location fields and the store fields
                // are passed in that order.
                LatLng latLng_start = new LatLng(appLocation.latitude,appLocation.longitude);
                LatLng latLng_end = new LatLng(storeLat,storeLng);
                // calculateLineDistance gives the straight-line distance in metres, not a route
                // length.
                float distance_float = AMapUtils.calculateLineDistance(latLng_start, latLng_end);
                // Metres to kilometres, rounded to one decimal (ROUND_HALF_UP). 1250 m
                // gives 1.25 and then "1.3KM".
                BigDecimal bg = new BigDecimal(distance_float/1000);
                distance = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()+"KM";
                return distance;
            }
        }
        return TextUtils.isEmpty(distance)?"":distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStoreAddress() {
        return TextUtils.isEmpty(storeAddress)?"":storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    private String storeAddress;

    public String getOrderId() {
        if (TextUtils.isEmpty(orderId)){
            return "";
        }
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private String orderId;

    /**
     * An empty value becomes "0", which the adapter parses as epoch 0 and so shows as long
     * overdue.
     */
    public String getScheduledTime() {
        return TextUtils.isEmpty(scheduledTime)?"0":scheduledTime;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    private String scheduledTime;

    //10-待抢单、20-抢单中、30-待拣货、40-待提货、50-送货中、60-已送达、99-已关闭、90-已退单
    public String getStatus() {
        // Codes are compared as whole strings, so "10" matches but "010" does not; null or empty
        // gives 待配送, and any other code is returned unchanged.
        return "10".equals(status) ? "待抢单"
				: "20".equals(status) ? "抢单中"
				: "30".equals(status) ? "待拣货"
				: "40".equals(status) ? "待提货"
				: "50".equals(status) ? "送货中"
				: "60".equals(status) ? "已送达"
				: "99".equals(status) ? "已关闭"
				: "90".equals(status) ? "已退单"
				: TextUtils.isEmpty(status) ? "待配送" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String status;

    private String storeName;
    private String receiverAddress;

    /**
     * An empty store name gives a placeholder label instead of "", unlike the id getters.
     */
    public String getStoreName() {
        return TextUtils.isEmpty(storeName)?"配送地址":storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Follows the same placeholder rule as getStoreName, with its own label.
     */
    public String getReceiverAddress() {
        return TextUtils.isEmpty(receiverAddress) ? "收货地址" : receiverAddress;
    }

    public void setReceiverAddress(String address) {
        this.receiverAddress = address;
    }

}
