package frame.jianting.com.carrefour.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;
import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.FragmentMeBinding;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.me.MeFragment;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoBiz;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoModel;
import frame.jianting.com.carrefour.usage.dialog.LiveDailog;
import frame.jianting.com.carrefour.usage.utils.EncryptUtil;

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
