// Stand-in for the JPush SDK's JPushInterface (a push service): no push server here, so it keeps
// the device's push state in memory: the alias and tags the app set, and whether push is stopped.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static String alias;
    private static Set<String> tags = Collections.emptySet();
    private static boolean pushStopped;

    /** Replaces the alias and the tags this device is known by (null leaves that one as it is). */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags,
                                       TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            if (alias != null) {
                JPushInterface.alias = alias;
            }
            if (tags != null) {
                JPushInterface.tags = Collections.unmodifiableSet(new LinkedHashSet<>(tags));
            }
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
}
