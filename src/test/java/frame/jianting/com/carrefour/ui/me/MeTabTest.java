/*
 * Tests the me tab on the main screen and holds helpers that the other tests in this package
 * share. openFromMeTab opens the screen behind a labelled row. shown scrolls a RecyclerView until
 * the row at a position has a view holder. meTab returns the MeFragment's binding. The first test
 * checks that a cached profile shows before the backend's answer replaces it, that the push alias
 * and tags are set, and that the service row places a call. The second follows a failed audit
 * through resubmission and a refused unbinding.
 */
package frame.jianting.com.carrefour.ui.me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;
import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.ActivityRegisteredBinding;
import frame.jianting.com.carrefour.databinding.ActivityUserDetailBinding;
import frame.jianting.com.carrefour.databinding.FragmentMeBinding;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.login.RegisteredActivity;
import frame.jianting.com.carrefour.ui.me.MeFragment;
import frame.jianting.com.carrefour.ui.me.UserDetailActivity;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoBiz;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoModel;
import frame.jianting.com.carrefour.ui.service.DataInitSingleton;
import frame.jianting.com.carrefour.usage.utils.EncryptUtil;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;

public class MeTabTest extends AppTest {

    @Test
    public void meTabShowsCachedThenServerProfileSetsPushTagsAndOffersTheServiceCall() throws Exception {
        login(DRIVER);
        UserInfoModel cached = new UserInfoModel();
        cached.setRealName("缓存的名字");
        cached.setLevel(1);
        // The cached model is saved before the main screen is built, so the me tab can show it at
        // once.
        UserInfoBiz.saveUserInfoModel(cached);
        MainActivity main;
        FragmentMeBinding me;
        // Holding the backend's lock keeps its answer back until the block ends, so the three
        // checks inside see only the cached copy.
        synchronized (field(BackendServer.class, backend, "lock")) { // the backend answers after the cached copy was seen
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            me = meTab(main);
            assertEquals("缓存的名字", me.tvName.getText().toString());
            assertEquals("审核中", me.tvStatus.getText().toString()); // status 0
            // Level 1 gives one child in the star row; the server's profile later gives four.
            assertEquals(1, me.llyStar.getChildCount());
        }
        FragmentMeBinding shown = me;
        waitUntil(() -> "张伟".equals(shown.tvName.getText().toString()));
        assertEquals("", me.tvStatus.getText().toString());
        assertEquals(4, me.llyStar.getChildCount());
        assertEquals(main.getString(R.string.work_id) + "CF1001", me.tvWorkNumber.getText().toString());
        // The alias is the MD5 of "SJ" followed by the DRIVER account; alias and tags are read
        // from JPushInterface's static fields, hence the null target.
        assertEquals(EncryptUtil.MD5("SJ" + DRIVER), field(JPushInterface.class, null, "alias"));
        // A LinkedHashSet equals any Set with the same members, so the order the tags were set in
        // does not matter.
        assertEquals(new LinkedHashSet<>(Arrays.asList("g_01", "P_31", "C_3101", "D_310104")), field(JPushInterface.class, null, "tags"));

        // 联系客服: the dictionary's number, called when the permission is granted
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(me.getRoot(), "联系客服").performClick();
        View dialog = dialog(main, "LiveDailog");
        assertEquals("400-820-8820", text(dialog, R.id.tv_desc));
        dialog.findViewById(R.id.btn_submit).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-820-8820", call.getDataString());
    }

    @Test
    public void aFailedAuditReopensRegistrationToResubmitThenUnbindingIsRefusedUnderAudit() throws Exception {
        login(DRIVER_FAILED);
        // Loading the areas here also stores the city data that the wait below checks for.
        DataInitSingleton.getInstance().init(); // the areas, as the login screen loads them
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentMeBinding me = meTab(main);
        waitUntil(() -> "审核失败，去重新审核".equals(me.tvStatus.getText().toString())
                && SharedPreferencesUtils.getCityData(main) != null);
        // Without a work number the label reads 社会配送员, and this profile has no stars.
        assertEquals("社会配送员", me.tvWorkNumber.getText().toString());
        assertEquals(0, me.llyStar.getChildCount());
        assertEquals(new LinkedHashSet<>(Arrays.asList("g_02", "P_32", "C_3205", "D_320508")), field(JPushInterface.class, null, "tags"));

        // Tapping the failed status opens registration to resubmit, with the edit row hidden and
        // the stored name and region filled in.
        me.tvStatus.performClick();
        RegisteredActivity reg = next(main, RegisteredActivity.class);
        ActivityRegisteredBinding b = binding(reg);
        assertEquals("重新提交审核", reg.getTitle());
        assertEquals(View.GONE, b.llyEdit.getVisibility());
        assertEquals("王强", b.etName.getText().toString());
        assertEquals("江苏省苏州市姑苏区", b.tvRegion.getText().toString());
        b.etIdcard.setText("320502199506201834");
        b.imgIdcard.performClick();
        // choose returns the text of the option it picks; index 1 must be 相册.
        assertEquals("相册", choose(1));
        pick(reg, picture("idcard2.png"));
        // The loading dialog leaves when the picked picture's upload ends, and only then is the
        // form submitted.
        waitUntil(() -> reg.getSupportFragmentManager().findFragmentByTag("LoadingDialog") == null);
        b.etId.setText("E3003");
        b.tvReg.performClick();
        waitUntil(() -> reg.isFinishing());
        assertEquals("资料已提交，请等待审核", latestToast());
        // The backend's stored profile shows the resubmission set the audit status back to 0 and
        // kept the new employee id.
        UserInfoModel now = api().getUserInfo().blockingFirst().getDat();
        assertEquals(0, now.getAuditStatus());
        assertEquals("E3003", now.getEmployeeId());
        waitUntil(() -> "审核中".equals(me.tvStatus.getText().toString()));

        // under audit the profile keeps the employee id
        ((View) me.tvName.getParent()).performClick();
        ActivityUserDetailBinding d = binding(next(main, UserDetailActivity.class));
        assertEquals(View.VISIBLE, d.tvUnbundling.getVisibility());
        d.tvUnbundling.performClick();
        assertEquals("审核中，暂时不能解绑", latestToast());
        // The backend still holds E3003, so the refused unbind changed nothing.
        assertEquals("E3003", api().getUserInfo().blockingFirst().getDat().getEmployeeId());
    }

    /** the main screen, a click on the me tab's row, the screen that opens */
    static <A extends Activity> A openFromMeTab(String label, Class<A> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(meTab(main).getRoot(), label).performClick();
        return next(main, type);
    }

    /** the list's row at that position, scrolled to */
    static View shown(RecyclerView list, int position) {
        // Scrolling only asks for a layout; the wait lets it run until the holder exists, so the
        // lookup below cannot return null.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the binding of the MeFragment inside the main screen; tests read and click its views
     * directly.
     */
    static FragmentMeBinding meTab(MainActivity main) {
        return binding(fragment(main, MeFragment.class));
    }
}
