package frame.jianting.com.carrefour.usage.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Map helpers: readable lengths and times for route summaries, and conversion between the
 * search's LatLonPoint and the map's LatLng.
 */
public class AMapUtil {

    /**
     * Metres as shown to the driver: under 1000 in metres ("800米"), from 1000 in kilometres with
     * at most one decimal ("1.2公里", "12公里").
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter < 1000) {
            return Math.max(0, lenMeter) + "米";
        }
        return new DecimalFormat("0.#").format(lenMeter / 1000.0) + "公里";
    }

    /**
     * Seconds as shown to the driver: "1小时5分钟", "2小时", "12分钟", or "45秒" under a minute.
     */
    public static String getFriendlyTime(int second) {
        if (second < 60) {
            return Math.max(0, second) + "秒";
        }
        int hours = second / 3600;
        int minutes = (second % 3600) / 60;
        if (hours == 0) {
            return minutes + "分钟";
        }
        return minutes == 0 ? hours + "小时" : hours + "小时" + minutes + "分钟";
    }

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> points) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        if (points != null) {
            for (LatLonPoint point : points) {
                latLngs.add(convertToLatLng(point));
            }
        }
        return latLngs;
    }
}
