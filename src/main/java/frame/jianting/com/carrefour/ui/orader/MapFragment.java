/*
 * Shows an AMap map view and plans a route from a start point to an end point with the AMap route
 * search service. The route is drawn as an overlay, and its distance and time text goes to the
 * host activity. setPoint stores the points and picks riding or driving from the user's delivery
 * mode. searchRouteResult issues asynchronous queries, and the on...RouteSearched callbacks draw
 * what comes back. init, run from onActivityCreated, creates the map and the RouteSearch, so it
 * must run before setPoint. The navigation button in the marker info window locates the device and
 * opens NavigationActivity toward the end point.
 */
package frame.jianting.com.carrefour.ui.orader;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseFragment;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.databinding.FragmentMapBinding;
import frame.jianting.com.carrefour.network.location.LocationUtil;
import frame.jianting.com.carrefour.network.location.bean.Location;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoBiz;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoModel;
import frame.jianting.com.carrefour.usage.dialog.LoadingDialog;
import frame.jianting.com.carrefour.usage.map.overlay.DrivingRouteOverlay;
import frame.jianting.com.carrefour.usage.map.overlay.RideRouteOverlay;
import frame.jianting.com.carrefour.usage.map.overlay.WalkRouteOverlay;
import frame.jianting.com.carrefour.usage.utils.AMapUtil;

import java.util.ArrayList;

