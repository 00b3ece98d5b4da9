// Stand-in for the JPush SDK's JPushInterface (a push service): no push server here, so it keeps
// the device's push state in memory: the alias and tags the app set, and whether push is stopped.
// A passed TagAliasCallback is answered with code 0 on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static String alias;
    private static Set<String> tags = Collections.emptySet();
    private static boolean pushStopped;

    /** Replaces the alias and the tags this device is known by (null leaves that one as it is). */
    public static void setAliasAndTags(Context context, final String alias, Set<String> tags,
                                       final TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            if (alias != null) {
                JPushInterface.alias = alias;
            }
            if (tags != null) {
                JPushInterface.tags = Collections.unmodifiableSet(new LinkedHashSet<>(tags));
            }
        }
        if (callback != null) {
            final Set<String> result = JPushInterface.tags;
            final String resultAlias = JPushInterface.alias;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, resultAlias, result);
                }
            });
        }
    }

    /** Stops push for this device until resumePush. */
    public static void stopPush(Context context) {
        synchronized (JPushInterface.class) {
            pushStopped = true;
        }
    }

    public static void resumePush(Context context) {
        synchronized (JPushInterface.class) {
            pushStopped = false;
        }
    }

    public static boolean isPushStopped(Context context) {
        synchronized (JPushInterface.class) {
            return pushStopped;
        }
    }
}
