package frame.jianting.com.carrefour.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashSet;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;
import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.ActivityRegisteredBinding;
import frame.jianting.com.carrefour.databinding.ActivityUserDetailBinding;
import frame.jianting.com.carrefour.databinding.FragmentMeBinding;
import frame.jianting.com.carrefour.network.http.HttpFactory;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.login.RegisteredActivity;
import frame.jianting.com.carrefour.ui.me.MeFragment;
import frame.jianting.com.carrefour.ui.me.UserDetailActivity;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoBiz;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoModel;
import frame.jianting.com.carrefour.ui.service.DataInitSingleton;
import frame.jianting.com.carrefour.usage.dialog.LiveDailog;
import frame.jianting.com.carrefour.usage.utils.EncryptUtil;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;

public class MeTabTest extends AppTest {

    @Test
    public void meTabShowsCachedThenServerProfileSetsPushTagsAndOffersTheServiceCall() throws Exception {
        login(DRIVER);
        UserInfoModel cached = new UserInfoModel();
        cached.setRealName("缓存的名字");
        cached.setLevel(1);
        cached.setAuditStatus(0);
        UserInfoBiz.saveUserInfoModel(cached);

        MainActivity main;
        FragmentMeBinding me;
        synchronized (backendLock()) { // the backend answers only after the cached copy was seen
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            me = binding(meFragment(main));
            assertEquals("缓存的名字", me.tvName.getText().toString());
            assertEquals("审核中", me.tvStatus.getText().toString());
            assertEquals(1, me.llyStar.getChildCount());
        }
        final FragmentMeBinding shown = me;
        waitUntil(() -> "张伟".equals(shown.tvName.getText().toString()));
        assertEquals("", me.tvStatus.getText().toString());
        assertEquals(4, me.llyStar.getChildCount());
        assertEquals(main.getString(R.string.work_id) + "CF1001", me.tvWorkNumber.getText().toString());
        assertEquals(EncryptUtil.MD5("SJ" + DRIVER), jpush("alias"));
        assertEquals(new LinkedHashSet<>(Arrays.asList("g_01", "P_31", "C_3101", "D_310104")), jpush("tags"));

        // 联系客服: the dictionary's number, and a call when the permission is granted
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        clickRow(me, "联系客服");
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("LiveDailog") != null);
        LiveDailog dialog = (LiveDailog) main.getSupportFragmentManager().findFragmentByTag("LiveDailog");
        assertEquals("400-820-8820", ((TextView) dialog.getView().findViewById(R.id.tv_desc)).getText().toString());
        dialog.getView().findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> true);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-820-8820", call.getDataString());
    }

    @Test
    public void aFailedAuditReopensRegistrationToResubmitThenUnbindingIsRefusedUnderAudit() throws Exception {
        login(DRIVER_FAILED);
        DataInitSingleton.getInstance().init(); // the areas, as the login screen loads them
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentMeBinding me = binding(meFragment(main));
        waitUntil(() -> "审核失败，去重新审核".equals(me.tvStatus.getText().toString())
                && SharedPreferencesUtils.getCityData(main) != null);
        assertEquals("社会配送员", me.tvWorkNumber.getText().toString());
        assertEquals(0, me.llyStar.getChildCount());

        me.tvStatus.performClick();
        RegisteredActivity reg = next(main, RegisteredActivity.class);
        ActivityRegisteredBinding b = binding(reg);
        assertEquals("重新提交审核", reg.getTitle());
        assertEquals(View.GONE, b.llyEdit.getVisibility());
        assertEquals("王强", b.etName.getText().toString());
        assertEquals("江苏省苏州市姑苏区", b.tvRegion.getText().toString());
        b.etIdcard.setText("320502199506201834");
        b.imgIdcard.performClick();
        ProfileTest.choose(1); // 相册
        pick(reg, picture("idcard2.png"));
        waitUntil(() -> reg.getSupportFragmentManager().findFragmentByTag("LoadingDialog") == null);
        b.etId.setText("E3003");
        b.tvReg.performClick();
        waitUntil(() -> reg.isFinishing());
        assertEquals("资料已提交，请等待审核", latestToast());
        UserInfoModel now = HttpFactory.getInstance().getHttpApi().getUserInfo().blockingFirst().getDat();
        assertEquals(0, now.getAuditStatus());
        assertEquals("E3003", now.getEmployeeId());
        waitUntil(() -> "审核中".equals(me.tvStatus.getText().toString()));

        // under audit the profile keeps the employee id
        ((View) me.tvName.getParent()).performClick();
        UserDetailActivity detail = next(main, UserDetailActivity.class);
        ActivityUserDetailBinding d = binding(detail);
        assertEquals(View.VISIBLE, d.tvUnbundling.getVisibility());
        d.tvUnbundling.performClick();
        assertEquals("审核中，暂时不能解绑", latestToast());
        assertEquals("E3003", HttpFactory.getInstance().getHttpApi().getUserInfo().blockingFirst().getDat().getEmployeeId());
    }

    /** a picture file in the device's pictures folder */
    static File picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** the picker the screen started: its grid lists the pictures folder, a tap hands the picture back */
    static void pick(Activity screen, File picture) {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, started.intent).setup().get();
        GridView grid = find(picker.getWindow().getDecorView());
        for (int i = 0; i < grid.getCount(); i++)
            if (picture.getName().equals(((ImageItem) grid.getItemAtPosition(i)).name))
                grid.performItemClick(null, i, i);
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static GridView find(View view) {
        if (view instanceof GridView) return (GridView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    static MeFragment meFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MeFragment) return (MeFragment) f;
        throw new AssertionError("no MeFragment");
    }

    /** clicks the me tab's row whose label is the text */
    static void clickRow(FragmentMeBinding me, String label) {
        android.view.ViewGroup root = (android.view.ViewGroup) me.getRoot();
        for (int i = 0; i < root.getChildCount(); i++) {
            android.view.View row = root.getChildAt(i);
            if (row instanceof android.view.ViewGroup && row.isClickable()
                    && containsText((android.view.ViewGroup) row, label)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static boolean containsText(android.view.ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View v = group.getChildAt(i);
            if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return true;
        }
        return false;
    }

    /** what the JPush stand-in keeps (alias / tags) */
    static Object jpush(String field) throws Exception {
        Field f = JPushInterface.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    /** the backend's lock: holding it keeps its answers back */
    Object backendLock() throws Exception {
        Field f = BackendServer.class.getDeclaredField("lock");
        f.setAccessible(true);
        return f.get(backend);
    }
}
