package frame.jianting.com.carrefour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import io.reactivex.Flowable;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import frame.jianting.com.carrefour.network.http.HttpApi;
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
        ((java.util.Map<?, ?>) field(android.support.v4.content.FileProvider.class, null, "sCache")).clear();
    }

    /** the app's own HttpApi */
    public static HttpApi api() {
        return HttpFactory.getInstance().getHttpApi();
    }

    /** runs then with the app's HttpApi answering method with answer, and every other call as before */
    public static void answering(String method, Flowable<?> answer, Callable<?> then) throws Exception {
        HttpApi real = api();
        java.lang.reflect.Field httpApi = HttpFactory.class.getDeclaredField("httpApi");
        httpApi.setAccessible(true);
        httpApi.set(HttpFactory.getInstance(), java.lang.reflect.Proxy.newProxyInstance(HttpApi.class.getClassLoader(),
                new Class<?>[]{HttpApi.class}, (proxy, m, args) -> m.getName().equals(method) ? answer : m.invoke(real, args)));
        try {
            then.call();
        } finally {
            httpApi.set(HttpFactory.getInstance(), real);
        }
    }

    /** logs in through the app's own HttpApi and stores the login, as LoginActivity does */
    protected LoginModel login(String phone) {
        LoginModel loginModel = api()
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

    /** the screen's fragment of that type */
    public static <F extends Fragment> F fragment(FragmentActivity screen, Class<F> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** measures and lays the view out at 480 x 2000 px */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** the row (parent) of the label with that text */
    public static View row(View root, String label) {
        View found = find(root, v -> v instanceof TextView && label.equals(((TextView) v).getText().toString()));
        if (found == null) throw new AssertionError("no " + label);
        return (View) found.getParent();
    }

    /** the view of the dialog fragment shown under that tag, once it is there */
    public static View dialog(FragmentActivity screen, String tag) {
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** the visible texts under a view (a field's hint while it is empty), each followed by "|" */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder s = new StringBuilder();
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence shown = textView.getText().length() > 0 || textView.getHint() == null ? textView.getText() : textView.getHint();
            s.append(shown).append('|');
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(texts(((ViewGroup) view).getChildAt(i)));
        return s.toString();
    }

    /** the first view under view (itself included) that is what is asked, or null */
    public static View find(View view, Predicate<View> what) {
        if (what.test(view)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) return found;
            }
        return null;
    }

    /** a private field's value (what a stand-in keeps, what a view was given) */
    public static Object field(Class<?> type, Object of, String name) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(of);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** picks an entry of the choice dialog (SelectDialog) the screen opened; answers its text */
    public static String choose(int position) {
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return text(row, R.id.tv_name);
    }

    /** the device's last known position, the app allowed to locate */
    public static void standAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** the backend started again from its seed data (stubs/backend/data.json) as changed */
    protected void reseed(Consumer<JsonObject> change) throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(seed);
        File data = File.createTempFile("data", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        backend.stop();
        System.setProperty("backend.data", data.getPath());
        try {
            backend = BackendServer.start(8089);
        } finally {
            System.clearProperty("backend.data");
        }
    }

    /** a picture file in the device's pictures folder */
    public static File picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) image.setRGB(x, x % 48, 0x3366cc);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** the image picker the screen started: its grid lists the pictures, a tap hands the picture back */
    public static void pick(Activity screen, File picture) {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(ImageGridActivity.class.getName(), started.intent.getComponent().getClassName());
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, started.intent).setup().get();
        GridView grid = (GridView) find(picker.getWindow().getDecorView(), v -> v instanceof GridView);
        int position = -1;
        for (int i = 0; i < grid.getCount(); i++)
            if (picture.getName().equals(((ImageItem) grid.getItemAtPosition(i)).name)) position = i;
        grid.performItemClick(null, position, position);
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
