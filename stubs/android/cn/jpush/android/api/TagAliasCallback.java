// Stand-in for the JPush SDK's TagAliasCallback: the callback type of
// JPushInterface.setAliasAndTags (the app passes none).
package cn.jpush.android.api;

public interface TagAliasCallback {
}
