package frame.jianting.com.carrefour.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.network.location.LocationUtil;
import frame.jianting.com.carrefour.network.location.bean.Location;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;

/**
 * 定位服务: asks LocationUtil for a fix every 10 s while it runs and keeps the latest one in
 * App.AppLocation. LocationUtil itself publishes each fix over MQTT as userId#lat#lon.
 */
public class LocationService extends Service {

    /**
     * 定位间隔 10 s. The first request also waits one interval, leaving the screens' own start-up
     * requests to LocationUtil alone.
     */
    private static final long INTERVAL = 10 * 1000;

    private Handler handler;

    private final Runnable locationRunnable = new Runnable() {
        @Override
        public void run() {
            LocationUtil.startLocation(getApplicationContext(), callBack);
            handler.postDelayed(this, INTERVAL);
        }
    };

    private final RxJavaCallBack<Location> callBack = new RxJavaCallBack<Location>() {
        @Override
        public void onReset() {

        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(ResBaseModel resBaseModel) {
            // A failed fix keeps the last known location; the next tick tries again.
        }

        @Override
        public void onNext(Location location) {
            App.getInstance().AppLocation = location;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Another start request restarts the cycle instead of adding a second one.
        handler.removeCallbacks(locationRunnable);
        handler.postDelayed(locationRunnable, INTERVAL);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(locationRunnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
