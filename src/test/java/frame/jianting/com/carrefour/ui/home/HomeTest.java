package frame.jianting.com.carrefour.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.FragmentHomeBinding;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.home.HomeFragment;
import frame.jianting.com.carrefour.ui.home.adapter.HomeAdapter;
import frame.jianting.com.carrefour.ui.home.bean.OraderModel;
import frame.jianting.com.carrefour.ui.orader.OraderDetailActivity;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;
import frame.jianting.com.carrefour.usage.xrecyclerview.XRecyclerView;

public class HomeTest extends AppTest {

    @Test
    public void homeListsOrdersToGrabWithDistanceRefreshesPagesRestsAndOpensAnOrder() {
        login(DRIVER);
        standAt(31.1956, 121.3972); // at store S1 (家乐福(古北店))
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = fragment(main, HomeFragment.class);
        XRecyclerView list = ((FragmentHomeBinding) binding(home)).refreshView;
        waitUntil(() -> list.getAdapter() != null && App.getInstance().AppLocation != null);

        // open orders, earliest delivery first; a batch under 10 ended paging
        assertEquals("[CF180002, CF180004, CF180001, CF180003]", orderNos(list).toString());
        assertTrue((boolean) field(list, "isNoMore"));

        // pull to refresh: loaded again (not appended), each row with the distance to its store
        pull(list);
        waitUntil(() -> !(boolean) field(list, "isRefreshing"));
        assertEquals(4, list.getAdapter().getItemCount());
        layout(list);
        assertEquals("家乐福(中山公园店)", text(list.getChildAt(0), R.id.tv_start_address));
        assertEquals("3.6KM", text(list.getChildAt(0), R.id.tv_distance));
        assertEquals("0.0KM", text(list.getChildAt(1), R.id.tv_distance));
        // load more appends the next batch (the backend answers the same open orders)
        ((XRecyclerView.LoadingListener) field(list, "mLoadingListener")).onLoadMore();
        waitUntil(() -> list.getAdapter().getItemCount() == 8);

        // a tap opens the order in home mode
        layout(list);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OraderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CF180002", detail.getStringExtra("orderNo"));
        assertTrue(detail.getBooleanExtra("isHome", false));

        // order push off: the resting state, whose button starts taking orders again
        SharedPreferencesUtils.put(main, "receiveOraderPush", false);
        pull(list);
        View base = home.getView();
        waitUntil(() -> "休息中".equals(text(base, R.id.tv_base_error)) && !(boolean) field(list, "isRefreshing"));
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, base.findViewById(R.id.tv_orders_push).getVisibility());
        base.findViewById(R.id.tv_orders_push).performClick();
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(true, SharedPreferencesUtils.get(main, "receiveOraderPush", false));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void withNoOpenOrdersHomeShowsItsEmptyStateAlsoAfterAPositionArrives() throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray kept = new JsonArray();
        for (JsonElement order : seed.getAsJsonArray("orders"))
            if (!order.getAsJsonObject().get("status").getAsString().matches("10|20")) kept.add(order);
        seed.add("orders", kept);
        Path data = Files.createTempFile("no-open-orders", ".json");
        Files.write(data, seed.toString().getBytes(StandardCharsets.UTF_8));
        data.toFile().deleteOnExit();
        backend.stop();
        System.setProperty("backend.data", data.toString());
        backend = BackendServer.start(8089);
        System.clearProperty("backend.data");

        login(DRIVER);
        standAt(31.1956, 121.3972);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View base = fragment(main, HomeFragment.class).getView();
        waitUntil(() -> "暂无数据".equals(text(base, R.id.tv_base_error)));
        base.findViewById(R.id.lly_base_error).performClick(); // tap to reload; the position follows
        waitUntil(() -> App.getInstance().AppLocation != null && base.findViewById(R.id.lly_base_error).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(base, R.id.tv_base_error));
        assertEquals(View.GONE, base.findViewById(R.id.refresh_view).getVisibility());
    }

    /** the device's last known position (fine location granted) */
    static void standAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    public static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static List<String> orderNos(XRecyclerView list) {
        List<String> nos = new ArrayList<>();
        for (OraderModel o : ((HomeAdapter) list.getAdapter()).getData()) nos.add(o.getOrderNo());
        return nos;
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** a finger drags the list down from its top and lets go */
    public static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 400; y += 20)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    public static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
