/*
 * Shows one planned route on an AMap MapView. The two end points travel as four double extras and
 * are rebuilt in init. searchRoute then starts one asynchronous query, whose result comes back
 * through the RouteSearch listener methods implemented here. Each result callback clears the map,
 * draws the first returned path with its overlay, zooms to it and writes its length and time into
 * tvTime. The activity passes its lifecycle calls on to the MapView.
 */
package frame.jianting.com.carrefour.ui.orader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.databinding.ActivityNavigationBinding;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoBiz;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoModel;
import frame.jianting.com.carrefour.usage.map.overlay.DrivingRouteOverlay;
import frame.jianting.com.carrefour.usage.map.overlay.RideRouteOverlay;
import frame.jianting.com.carrefour.usage.utils.AMapUtil;

import java.util.ArrayList;

/**
 * 导航界面: the route from the driver's position to the target, ridden or driven by the driver's
 * delivery mode, with its length and time above the map.
 */
public class NavigationActivity extends BaseActivity<ActivityNavigationBinding> implements RouteSearch.OnRouteSearchListener {

    /**
     * Taken from the MapView in init; every route callback clears it and draws on it.
     */
    private AMap aMap;
    /**
     * Created in init with this activity as listener, so results arrive in the on...RouteSearched
     * methods.
     */
    private RouteSearch mRouteSearch;
    private LatLonPoint mStartPoint;//起点
    private LatLonPoint mEndPoint;//终点

    /**
     * @param mStartPoint 起点(当前定位)
     * @param mEndPoint   终点
     */
    public static void toNavigationActivity(Context context, LatLonPoint mStartPoint, LatLonPoint mEndPoint) {
        // The points go as plain coordinates, so the extras need nothing from the map SDK.
        Intent intent = new Intent(context, NavigationActivity.class);
        // Latitude and longitude go as separate doubles and are read back with the same keys in
        // init.
        intent.putExtra("startLat", mStartPoint.getLatitude());
        intent.putExtra("startLng", mStartPoint.getLongitude());
        intent.putExtra("endLat", mEndPoint.getLatitude());
        intent.putExtra("endLng", mEndPoint.getLongitude());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        setTitle("导航");
        showContentView();
        // init must come before searchRoute: it builds mRouteSearch and the two points the query
        // uses.
        init(savedInstanceState);
        searchRoute();
    }

    private void init(Bundle savedInstanceState) {
        // The MapView's onCreate must run before getMap.
        bindingView.routeMap.onCreate(savedInstanceState);
        aMap = bindingView.routeMap.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        Intent intent = getIntent();
        // A missing extra reads as 0, so a launch that skips toNavigationActivity searches from or
        // to (0, 0).
        mStartPoint = new LatLonPoint(intent.getDoubleExtra("startLat", 0), intent.getDoubleExtra("startLng", 0));
        mEndPoint = new LatLonPoint(intent.getDoubleExtra("endLat", 0), intent.getDoubleExtra("endLng", 0));
        mRouteSearch = new RouteSearch(this);
        // The listener is set before searchRoute issues the query, so the answer has somewhere to
        // go.
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * 路线规划: riders (delivery mode "1") get a ride route, everyone else a driving route, as on
     * the map screen.
     */
    private void searchRoute() {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        UserInfoModel userInfoModel = UserInfoBiz.getUserInfoModel();
        // A missing user info model falls through to the driving route.
        if (userInfoModel != null && "1".equals(userInfoModel.getDeliveryMode())) {
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, 0);
            mRouteSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
        } else {
            // No waypoints, no avoided areas (null) and no avoided road ("").
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0,
                    new ArrayList<LatLonPoint>(), null, "");
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    /**
     * 驾车结果回调
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Cleared before the result is checked, so a failed search also leaves the map empty.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            // Only the first path is drawn, even if several came back.
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                DrivePath drivePath = result.getPaths().get(0);
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                        this, aMap, drivePath,
                        result.getStartPos(),
                        result.getTargetPos(), new ArrayList<LatLonPoint>());
                // Hides the markers at the route's nodes.
                drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                drivingRouteOverlay.addToMap();
                // Moves the camera so the whole route fits the view.
                drivingRouteOverlay.zoomToSpan();
                // The casts drop fractions, e.g. 1234.7 becomes 1234, before formatting.
                setDescription((int) drivePath.getDistance(), (int) drivePath.getDuration());
            } else {
                showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            showToast("路线规划失败");
        }
    }

    /**
     * 骑行结果回调
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                RidePath ridePath = result.getPaths().get(0);
                // Style 3: one segment holding both the start and the end marker.
                RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                        this, aMap, ridePath,
                        result.getStartPos(), result.getTargetPos(), 3);
                rideRouteOverlay.addToMap();
                rideRouteOverlay.zoomToSpan();
                rideRouteOverlay.setNodeIconVisibility(false);
                setDescription((int) ridePath.getDistance(), (int) ridePath.getDuration());
            } else {
                showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            // Any error code other than success ends here, and no route is drawn.
            showToast("路线规划失败");
        }
    }

    /**
     * Walking and bus routes are never asked for here.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    /**
     * 距离 时间, as the map screen shows them.
     */
    private void setDescription(int distance, int duration) {
        // Length and time are joined by three spaces into one line.
        bindingView.tvTime.setText(AMapUtil.getFriendlyLength(distance) + "   " + AMapUtil.getFriendlyTime(duration));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive onResume, onPause, onSaveInstanceState and onDestroy from its
        // activity; each override here passes one on after the activity's own call.
        bindingView.routeMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bindingView.routeMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        bindingView.routeMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map after the activity's own teardown.
        bindingView.routeMap.onDestroy();
    }
}