/**
 * A simple fragment subclass showing route planning on a map.
 * Use the {@link MapFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MapFragment extends BaseFragment<FragmentMapBinding> implements
        AMap.OnMapClickListener, AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,RouteSearch.OnRouteSearchListener ,View.OnClickListener {

    private LatLonPoint mStartPoint;//起点
    private LatLonPoint mEndPoint;//终点

    /**
     * Position of the last marker whose custom info window was built; initData caches it together
     * with snippet and agentName.
     */
    private LatLng latLng;
    private AMap aMap;
    private String snippet;
    private String agentName;
    /**
     * Last successful result of each route mode, kept by the matching callback; the drawn path is
     * always the result's first path.
     */
    private DriveRouteResult mDriveRouteResult;
    private RideRouteResult mRideRouteResult;
    private WalkRouteResult mWalkRouteResult;
    private RouteSearch mRouteSearch;
    /**
     * Waypoints, a single list that is never replaced; setPoint refills it in place. The drive
     * query and drive overlay take it directly. In ride mode each waypoint adds one extra segment
     * query.
     */
    private ArrayList<LatLonPoint> latLonPoints = new ArrayList<>();
    /**
     * Set in onAttach only when the host context implements the interface; while null, route
     * descriptions are dropped.
     */
    private OnFragmentInteractionListener mListener;
    private TextView tv_title;
    /**
     * Text for the info window title, given to setPoint; initView uses it only when it is
     * non-empty.
     */
    private String title;
    public MapFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MapFragment.
     */
    public static MapFragment newInstance() {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        // The Bundle is empty; all route data comes in later through setPoint.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContent() {
        return R.layout.fragment_map;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideToolBar();
       // init must run before showContentView and before any setPoint call, because
       // searchRouteResult needs mRouteSearch and the callbacks need aMap.
       init(savedInstanceState);
        showContentView();
    }

    private void init(Bundle savedInstanceState){
        // 在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        bindingView.routeMap.onCreate(savedInstanceState);

        // The map object is fetched once and reused, so repeated init calls keep the same AMap.
        if (aMap == null) {
            aMap = bindingView.routeMap.getMap();
        }
        registerListener();
        // Until this runs, mRouteSearch is null and searchRouteResult returns without querying
        // once both points are set.
        mRouteSearch = new RouteSearch(getContext());
        mRouteSearch.setRouteSearchListener(this);
    }


    /**
     * @param mStartPoint 起点
     * @param mEndPoint 终点
     * @param latLonPoints 途径点
     */
    public void setPoint(LatLonPoint mStartPoint,LatLonPoint mEndPoint,ArrayList<LatLonPoint> latLonPoints,String title){
        this.mStartPoint = mStartPoint;
        this.mEndPoint = mEndPoint;
        this.title = title;

        // A null list keeps the previous waypoints; an empty list clears them.
        if (latLonPoints!=null){
            this.latLonPoints.clear();
            this.latLonPoints.addAll(latLonPoints);
        }

        // Delivery mode "1" selects riding; any other value, or no stored user, selects driving.
        UserInfoModel userInfoModel = UserInfoBiz.getUserInfoModel();

        if (userInfoModel!=null&&"1".equals(userInfoModel.getDeliveryMode())){
            onRideClick();
        }else {
            onDriveClick();
        }
    }

    /**
     * 注册监听函数
     */
    private void registerListener() {
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
        // Hides the built-in zoom buttons; gestures still zoom the map.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setInfoWindowAdapter(this);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Only markers whose title starts with "end:" get the custom navigation window. Returning
        // null for the others hands them to getInfoContents, which also returns null.
        if (marker.getTitle().startsWith("end:")) {

            // 初始化数据
            initData(marker);
            return initView();
        }
        return null;
    }

    /**
     * 初始化数据
     *
     * @param marker
     */
    private void initData(Marker marker) {


        // Caches the marker's data. The window title itself comes from the title passed to
        // setPoint, not from the marker.
        latLng = marker.getPosition();
        snippet = marker.getSnippet();
        agentName = marker.getTitle();

    }

    /**
     * 初始化View
     */
    private View initView() {
        // The view is inflated with no parent and built fresh each time a window is requested; its
        // lly_daohang area sends clicks to onClick.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.map_navigation, null);

        tv_title = (TextView)view.findViewById(R.id.tv_title);

        view.findViewById(R.id.lly_daohang).setOnClickListener(this);
        // With an empty title the layout's own text for tv_title stays.
        if (!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // 点击infoWindow后回调的方法

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker-click handling in place.
        return false;
    }


    /*------------------------------------------------- 路线规划 --------------------------------------------*/

    public void onDriveClick() {
        // Mode 0 is passed as the search mode for all three route types.
        searchRouteResult(ROUTE_TYPE_DRIVE, 0);
    }

    public void onWalkClick() {
        searchRouteResult(ROUTE_TYPE_WALK, 0);
    }

    public void onRideClick() {
        searchRouteResult(ROUTE_TYPE_RID, 0);
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        // A missing start or end point stops the search with a toast.
        if (mStartPoint == null) {
            showToast("\u8d77\u70b9\u672a\u8bbe\u7f6e");
            return;
        }
        if (mEndPoint == null) {
            showToast("\u7ec8\u70b9\u672a\u8bbe\u7f6e");
            return;
        }
        // When the query is built, the route type decides which query runs; a value other than the
        // three constants issues nothing.
        if (mRouteSearch != null) {
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    mStartPoint, mEndPoint);
            if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                        latLonPoints, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            } else if (routeType == ROUTE_TYPE_WALK) {// 步行路径规划
                RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
                mRouteSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
            } else if (routeType == ROUTE_TYPE_RID) {// 骑行路径规划
                // Ride results are drawn as several segments that arrive separately, and
                // onRideRouteSearched does not clear the map. So the map is cleared once here,
                // before any segment query, while the drive and walk callbacks clear it
                // themselves.
                aMap.clear();
                RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, mode);
                // The main ride query goes straight from start to end, with no waypoints; the
                // waypoints are reached by the extra queries below.
                mRouteSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询

                // The segments chain from the end point through each waypoint in order. For
                // waypoints A and B the queries are start→end, end→A and A→B, which makes three
                // callbacks.
                if (latLonPoints != null&&latLonPoints.size()>0) {
                    for (int i=0;i<latLonPoints.size();i++){

                        LatLonPoint latLonPoint = latLonPoints.get(i);

                        RouteSearch.FromAndTo fromAndTo_middle;
                        if (i==0){
                            fromAndTo_middle = new RouteSearch.FromAndTo(
                                    mEndPoint, latLonPoint);
                        }else {
                            fromAndTo_middle = new RouteSearch.FromAndTo(
                                    latLonPoints.get(i-1), latLonPoint);
                        }


                        RouteSearch.RideRouteQuery query_middle = new RouteSearch.RideRouteQuery(fromAndTo_middle, mode);
                        mRouteSearch.calculateRideRouteAsyn(query_middle);// 异步路径规划骑行模式查询
                    }
                }
            }
        }
    }

    /**
     * 驾车结果回调
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Every callback clears all overlays, markers included, so only the newest drive or walk
        // result stays visible.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                // With an empty path list, the map stays cleared and no message is shown.
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    // Unlike the walk and ride overlays, the drive overlay also receives the
                    // waypoints.
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            getContext(), aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), latLonPoints);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    // Distance and duration are cast to int, dropping any fraction, before
                    // formatting.
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    // The description joins the formatted length and time with three spaces; the
                    // listener receives it as a single string.
                    String des = AMapUtil.getFriendlyLength(dis) + "   "
                            + AMapUtil.getFriendlyTime(dur);

                    if (mListener!=null){
                        mListener.onFragmentInteraction(des);
                    }


                } else if (result != null && result.getPaths() == null) {
                    showToast("\u5bf9\u4e0d\u8d77\uff0c\u6ca1\u6709\u641c\u7d22\u5230\u76f8\u5173\u6570\u636e\uff01");
                }

            } else {
                showToast("\u5bf9\u4e0d\u8d77\uff0c\u6ca1\u6709\u641c\u7d22\u5230\u76f8\u5173\u6570\u636e\uff01");
            }
        } else {
            showToast("\u8def\u7ebf\u89c4\u5212\u5931\u8d25");
        }
    }

    /**
     * 步行路线结果回调
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mWalkRouteResult = result;
                    final WalkPath walkPath = mWalkRouteResult.getPaths()
                            .get(0);
                    // The walk overlay gets no waypoints, and walk queries never carry any.
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            getActivity(), aMap, walkPath,
                            mWalkRouteResult.getStartPos(),
                            mWalkRouteResult.getTargetPos());
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                    int dis = (int) walkPath.getDistance();
                    int dur = (int) walkPath.getDuration();
                    String des = AMapUtil.getFriendlyLength(dis) + "   "
                            + AMapUtil.getFriendlyTime(dur);

                    if (mListener!=null){
                        mListener.onFragmentInteraction(des);
                    }

                } else if (result != null && result.getPaths() == null) {
                    showToast("\u5bf9\u4e0d\u8d77\uff0c\u6ca1\u6709\u641c\u7d22\u5230\u76f8\u5173\u6570\u636e\uff01");
                }

            } else {
                showToast("\u5bf9\u4e0d\u8d77\uff0c\u6ca1\u6709\u641c\u7d22\u5230\u76f8\u5173\u6570\u636e\uff01");
            }
        } else {
            showToast("\u8def\u7ebf\u89c4\u5212\u5931\u8d25");
        }
    }

    /**
     * 公交结果回调
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    /**
     * 骑行结果回调
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Each segment result overwrites mRideRouteResult, so the field holds
                    // whichever segment arrived last.
                    mRideRouteResult = result;
                    final RidePath ridePath = mRideRouteResult.getPaths().get(0);
                    LatLonPoint startPos = mRideRouteResult.getStartPos();
                    LatLonPoint targetPos = mRideRouteResult.getTargetPos();

                    RideRouteOverlay rideRouteOverlay;
                    // The segment is classified with exact double equality against the query
                    // coordinates, so this relies on the result echoing them back unchanged. The
                    // start segment is TYPE_START_END when there are no waypoints, otherwise
                    // TYPE_START.
                    if (startPos.getLatitude()==mStartPoint.getLatitude()&& startPos.getLongitude() == mStartPoint.getLongitude()){//起点一致
                        if (latLonPoints.size()==0){
                    //骑行路线规划覆盖物 起点终点
                    rideRouteOverlay = new RideRouteOverlay(
                            getContext(), aMap, ridePath,
                            startPos, targetPos, RideRouteOverlay.TYPE_START_END);
                    }else {
                        //骑行路线规划覆盖物 起点
                        rideRouteOverlay = new RideRouteOverlay(
                                getContext(), aMap, ridePath,
                                startPos, targetPos, RideRouteOverlay.TYPE_START);
                    }
                    }else { //不是起点
                        // Results reaching here start at the end point or at a waypoint. Those
                        // queries are issued only when latLonPoints is non-empty, so the last
                        // element exists. A segment ending at that last waypoint is TYPE_END, any
                        // other TYPE_MIDDLE.
                        LatLonPoint latLonPoint_end = latLonPoints.get(latLonPoints.size()-1);

                        // Example with waypoints A and B: start→end has startPos equal to
                        // mStartPoint and a non-empty list, so it is TYPE_START. end→A targets A,
                        // not B, so it is TYPE_MIDDLE. A→B targets B, the last waypoint, so it is
                        // TYPE_END.
                        if (targetPos.getLatitude()==latLonPoint_end.getLatitude()&&targetPos.getLongitude()==latLonPoint_end.getLongitude()){//终点
                    //骑行路线规划覆盖物 终点
                    rideRouteOverlay = new RideRouteOverlay(
                            getContext(), aMap, ridePath,
                            startPos, targetPos, RideRouteOverlay.TYPE_END);
                    }else {//不是起点或者终点
                    //骑行路线规划覆盖物 中间段
                    rideRouteOverlay = new RideRouteOverlay(
                            getContext(), aMap, ridePath,
                            startPos, targetPos, RideRouteOverlay.TYPE_MIDDLE);
                    }
                    }
                    // Each segment zooms to its own span, so the final camera fits whichever
                    // segment arrived last.
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap();
                    rideRouteOverlay.zoomToSpan();
                    rideRouteOverlay.setNodeIconVisibility(false);
                    int dis = (int) ridePath.getDistance();
                    int dur = (int) ridePath.getDuration();
                    String des = AMapUtil.getFriendlyLength(dis) + "   "
                            + AMapUtil.getFriendlyTime(dur);

                    // Each segment reports its own distance and time, so with waypoints the
                    // listener is called several times in arrival order; the last call shows only
                    // that segment.
                    if (mListener!=null){
                        mListener.onFragmentInteraction(des);
                    }

                } else if (result != null && result.getPaths() == null) {
                    showToast("\u5bf9\u4e0d\u8d77\uff0c\u6ca1\u6709\u641c\u7d22\u5230\u76f8\u5173\u6570\u636e\uff01");
                }

            } else {
                showToast("\u5bf9\u4e0d\u8d77\uff0c\u6ca1\u6709\u641c\u7d22\u5230\u76f8\u5173\u6570\u636e\uff01");
            }
        } else {
            showToast("\u8def\u7ebf\u89c4\u5212\u5931\u8d25");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs the fragment's lifecycle forwarded; init already passed it the saved
        // state through onCreate.
        bindingView.routeMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        bindingView.routeMap.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its state in the same Bundle that init later passes to onCreate.
        bindingView.routeMap.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bindingView.routeMap.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The location request and the navigation start both need the activity, so a detached
        // fragment ignores clicks.
        if (getActivity()==null){
            return;
        }
        if (i==R.id.lly_daohang){ //导航


            // The dialog is dismissed in onCompleted, onError and onNext, so any of these ends the
            // waiting state.
            final LoadingDialog loadingDialog =   LoadingDialog.newIntance("\u5b9a\u4f4d\u4e2d,\u8bf7\u7a0d\u540e...");
            loadingDialog.show(getActivity());

            LocationUtil.startLocation(getActivity(), new RxJavaCallBack<Location>() {
                @Override
                public void onCompleted() {
                    if (loadingDialog!=null){
                        loadingDialog.dismiss();
                    }

                }

                @Override
                public void onError(ResBaseModel resBaseModel) {
                    if (loadingDialog!=null){
                        loadingDialog.dismiss();
                    }
                    showToast("\u5b9a\u4f4d\u5931\u8d25\uff0c\u65e0\u6cd5\u4f7f\u7528\u5bfc\u822a\u529f\u80fd");
                }

                @Override
                public void onNext(Location location) {

                    if (loadingDialog!=null){
                        loadingDialog.dismiss();
                    }

                    // Navigation starts from the freshly located device position stored app-wide,
                    // not from mStartPoint; the destination is mEndPoint.
                    App.getInstance().AppLocation = location;
                    LatLonPoint mStartLatlng = new LatLonPoint(location.latitude,location.longitude);

                    NavigationActivity.toNavigationActivity(getActivity(),mStartLatlng,mEndPoint);



                }

                @Override
                public void onReset() {

                }
            });

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted, but it never receives route
        // descriptions.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }

    }


    /**
     * Host callback that receives each route's formatted distance and time text.
     */
    public interface OnFragmentInteractionListener {
        /**
         * 描述
         * @param description 距离 时间
         */
        void onFragmentInteraction(String description);
    }


    /** 路线类型 */
    private final int ROUTE_TYPE_RID= 1;
    /**
     * Instance constants compared in searchRouteResult; ROUTE_TYPE_RID is 1, driving is 2 and
     * walking is 3.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    private final int ROUTE_TYPE_WALK = 3;


    public void setLocation(){

        // Before init has run, aMap is null and this does nothing.
        if (aMap != null){
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // Location display refreshes every 2000 ms.
            myLocationStyle.interval(2000);
            myLocationStyle.myLocationType(
                    MyLocationStyle.LOCATION_TYPE_LOCATE);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);
        }

    }


}
