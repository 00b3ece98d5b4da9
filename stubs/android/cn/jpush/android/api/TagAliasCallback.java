// Stand-in for the JPush SDK's TagAliasCallback: told the result of JPushInterface.setAliasAndTags
// (responseCode 0 = success) on the main thread.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
