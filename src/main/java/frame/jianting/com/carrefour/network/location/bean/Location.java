package frame.jianting.com.carrefour.network.location.bean;

import java.io.Serializable;

/**
 * Serializable snapshot of one AMap fix. LocationUtil only builds it when the fix has error code
 * 0.
 */
public class Location implements Serializable {


    public double latitude;// 获取纬度
    public double longitude;// 获取经度
    public double altitude;//定位的海拔高度
    public String street;//街道信息
    public String streetNum;//街道门牌号信息
    public String district;//区
    public String city;//市
    public String province;//省
    public String address;//地址
    public String locationDetail;//定位信息描述
    public String country;
    public String adCode;//区域编码
    public String cityCode;//城市编码
}
