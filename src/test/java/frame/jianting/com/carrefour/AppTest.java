package frame.jianting.com.carrefour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import frame.jianting.com.carrefour.network.http.HttpFactory;
import frame.jianting.com.carrefour.ui.login.bean.LoginBiz;
import frame.jianting.com.carrefour.ui.login.bean.LoginModel;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoBiz;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoModel;
import frame.jianting.com.carrefour.ui.service.MQTTService;
import frame.jianting.com.carrefour.usage.utils.EncryptUtil;

/**
 * Base of the app's tests: the backend stand-in runs in-process on the port of R.string.base_url,
 * from its seed data, for each test; nobody is logged in at the start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** seed drivers of stubs/backend/data.json: audited, under audit, audit failed; password 123456 */
    public static final String DRIVER = "13800000001";
    public static final String DRIVER_UNDER_AUDIT = "13800000002";
    public static final String DRIVER_FAILED = "13800000003";
    public static final String PASSWORD = "123456";

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(8089);
        LoginBiz.logout();
    }

    @After
    public void stopBackend() throws Exception {
        MQTTService.disconnect();
        LoginBiz.logout();
        UserInfoBiz.saveUserInfoModel(new UserInfoModel()); // no profile cached for the next test
        backend.stop();
        // screens of this test stay registered on the app-wide EventBus: the next test gets a new one
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // FileProvider keeps the folders it shares, which are this test's: the next test has others
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** logs in through the app's own HttpApi and stores the login, as LoginActivity does */
    protected LoginModel login(String phone) {
        LoginModel loginModel = HttpFactory.getInstance().getHttpApi()
                .postLogin(phone, EncryptUtil.SHA1(PASSWORD)).blockingFirst().getDat();
        assertNotNull(loginModel);
        LoginBiz.saveLoginModel(loginModel);
        return loginModel;
    }

    /** runs the main looper until the condition holds (answers arrive from other threads) */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** the text of the last toast (ToastUtils shows it in its own view, tv_toast) */
    public static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null
                : ((android.widget.TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** the data binding of a screen (BaseActivity's and BaseFragment's bindingView) */
    @SuppressWarnings("unchecked")
    public static <B> B binding(Object screen) {
        try {
            for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
                for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                    if (field.getName().equals("bindingView")) {
                        field.setAccessible(true);
                        return (B) field.get(screen);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no bindingView in " + screen);
    }

    /** the activity that `from` started last, checked for its class and created from its intent */
    public static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
