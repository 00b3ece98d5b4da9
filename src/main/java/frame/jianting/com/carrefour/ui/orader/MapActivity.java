/*
 * Shows a navigation map for one order inside a MapFragment and sets its route by order status.
 * For statuses in the listed pickup-stage set, the device is located first and the route runs from
 * the current position to the store. For any other status, the route runs from the store to the
 * receiver after a one-second delay. Both entry points pass an OraderModel extra.
 */
package frame.jianting.com.carrefour.ui.orader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.amap.api.services.core.LatLonPoint;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.databinding.ActivityMapBinding;
import frame.jianting.com.carrefour.network.location.LocationUtil;
import frame.jianting.com.carrefour.network.location.bean.Location;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.home.bean.OraderModel;
import frame.jianting.com.carrefour.ui.orader.bean.OraderDetailModel;
import frame.jianting.com.carrefour.usage.dialog.LoadingDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.TimeUnit;

public class MapActivity extends BaseActivity<ActivityMapBinding> {
    /**
     * Created in init before getLocation, so both route callbacks can call setPoint on it.
     */
    private MapFragment mapFragment;

    /**
     * 配送界面初始化
     * @param oraderModel 订单基本信息
     * @param context 上下文
     * */
    public static void toMapActivity(Context context, OraderModel oraderModel) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("oraderModel", oraderModel);
        context.startActivity(intent);

    }
    /**
     * 配送界面初始化
     * @param oraderDetailModel 订单详情对象
     * @param context 上下文
     * */
    public static void toMapActivity(Context context, OraderDetailModel oraderDetailModel) {
        Intent intent = new Intent(context, MapActivity.class);
        // Only the coordinates, addresses and status needed for routing are copied from the detail
        // model into a new OraderModel.
        OraderModel oraderModel = new OraderModel();
        oraderModel.setReceiverLat(oraderDetailModel.getReceiverLat());
        oraderModel.setReceiverLng(oraderDetailModel.getReceiverLng());
        oraderModel.setStoreLat(oraderDetailModel.getStoreLat());
        oraderModel.setStoreLng(oraderDetailModel.getStoreLng());
        // Status comes from getOrderStatus; getLocation compares it against both text labels and
        // numeric codes.
        oraderModel.setStatus(oraderDetailModel.getOrderStatus());
        oraderModel.setReceiverAddress(oraderDetailModel.getReceiverAddress());
        oraderModel.setStoreAddress(oraderDetailModel.getStoreAddress());
        intent.putExtra("oraderModel", oraderModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // init must run before getLocation so the fragment exists when a route is set.
        init();
        showContentView();
        setTitle("导航");
        getLocation();
    }

    private void init() {
        mapFragment = MapFragment.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the transaction commit even if the activity state has
        // already been saved.
        fragmentTransaction.replace(R.id.lly_content, mapFragment).commitAllowingStateLoss();
    }

    /**
     * 获取定位，需要先准备好前提条件才进行定位操作
     * */
    private void getLocation()
    {
        // Read without a null check; both toMapActivity methods always put this extra.
        final OraderModel oraderModel = (OraderModel) getIntent().getSerializableExtra("oraderModel");

        String status = oraderModel.getStatus();
        // The four text statuses and the codes 10, 20, 30 and 40 select the
        // locate-then-route-to-store path.
        if("待抢单".equals(status) ||"抢单中".equals(status) || "待拣货".equals(status)
                ||"待提货".equals(status)  || "10".equals(status) ||"20".equals(status) || "30".equals(status) || "40".equals(status))
        {
            // Dismissed in onCompleted, onError and onNext, so any of them closes it.
            final LoadingDialog loadingDialog = LoadingDialog.newIntance("定位中,请稍后...");
            loadingDialog.show(MapActivity.this);

            LocationUtil.startLocation(this, new RxJavaCallBack<Location>() {
                @Override
                public void onCompleted() {
                    if(loadingDialog !=null)
                    {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onError(ResBaseModel resBaseModel) {
                    if(loadingDialog !=null)
                    {
                        loadingDialog.dismiss();
                    }
                    showToast("定位失败，无法使用导航功能");
                }

                @Override
                public void onNext(Location location) {
                    if(loadingDialog !=null)
                    {
                        loadingDialog.dismiss();
                    }
                    // The fix is also stored on the App instance as AppLocation.
                    App.getInstance().AppLocation=location;
                    // The route starts at the device position and ends at the store, labelled with
                    // the store address.
                    LatLonPoint mStartPoint = new LatLonPoint(location.latitude, location.longitude);
                    LatLonPoint mEndPoint = new LatLonPoint(oraderModel.getStoreLat(), oraderModel.getStoreLng());
                    String address = oraderModel.getStoreAddress();
                    mapFragment.setPoint(mStartPoint, mEndPoint, null, address);
                }

                @Override
                public void onReset() {

                }
            });
        } else
            {
                // The store-to-receiver route is set after a one-second timer on the main thread,
                // not straight from onCreate; the timer is disposed with the screen.
                addCompositeDisposable(Flowable.timer(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSubscriber<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                if (oraderModel != null) {
                                    // The route starts at the store and ends at the receiver,
                                    // labelled with the receiver address.
                                    LatLonPoint mStartPoint = new LatLonPoint(oraderModel.getStoreLat(), oraderModel.getStoreLng());
                                    LatLonPoint mEndPoint = new LatLonPoint(oraderModel.getReceiverLat(), oraderModel.getReceiverLng());
                                    String address = oraderModel.getReceiverAddress();
                                    mapFragment.setPoint(mStartPoint, mEndPoint, null, address);
                                }
                            }
                            @Override
                            public void onError(Throwable t) {

                            }
                            @Override
                            public void onComplete() {

                            }
                        }));
            }
    }
}
