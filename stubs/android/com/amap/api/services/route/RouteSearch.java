// Stand-in for the AMap search SDK's RouteSearch (a routing server): answers each drive / ride /
// walk query asynchronously on the main thread with one straight path from start to end (a drive
// query goes through its way points in order). The length is the sum of the legs'
// AMapUtils.calculateLineDistance, the time that length at the mode's speed (drive 40 km/h,
// ride 15 km/h, walk 5 km/h). Strategy modes and avoid areas/roads cannot change a straight path.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    private static final double DRIVE_SPEED_KMH = 40;
    private static final double RIDE_SPEED_KMH = 15;
    private static final double WALK_SPEED_KMH = 5;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedByPoints;

        /**
         * @param mode           驾车策略 (a straight path is the same for every strategy)
         * @param passedByPoints 途经点, in order; may be null
         * @param avoidpolygons  避让区域 (a straight path cannot avoid areas)
         * @param avoidRoad      避让道路 (a straight path cannot avoid roads)
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        /** @param mode 骑行策略 (a straight path is the same for every strategy) */
        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        /** @param mode 步行策略 (a straight path is the same for every strategy) */
        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    private final Handler mainHandler;
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
        this.mainHandler = new Handler(context.getMainLooper());
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        final FromAndTo fromAndTo = query.getFromAndTo();
        final List<LatLonPoint> points = stops(fromAndTo, query.getPassedByPoints());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (points == null) {
                    listener.onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                float distance = length(points);
                DrivePath path = new DrivePath(distance, seconds(distance, DRIVE_SPEED_KMH), points);
                listener.onDriveRouteSearched(new DriveRouteResult(fromAndTo.getFrom(), fromAndTo.getTo(),
                        Collections.singletonList(path)), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void calculateRideRouteAsyn(final RideRouteQuery query) {
        final FromAndTo fromAndTo = query.getFromAndTo();
        final List<LatLonPoint> points = stops(fromAndTo, null);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (points == null) {
                    listener.onRideRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                float distance = length(points);
                RidePath path = new RidePath(distance, seconds(distance, RIDE_SPEED_KMH), points);
                listener.onRideRouteSearched(new RideRouteResult(fromAndTo.getFrom(), fromAndTo.getTo(),
                        Collections.singletonList(path)), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        final FromAndTo fromAndTo = query.getFromAndTo();
        final List<LatLonPoint> points = stops(fromAndTo, null);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (points == null) {
                    listener.onWalkRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                float distance = length(points);
                WalkPath path = new WalkPath(distance, seconds(distance, WALK_SPEED_KMH), points);
                listener.onWalkRouteSearched(new WalkRouteResult(fromAndTo.getFrom(), fromAndTo.getTo(),
                        Collections.singletonList(path)), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /** Start, the way points in order, end; null when the start or the end is missing. */
    private static List<LatLonPoint> stops(FromAndTo fromAndTo, List<LatLonPoint> wayPoints) {
        if (fromAndTo == null || fromAndTo.getFrom() == null || fromAndTo.getTo() == null) {
            return null;
        }
        List<LatLonPoint> points = new ArrayList<>();
        points.add(fromAndTo.getFrom());
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        points.add(fromAndTo.getTo());
        return points;
    }

    /** Metres along the points, leg by leg. */
    private static float length(List<LatLonPoint> points) {
        float distance = 0;
        for (int i = 1; i < points.size(); i++) {
            LatLonPoint a = points.get(i - 1);
            LatLonPoint b = points.get(i);
            distance += AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                    new LatLng(b.getLatitude(), b.getLongitude()));
        }
        return distance;
    }

    /** Seconds to cover the distance at the speed. */
    private static long seconds(float metres, double speedKmh) {
        return Math.round(metres / (speedKmh * 1000 / 3600));
    }
}
