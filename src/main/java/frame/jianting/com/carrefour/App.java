package frame.jianting.com.carrefour;

import android.app.Application;

import frame.jianting.com.carrefour.network.location.bean.Location;
import frame.jianting.com.carrefour.usage.utils.ToastUtils;

/**
 * The application. Holds the instance every part of the app reads resources and preferences
 * through, and the last location fix (AppLocation, null until the first fix).
 */
public class App extends Application {

    private static App instance;

    /**
     * 最近一次定位结果
     */
    public Location AppLocation;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // showToast of every screen goes through ToastUtils, which does nothing until initialised
        ToastUtils.getInstance().init(this);
    }
}
