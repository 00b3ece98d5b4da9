/*
 * Tests the settings and about screens. After login, the JPush switch stops and resumes push, and
 * a new settings screen keeps its state. A 5 MB file in the cache directory shows as 5.00MB and
 * clears to 0B. The about screen's check offers 1.1.0, UpdateService downloads it and starts the
 * installer, and logging out clears the token, finishes both screens and opens login. The second
 * test reseeds the backend's version entry for the up-to-date toast, a compulsory dialog that
 * ignores back, and no dialog on a destroyed about screen.
 */
package frame.jianting.com.carrefour.ui.me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import io.reactivex.processors.PublishProcessor;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;
import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.databinding.ActivityAboutBinding;
import frame.jianting.com.carrefour.databinding.ActivitySettingBinding;
import frame.jianting.com.carrefour.ui.service.MQTTServiceTest;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.login.LoginActivity;
import frame.jianting.com.carrefour.ui.login.bean.LoginBiz;
import frame.jianting.com.carrefour.ui.me.AboutActivity;
import frame.jianting.com.carrefour.ui.me.SettingActivity;
import frame.jianting.com.carrefour.ui.me.bean.VersionBean;
import frame.jianting.com.carrefour.ui.service.UpdateService;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;

public class SettingsTest extends AppTest {

    @Test
    public void settingsSwitchPushClearTheCacheUpdateTheAppAndLogOut() throws Exception {
        String userId = login(DRIVER).getUserId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MQTTServiceTest.startMqtt(MQTTServiceTest.startedServices(main).get(0), userId);
        Application app = main.getApplication();
        // setLength gives a file of 5 * 1024 * 1024 = 5242880 bytes, which shows as 5242880 /
        // 1048576 = 5.00MB.
        try (RandomAccessFile cached = new RandomAccessFile(new File(app.getCacheDir(), "big.tmp"), "rw")) {
            cached.setLength(5 * 1024 * 1024);
        }
        row(MeTabTest.meTab(main).getRoot(), "设置").performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        ActivitySettingBinding s = binding(settings);

        // JPush switch: stored and applied
        assertTrue(s.switchPush.isOpened());
        s.switchPush.performClick();
        assertFalse(s.switchPush.isOpened());
        // pushStopped is a static field of JPushInterface read by reflection, hence the null
        // target.
        assertEquals(true, field(JPushInterface.class, null, "pushStopped"));
        // A new settings screen reads the stored state, which shows that the choice was kept.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((ActivitySettingBinding) binding(again)).switchPush.isOpened());
        s.switchPush.performClick();
        assertTrue(s.switchPush.isOpened());
        assertEquals(false, field(JPushInterface.class, null, "pushStopped"));
        // With push on, the stored pushStatus is "open".
        assertEquals("open", SharedPreferencesUtils.get(app, "pushStatus", ""));

        // cache size and clearing
        View clear = row(settings.getWindow().getDecorView(), "清除缓存");
        assertEquals("清除缓存|5.00MB|", texts(clear));
        clear.performClick();
        assertEquals("清理完成", latestToast());
        assertEquals("清除缓存|0B|", texts(clear));

        // about: a newer version (the app asks as 1.0, the backend has 1.1.0): update dialog, download, install
        row(settings.getWindow().getDecorView(), "关于我们").performClick();
        AboutActivity about = next(settings, AboutActivity.class);
        ActivityAboutBinding a = binding(about);
        assertEquals("当前版本 1.0", a.tvVersion.getText().toString());
        a.tvCheck.performClick();
        View dialog = dialog(about, "updateDialog");
        assertEquals("1.1.0版本发布", text(dialog, R.id.version_tip_text));
        // A non-compulsory update keeps its cancel button.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        dialog.findViewById(R.id.submit_button).performClick();
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
        // The service is created and started by hand from the intent the dialog started.
        Robolectric.buildService(UpdateService.class, update).create().startCommand(0, 1);
        Intent[] started = new Intent[1];
        // The array slot keeps the intent the lambda found, since getNextStartedActivity takes it
        // off the queue.
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the installer may read the download (in the app's storage) through the app's FileProvider
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] head = new byte[2];
        // Reading through the content resolver opens the FileProvider URI given to the installer.
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertEquals(2, in.read(head));
        }
        // An APK is a zip archive, and zip files begin with the bytes "PK".
        assertEquals("PK", new String(head, StandardCharsets.ISO_8859_1)); // the zip the backend serves
        assertTrue(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app.apk").isFile());

        // log out after confirming: push disconnected, login cleared, the login screen
        s.tvOutLogin.performClick();
        View confirm = dialog(settings, "LiveDailog");
        assertEquals("是否退出？", text(confirm, R.id.tv_desc));
        confirm.findViewById(R.id.btn_submit).performClick();
        // Logging out leaves an empty access token in the login model.
        assertEquals("", LoginBiz.getLoginModel().getAccessToken());
        assertTrue(main.isFinishing() && settings.isFinishing());
        next(settings, LoginActivity.class);
        assertTrue(MQTTServiceTest.noProbeArrives(userId));
    }

    @Test
    public void theVersionCheckSaysCurrentOrForcesACompulsoryUpdateButNotOnAClosedScreen() throws Exception {
        // reseed edits the backend's seed JSON; with latest at 1.0, the app's own version, the
        // check finds nothing newer.
        reseed(seed -> seed.getAsJsonObject("version").addProperty("latest", "1.0"));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ActivityAboutBinding a = binding(about);
        a.tvCheck.performClick();
        waitUntil(() -> "已是最新版本啦".equals(latestToast()));
        assertNull(about.getSupportFragmentManager().findFragmentByTag("updateDialog"));

        // With compulsory set to 1, the dialog hides its cancel button.
        reseed(seed -> seed.getAsJsonObject("version").addProperty("compulsory", "1"));
        a.tvCheck.performClick();
        assertEquals(View.GONE, dialog(about, "updateDialog").findViewById(R.id.btn_cancel).getVisibility());
        DialogFragment update = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("updateDialog");
        // A back press on the compulsory dialog leaves it showing.
        update.getDialog().onBackPressed();
        assertTrue(update.getDialog().isShowing());

        // the answer arrives after the screen was closed: no dialog on the closed screen
        PublishProcessor<ResBaseModel<VersionBean>> late = PublishProcessor.create();
        ActivityController<AboutActivity> closed = Robolectric.buildActivity(AboutActivity.class).setup();
        answering("getLatestVersion", late, () -> {
            ((ActivityAboutBinding) binding(closed.get())).tvCheck.performClick();
            // Waiting for a subscriber makes sure the request was made before the screen is
            // destroyed.
            waitUntil(late::hasSubscribers);
            return null;
        });
        closed.pause().stop().destroy();
        // The backend's real answer is fetched and fed to the held request only after destroy.
        late.onNext(api().getLatestVersion("1.0").blockingFirst());
        late.onComplete();
        // Idling the main looper delivers the answer to observers on the main thread before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(closed.get().getSupportFragmentManager().findFragmentByTag("updateDialog"));
    }
}
