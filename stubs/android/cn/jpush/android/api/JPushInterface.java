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

    /** Replaces the alias and the tags this device is known by. */
    public static synchronized void setAliasAndTags(Context context, String alias, Set<String> tags,
                                                    TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = new LinkedHashSet<>(tags);
    }

    /** Stops push for this device until resumePush. */
    public static synchronized void stopPush(Context context) {
        pushStopped = true;
    }

    public static synchronized void resumePush(Context context) {
        pushStopped = false;
    }
}
