package frame.jianting.com.carrefour.ui.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import frame.jianting.com.carrefour.usage.utils.LoggerUtil;
import frame.jianting.com.carrefour.usage.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本安装包: started by UpdataDialog with the apk address in the "url" extra. The file is
 * downloaded on a background thread into the app's download folder, then handed to the package
 * installer, and the service stops itself.
 */
public class UpdateService extends Service {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent == null ? null : intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToastShort("下载地址错误");
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        ToastUtils.showToastShort("正在下载新版本...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = download(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (apk != null) {
                            install(apk);
                        } else {
                            ToastUtils.showToastShort("下载失败，请稍后再试");
                        }
                        stopSelf(startId);
                    }
                });
            }
        }, "UpdateService").start();
        return START_NOT_STICKY;
    }

    /**
     * Runs on the download thread. Returns the saved file, or null when the download failed.
     */
    private File download(String url) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getFilesDir();
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name) || !name.endsWith(".apk")) {
            name = "carrefour.apk";
        }
        File apk = new File(dir, name);
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                LoggerUtil.e("update download failed: HTTP " + response.code());
                return null;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return apk;
        } catch (IOException | IllegalArgumentException e) {
            // IllegalArgumentException: the url is not an http(s) address.
            LoggerUtil.e("update download failed: " + e.getMessage());
            apk.delete();
            return null;
        }
    }

    /**
     * 安装: from Android 7 on a file:// address may not leave the app, so the installer reads the
     * package through the app's FileProvider.
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".imagepicker.provider", apk), APK_TYPE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(apk), APK_TYPE);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
