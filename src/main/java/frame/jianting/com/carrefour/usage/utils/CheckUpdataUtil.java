/*
 * Checks the server for a newer app version and tells the user the result. A caller passes an
 * activity to checkUpdata, which stores it weakly, fetches version data off the main thread and
 * handles the reply on the main thread. When the current and latest version strings differ,
 * showUpdateDialog builds an update dialog in that activity. Otherwise a toast reports either that
 * the app is up to date or the server's message. Any network error produces a generic
 * connection-failure toast.
 */
package frame.jianting.com.carrefour.usage.utils;

import android.support.v4.app.FragmentActivity;

import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.network.http.HttpFactory;
import frame.jianting.com.carrefour.ui.me.bean.VersionBean;
import frame.jianting.com.carrefour.usage.dialog.UpdataDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 检查更新 utils
 */

public class CheckUpdataUtil {
    
    /**
     * Created on first use by getInstance; volatile so the double-checked lock never publishes a
     * half-built object.
     */
    private static volatile CheckUpdataUtil checkUpdataUtil;
    /**
     * Activity from the latest checkUpdata call; showUpdateDialog needs its fragment manager. Held
     * weakly, so this singleton does not keep a closed screen alive.
     */
    private WeakReference<FragmentActivity> context;
    
    private CheckUpdataUtil() {
    }
    
    public static CheckUpdataUtil getInstance() {
        // The first check skips locking once the instance exists; the second stops two threads
        // that both saw null from each creating one.
        if (checkUpdataUtil == null) {
            synchronized (CheckUpdataUtil.class) {
                if (checkUpdataUtil == null) {
                    checkUpdataUtil = new CheckUpdataUtil();
                }
            }
        }
        return checkUpdataUtil;
    }
    
    /**
     * 检查更新
     */
    public void checkUpdata(FragmentActivity context) {
        
        // Each call replaces the stored activity, so a reply to an earlier request shows its
        // dialog on the most recent caller's activity.
        this.context = new WeakReference<>(context);
        
        // The request runs on a fresh thread, and results are delivered on the main thread because
        // the toast and dialog touch the UI.
        HttpFactory.getInstance().getHttpApi()
                .getLatestVersion("1.0")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResBaseModel<VersionBean>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // A raw Subscriber receives no items until it requests; unbounded demand
                        // lets the single reply through.
                        s.request(Long.MAX_VALUE);
                    }
                    
                    @Override
                    public void onNext(ResBaseModel<VersionBean> versionBeanResBaseModel) {
                        if (versionBeanResBaseModel.isSuccess()) {
                            VersionBean data = versionBeanResBaseModel.getDat();
                            String current_version = data.getCurrent_version();
                            String latest_version = data.getLatest_version();
                            // Any difference between the two strings counts as an update, not only
                            // a larger number. For example, "1.2" against "1.10" shows the dialog.
                            if (!current_version.equals(latest_version)) {
                                showUpdateDialog(data);
                            } else {
                                ToastUtils.showToastLong("已是最新版本啦");
                            }
                        } else {
                            // A reply the server marks as unsuccessful shows the server's own
                            // message instead.
                            ToastUtils.showToastLong(versionBeanResBaseModel.getMsg());
                        }
                    }
                    
                    @Override
                    public void onError(Throwable t) {
                        // Every failure, whatever its cause, gets the same connection-failure
                        // text.
                        ToastUtils.showToastLong("网络连接失败，请检查网络");
                    }
                    
                    @Override
                    public void onComplete() {
                        
                    }
                });
        
    }
    
    /**
     * Does nothing when the activity is gone or destroyed; the dialog is added under the
     * tag "updateDialog".
     */
    private void showUpdateDialog(VersionBean data) {
        FragmentActivity activity = context.get();
        if (activity != null && !activity.getSupportFragmentManager().isDestroyed()) {
            UpdataDialog updataDialog = UpdataDialog.newInstance(data.getDescription(), data.getDownload(), data.getCompulsory(), data.getLatest_version());
            updataDialog.show(activity.getSupportFragmentManager(), "updateDialog");
        }
    }
    
}
