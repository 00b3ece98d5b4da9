package frame.jianting.com.carrefour.usage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import frame.jianting.com.carrefour.ui.service.LocationService;
import frame.jianting.com.carrefour.ui.service.MQTTService;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Keeps the open activities (BaseActivity adds each in onCreate and removes it in onDestroy), so
 * that screens can be closed from anywhere: one by class, all of them, or the whole app.
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static volatile AppManager instance;

    private AppManager() {
        activityStack = new Stack<>();
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除Activity
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * The open (not finishing) activity of this class that was opened last, or null.
     */
    public Activity getActivityByClass(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        List<Activity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用程序: closes every screen and stops the background services (order push and
     * location) that the main screen started. The process itself is left to the system.
     */
    public void AppExit(Context context) {
        finishAllActivity();
        Context appContext = context.getApplicationContext();
        appContext.stopService(new Intent(appContext, MQTTService.class));
        appContext.stopService(new Intent(appContext, LocationService.class));
    }
}
