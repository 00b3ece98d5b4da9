package frame.jianting.com.carrefour.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jpush.android.api.JPushInterface;
import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.ActivityAboutBinding;
import frame.jianting.com.carrefour.databinding.ActivitySettingBinding;
import frame.jianting.com.carrefour.databinding.FragmentMeBinding;
import frame.jianting.com.carrefour.service.MQTTServiceTest;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.login.LoginActivity;
import frame.jianting.com.carrefour.ui.login.bean.LoginBiz;
import frame.jianting.com.carrefour.ui.me.AboutActivity;
import frame.jianting.com.carrefour.ui.me.SettingActivity;
import frame.jianting.com.carrefour.ui.service.UpdateService;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;

public class SettingsTest extends AppTest {

    @Test
    public void settingsSwitchPushClearTheCacheUpdateTheAppAndLogOut() throws Exception {
        String userId = login(DRIVER).getUserId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MQTTServiceTest.startMqtt(MQTTServiceTest.startedServices(main).get(0), userId);
        Application app = main.getApplication();
        try (RandomAccessFile cached = new RandomAccessFile(new File(app.getCacheDir(), "big.tmp"), "rw")) {
            cached.setLength(5 * 1024 * 1024);
        }
        FragmentMeBinding me = binding(MeTabTest.meFragment(main));
        MeTabTest.clickRow(me, "设置");
        SettingActivity settings = next(main, SettingActivity.class);
        ActivitySettingBinding s = binding(settings);

        // JPush switch: stored and applied
        assertTrue(s.switchPush.isOpened());
        s.switchPush.performClick();
        assertFalse(s.switchPush.isOpened());
        assertTrue(JPushInterface.isPushStopped(app));
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((ActivitySettingBinding) binding(again)).switchPush.isOpened());
        s.switchPush.performClick();
        assertTrue(s.switchPush.isOpened());
        assertFalse(JPushInterface.isPushStopped(app));
        assertEquals("open", SharedPreferencesUtils.get(app, "pushStatus", ""));

        // cache size and clearing
        View clear = row(settings, "清除缓存");
        assertEquals("清除缓存 5.00MB", IncomeTest.texts(clear));
        clear.performClick();
        assertEquals("清理完成", latestToast());
        assertEquals("清除缓存 0B", IncomeTest.texts(clear));

        // about: a newer version (the app asks as 1.0, the backend has 1.1.0): update dialog, download, install
        row(settings, "关于我们").performClick();
        AboutActivity about = next(settings, AboutActivity.class);
        ActivityAboutBinding a = binding(about);
        assertEquals("当前版本 1.0", a.tvVersion.getText().toString());
        a.tvCheck.performClick();
        waitUntil(() -> about.getSupportFragmentManager().findFragmentByTag("updateDialog") != null);
        View dialog = ((DialogFragment) about.getSupportFragmentManager().findFragmentByTag("updateDialog")).getView();
        assertEquals("1.1.0版本发布", ((TextView) dialog.findViewById(R.id.version_tip_text)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.version_description_text)).getText().toString().contains("工作地图支持拖动排序"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        dialog.findViewById(R.id.submit_button).performClick();
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
        Robolectric.buildService(UpdateService.class, update).create().startCommand(0, 1);
        Intent install = waitForStartedActivity(app);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertTrue(apk.getPath(), apk.getPath().startsWith(app.getExternalFilesDir(null).getParent()));
        byte[] bytes = Files.readAllBytes(apk.toPath());
        assertEquals("PK", new String(bytes, 0, 2, StandardCharsets.ISO_8859_1)); // the package the backend serves

        // log out after confirming: push disconnected, login cleared, the login screen
        s.tvOutLogin.performClick();
        waitUntil(() -> settings.getSupportFragmentManager().findFragmentByTag("LiveDailog") != null);
        View confirm = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("LiveDailog")).getView();
        assertEquals("是否退出？", ((TextView) confirm.findViewById(R.id.tv_desc)).getText().toString());
        confirm.findViewById(R.id.btn_submit).performClick();
        assertEquals("", LoginBiz.getLoginModel().getAccessToken());
        assertTrue(main.isFinishing() && settings.isFinishing());
        next(settings, LoginActivity.class);
        assertTrue(MQTTServiceTest.noProbeArrives(userId));
    }

    /** the settings row labelled so */
    static View row(Activity screen, String label) {
        View found = find(screen.getWindow().getDecorView(), label);
        assertNotNull(label, found);
        return (View) found.getParent();
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        return null;
    }

    /** the activity the app (a service) asked Android to start */
    static Intent waitForStartedActivity(Application app) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }
}
